/*
 * Declares the remote calls that other services use to read and export audit records held by
 * JALVIVIK-LAC. getBizLogPage returns one page of business-log rows for a query. downloadBizLogs
 * starts an export of the given record IDs and returns a task ID, and downloadStatus takes that ID
 * to report on the export, so a status call needs an ID from an earlier export call.
 */
package com.jalvivik.lac.api;

import com.jalvivik.lac.constant.ApplicationInfo;
import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.dto.ExportTaskDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.lac.hystrix.LogAuditFallBack;
import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client for the JALVIVIK-LAC service. Every mapping below is resolved under "/auditLog", and
 * failed calls are routed to LogAuditFallBack instead of throwing.
 */
@Api(tags = "lac_log_audit:审计日志")
@FeignClient(value = ApplicationInfo.JALVIVIK_SERVICE_NAME, contextId = "logAuditApi", fallback = LogAuditFallBack.class, path = LogAuditApi._PATH)
public interface LogAuditApi extends JalvivikBaseApi<LogAudit> {

    String _PATH = "/auditLog";

    @ApiOperation(value = "查询业务操作日志")
    @RequestMapping(value = "/getBizLogPage", method = RequestMethod.POST)
    Page<BizLogShowDTO> getBizLogPage(@Valid @RequestBody BizLogQueryDTO bizLogQueryDTO);

    @ApiOperation(value = "导出业务日志，返回导出任务ID")
    @RequestMapping(value = "/downloadBizLogs", method = RequestMethod.POST)
    String downloadBizLogs(@Valid @RequestBody List<Long> logAuditIds);

    /**
     * taskId is sent as a request parameter named taskId rather than in the body, even though the
     * method is POST.
     */
    @ApiOperation(value = "导出状态")
    @RequestMapping(value = "/downloadStatus", method = RequestMethod.POST)
    ExportTaskDTO downloadStatus(@RequestParam("taskId") String taskId);
}
