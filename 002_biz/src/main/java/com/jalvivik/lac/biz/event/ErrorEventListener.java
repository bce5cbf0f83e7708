/*
 * Turns error events into stored error-log rows: onMessage parses the JSON payload into a
 * RequestInfoDTO, builds one LogError per chunk of the request arguments, and saves them in one
 * batch call. Arguments longer than AuditEventListener.MAX_LENGTH characters are split with that
 * class's limit and getSplitSize, so both listeners chunk the same way; each chunk row repeats
 * every other request field and carries a SPLIT_<index> remark. The dispatcher calls support so
 * that only ErrorEvent messages are sent here.
 */
package com.jalvivik.lac.biz.event;

import com.alibaba.fastjson.JSON;
import com.jalvivik.lac.biz.service.LogErrorService;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.event.JalvivikEventListener;
import com.jalvivik.mscore.event.events.ErrorEvent;
import com.jalvivik.mscore.monitor.dto.RequestInfoDTO;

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
 * 错误事件监听者
 */
@Service
public class ErrorEventListener implements JalvivikEventListener {

    private static final Logger log = LoggerFactory.getLogger(ErrorEventListener.class);

    @Autowired
    private LogErrorService logErrorService;

    @Override
    public void onMessage(String jsonMessage) {
        RequestInfoDTO requestInfo = JSON.parseObject(jsonMessage, RequestInfoDTO.class);
        List<LogError> errorLogs = getErrorLogs(requestInfo);
        logErrorService.saveBatchEntities(errorLogs, false);
    }

    private List<LogError> getErrorLogs(RequestInfoDTO requestInfo) {
        int argLength = 0;
        String argString = requestInfo.getArgs();
        // Null or empty arguments leave the length at 0, giving a single row whose args field
        // holds that value unchanged.
        if (StringUtils.isNotEmpty(argString)) {
            argLength = argString.length();
        }
        // The comparison is strict, so arguments of exactly 4096 characters are stored whole with
        // no remark.
        if (argLength > AuditEventListener.MAX_LENGTH) {
            log.info("[请求]参数长度：{}，大于指定长度：{}", argLength, AuditEventListener.MAX_LENGTH);
            int splitSize = AuditEventListener.getSplitSize(argLength);
            log.info("[请求]参数分片数量：{}", splitSize);
            List<LogError> errorLogs = new ArrayList<>(splitSize);
            for (int index = 0; index < splitSize; index++) {
                int endIndex = (index + 1) * AuditEventListener.MAX_LENGTH;
                // Clamping keeps the final substring inside the text; 5000 characters yield
                // [0,4096) and [4096,5000), two chunks.
                endIndex = endIndex >= argLength ? argLength : endIndex;
                int beginIndex = index * AuditEventListener.MAX_LENGTH;
                String splitArg = argString.substring(beginIndex, endIndex);
                log.info("[请求]分片索引：{}，开始分片点：{}，结束分片点：{}，\n分片请求参数：{}", index, beginIndex, endIndex, splitArg);
                LogError errorLog = getErrorLog(requestInfo, splitArg);
                // The remark records the chunk's zero-based position, since the rows otherwise
                // share all copied request fields.
                errorLog.setRemark("SPLIT_" + index);
                errorLogs.add(errorLog);
            }
            return errorLogs;
        } else {
            LogError errorLog = getErrorLog(requestInfo, argString);
            return Collections.singletonList(errorLog);
        }
    }

    /**
     * Copies each shown request field into a new LogError, with the given slice in place of the
     * full argument text; the id is not set in this method.
     */
    private LogError getErrorLog(RequestInfoDTO request, String splitArg) {
        LogError errorLog = new LogError();
        errorLog.setApp(request.getApp());
        errorLog.setClient(request.getClient());
        errorLog.setAccountId(request.getAccountId());
        errorLog.setOrganisationId(request.getOrgAccountId());
        errorLog.setDayTag(request.getDayTag());
        errorLog.setTime(request.getTime());
        errorLog.setNanoTime(request.getNanoTime());
        errorLog.setUrl(request.getUrl());
        errorLog.setHttpMethod(request.getHttpMethod());
        errorLog.setRemoteIp(request.getRemoteIp());
        errorLog.setXRealIp(request.getXRealIp());
        errorLog.setTraceId(request.getTraceId());
        errorLog.setHostMachine(request.getHostMachine());
        errorLog.setAccept(request.getAccept());
        errorLog.setUserAgent(request.getUserAgent());
        errorLog.setClassMethod(request.getClassMethod());
        errorLog.setArgs(splitArg);
        errorLog.setState(request.getState());
        errorLog.setExceptionMsg(request.getExceptionMsg());
        errorLog.setCreateBy(request.getCreateBy());
        errorLog.setCreateByName(request.getCreateByName());
        errorLog.setCreateTime(request.getCreateTime());
        return errorLog;
    }

    @Override
    public boolean support(String eventClassName) {
        // Matching is by exact fully qualified class name, so a subclass of ErrorEvent or a null
        // name returns false.
        return Objects.equals(ErrorEvent.class.getName(), eventClassName);
    }
}
