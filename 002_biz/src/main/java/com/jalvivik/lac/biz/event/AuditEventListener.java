/*
 * Turns business events into stored audit rows: onMessage parses the JSON payload into a
 * BizInfoDTO, masks the first password value in its log text, and saves one LogAudit per log chunk
 * in a single batch call. Log text longer than MAX_LENGTH characters is cut into consecutive
 * chunks of at most that size, each row copying the same event fields and getting its own
 * generated id and a SPLIT_<index> remark marking its position. The event dispatcher calls support
 * so that only BizEvent messages are routed here.
 */
package com.jalvivik.lac.biz.event;

import com.alibaba.fastjson.JSON;
import com.jalvivik.lac.biz.service.LogAuditService;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.event.JalvivikEventListener;
import com.jalvivik.mscore.event.events.BizEvent;
import com.jalvivik.mscore.monitor.dto.BizInfoDTO;
import com.jalvivik.mscore.util.IdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务事件监听者
 */
@Service
public class AuditEventListener implements JalvivikEventListener {

    private static final Logger log = LoggerFactory.getLogger(AuditEventListener.class);

    /**
     * Maximum characters stored per row; ErrorEventListener also uses this limit and getSplitSize
     * for its request arguments.
     */
    public static final int MAX_LENGTH = 4096;

    @Autowired
    private LogAuditService logAuditService;

    @Override
    public void onMessage(String jsonMessage) {
        BizInfoDTO bizInfo = JSON.parseObject(jsonMessage, BizInfoDTO.class);
        List<LogAudit> audit = getAuditLogs(bizInfo);
        logAuditService.saveBatchEntities(audit, false);
    }

    private List<LogAudit> getAuditLogs(BizInfoDTO bizInfo) {
        int logLength = 0;
        String logString = bizInfo.getLog();
        // Masking runs before the length is measured, so the chunking below works on the masked
        // text.
        logString = dealSensitiveData(logString);
        if (StringUtils.isNotEmpty(logString)) {
            logLength = logString.length();
        }
        // Only text strictly longer than the limit is split: exactly 4096 characters stays one row
        // with no remark, and null or empty text gives a single row.
        if (logLength > MAX_LENGTH) {
            log.info("[日志]长度：{}，大于指定长度：{}", logLength, MAX_LENGTH);
            int splitSize = getSplitSize(logLength);
            log.info("[日志]分片数量：{}", splitSize);
            List<LogAudit> audits = new ArrayList<>(splitSize);
            for (int index = 0; index < splitSize; index++) {
                int endIndex = (index + 1) * MAX_LENGTH;
                // The last chunk is clamped to the text's end; for 10000 characters the chunks are
                // [0,4096), [4096,8192) and [8192,10000).
                endIndex = endIndex >= logLength ? logLength : endIndex;
                int beginIndex = index * MAX_LENGTH;
                String splitLog = logString.substring(beginIndex, endIndex);
                log.info("[日志]分片索引：{}，开始分片点：{}，结束分片点：{}，\n分片日志：{}", index, beginIndex, endIndex, splitLog);
                LogAudit audit = getLogAudit(bizInfo, splitLog);
                audit.setRemark("SPLIT_" + index);
                audits.add(audit);
            }
            return audits;
        } else {
            LogAudit audit = getLogAudit(bizInfo, logString);
            return Collections.singletonList(audit);
        }
    }

    /**
     * 将日志中第一个password字段的值替换为***
     */
    private String dealSensitiveData(String logStr) {
        if (StringUtils.isEmpty(logStr)) {
            return logStr;
        }
        int password = logStr.indexOf("password");
        if (password > 0) {
            // For {"user":"u","password":"abc","x":1} this keeps up to the opening quote after the
            // colon and resumes at the closing quote before the comma (before the "}" for the last
            // field), giving "password":"***".
            int index1 = logStr.indexOf(":", password) + 2;
            int comma = logStr.indexOf(",", password);
            int index2 = (comma < 0 ? logStr.indexOf("}", password) : comma) - 1;
            return logStr.substring(0, index1) + "***" + logStr.substring(index2);
        }
        return logStr;
    }

    private LogAudit getLogAudit(BizInfoDTO bizInfo, String splitLog) {
        LogAudit audit = new LogAudit();
        audit.setOrganisationId(bizInfo.getOrgAccountId());
        audit.setBizType(bizInfo.getEventType());
        audit.setBizName(bizInfo.getEventName());
        audit.setBizDesc(bizInfo.getEventDesc());
        audit.setWho(bizInfo.getWho());
        audit.setWhoName(bizInfo.getWhoName());
        audit.setWhenTime(bizInfo.getWhenTime());
        audit.setLog(splitLog);
        audit.setObjClz(bizInfo.getObjClz());
        audit.setObjPk(bizInfo.getObjPk());
        audit.setCreateBy(bizInfo.getCreateBy());
        audit.setCreateByName(bizInfo.getCreateByName());
        audit.setCreateTime(bizInfo.getCreateTime());
        // Every row, including each chunk of one event, gets a fresh id, so the chunks are
        // separate records linked only by the copied event fields.
        audit.setId(IdUtil.id());
        audit.setTraceId(bizInfo.getTraceId());
        audit.setRemoteIp(bizInfo.getRemoteIp());
        audit.setXRealIp(bizInfo.getXRealIp());
        return audit;
    }

    /**
     * Ceiling division of length by MAX_LENGTH: 8192 gives 2, while 10000 gives 2 plus 1 for the
     * 1808-character remainder, so 3.
     */
    static int getSplitSize(int length) {
        if (length % MAX_LENGTH == 0) {
            return length / MAX_LENGTH;
        } else {
            return length / MAX_LENGTH + 1;
        }
    }

    @Override
    public boolean support(String eventClassName) {
        return Objects.equals(BizEvent.class.getName(), eventClassName);
    }
}
