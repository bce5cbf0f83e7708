/*
 * Exposes the audit-log endpoints under /auditLog: a paged query passed straight to the base
 * controller's LogAuditService, and an Excel export handled as a task across two calls. A client
 * first posts the log ids to downloadBizLogs, which returns a task id, then passes that id to
 * downloadStatus to read the task's state as an ExportTaskDTO.
 */
package com.jalvivik.lac.biz.controller;

import com.jalvivik.lac.api.LogAuditApi;
import com.jalvivik.lac.biz.service.LogAuditService;
import com.jalvivik.lac.biz.service.LogExportService;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 审计日志 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/auditLog")
public class LogAuditController extends JalvivikBaseController<LogAuditService, LogAudit> implements LogAuditApi {

    private static final Logger log = LoggerFactory.getLogger(LogAuditController.class);

    /**
     * The controller keeps no task state itself; each status lookup depends on what
     * LogExportService records when the export starts.
     */
    @Autowired
    private LogExportService logExportService;

    @Override
    public Page<BizLogShowDTO> getBizLogPage(@Valid @RequestBody BizLogQueryDTO query) {
        return baseService.getBizLogPage(query);
    }

    @Override
    public String downloadBizLogs(@Valid @RequestBody List<Long> logIds) {
        // Only the generated task id is returned here; the exported rows are not part of this
        // response.
        String taskId = logExportService.doStartExport(logIds);
        log.info("开始导出Excel数据，任务ID：{}", taskId);
        return taskId;
    }

    @Override
    public ExportTaskDTO downloadStatus(@RequestParam("taskId") String taskId) {
        return logExportService.getTaskStatus(taskId);
    }
}
