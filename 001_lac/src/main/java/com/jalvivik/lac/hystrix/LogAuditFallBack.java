/*
 * Stands in for the log audit API with results that carry no data: each of its three operations
 * returns null whatever its input. As a Spring component extending the base fallback typed to
 * LogAudit, it can be injected wherever LogAuditApi is expected.
 */
package com.jalvivik.lac.hystrix;

import com.jalvivik.lac.api.LogAuditApi;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Component
public class LogAuditFallBack extends JalvivikBaseFallback<LogAudit> implements LogAuditApi {
    /**
     * Callers get null here, not an empty Page, so they must check before reading records.
     */
    @Override
    public Page<BizLogShowDTO> getBizLogPage(@Valid @RequestBody BizLogQueryDTO queryDTO){
        return null;
    }

    @Override
    public String downloadBizLogs(@Valid @RequestBody List<Long> rowIds){
        return null;
    }

    @Override
    public ExportTaskDTO downloadStatus(@RequestParam("taskId") String taskId){
        return null;
    }
}
