/*
 * Serves one page of business audit log rows, filtered and converted for display. getBizLogPage
 * builds a query from the optional keyword and time range, runs a paged select through the mapper
 * with paging settings taken from the base class's getPage, and then copies the page counters and
 * converts each LogAudit into a BizLogShowDTO.
 */
package com.jalvivik.lac.biz.service.impl;

import com.jalvivik.lac.biz.mapper.LogAuditMapper;
import com.jalvivik.lac.biz.service.LogAuditService;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.base.service.impl.JalvivikBaseServiceImpl;
import com.jalvivik.mscore.token.TokenParser;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @name LogAuditServiceImpl
 * @description 业务日志服务实现
 */
@Service
public class LogAuditServiceImpl extends JalvivikBaseServiceImpl<LogAuditMapper, LogAudit> implements LogAuditService {

    @Override
    public Page<BizLogShowDTO> getBizLogPage(BizLogQueryDTO bizLogQueryDTO) {
        QueryWrapper<LogAudit> queryWrapper = getQueryWrapper(bizLogQueryDTO);
        Page<LogAudit> page = baseMapper.selectPage(super.getPage(bizLogQueryDTO), queryWrapper);
        return showPage(page);
    }

    private Page<BizLogShowDTO> showPage(Page<LogAudit> page) {
        // The current page, size and total are copied from the queried page, and the page count is
        // set on the next line, so callers see the same paging numbers the query produced.
        Page<BizLogShowDTO> result = new Page<>(page.getCurrent(), page.getSize(), page.getTotal());
        result.setRecords(getRecords(page.getRecords()));
        result.setPages(page.getPages());
        return result;
    }

    private List<BizLogShowDTO> getRecords(List<LogAudit> records) {
        // A null or empty record list gives a new empty list, so the result never carries null
        // records.
        if (CollectionUtils.isEmpty(records)) {
            return new ArrayList<>(0);
        } else {
            return records.stream().map(this::toBizLogShowDTO).collect(Collectors.toList());
        }
    }

    private BizLogShowDTO toBizLogShowDTO(LogAudit audit) {
        BizLogShowDTO show = new BizLogShowDTO();
        show.setId(audit.getId());
        Long accountId = audit.getWho();
        // The operator name is filled only when the "who" id differs from
        // TokenParser.FEIGN_DEFAULT_ID. Otherwise the operator stays unset.
        if (!Objects.equals(accountId, TokenParser.FEIGN_DEFAULT_ID)) {
            show.setOperator(audit.getWhoName());
        }
        show.setTime(audit.getWhenTime());
        show.setIp(audit.getRemoteIp());
        // A null or empty bizDesc becomes "", so the content then starts with a comma. For
        // example, a null bizDesc and log "delete user 5" give ",delete user 5". A null log prints
        // as "null" through String.format.
        String bizDesc = StringUtils.isEmpty(audit.getBizDesc()) ? "" : audit.getBizDesc();
        // 业务+操作的详细内容
        String content = String.format("%s,%s", bizDesc, audit.getLog());
        show.setOperatorContent(content);

        return show;
    }

    private QueryWrapper<LogAudit> getQueryWrapper(BizLogQueryDTO bizLogQueryDTO) {
        QueryWrapper<LogAudit> queryWrapper = new QueryWrapper<>();
        String keyWord = bizLogQueryDTO.getKeyWord();
        if (!StringUtils.isEmpty(keyWord)) {
            // The three LIKE tests are grouped inside and(...), so their ORs stay in brackets and
            // cannot widen the time filters added below.
            queryWrapper.and(wrapper -> wrapper.like("biz_desc", "%" + keyWord + "%").or()
                    .like("log", "%" + keyWord + "%").or()
                    .like("who_name", "%" + keyWord + "%"));
        }
        LocalDateTime startTime = bizLogQueryDTO.getStartTime();
        LocalDateTime endTime = bizLogQueryDTO.getEndTime();
        // Both time bounds are inclusive, and either may be left out to keep that side open.
        if (startTime != null) {
            queryWrapper.ge("when_time", startTime);
        }
        if (endTime != null) {
            queryWrapper.le("when_time", endTime);
        }
        // Rows are sorted by id_ in descending order.
        queryWrapper.orderByDesc("id_");

        return queryWrapper;
    }
}
