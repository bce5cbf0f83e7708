/*
 * Declares the remote call for paging through records held by JALVIVIK-LAC under /errorLog,
 * reusing the shared base API typed to LogError; failed calls go to LogErrorFallBack instead of
 * throwing.
 */
package com.jalvivik.lac.api;

import com.jalvivik.lac.constant.ApplicationInfo;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.AccessLogShowDTO;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.lac.hystrix.LogErrorFallBack;
import com.jalvivik.mscore.base.controller.JalvivikBaseApi;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Api(tags = "lac_log_error:系统运行错误日志")
@FeignClient(value = ApplicationInfo.JALVIVIK_SERVICE_NAME, contextId = "logErrorApi", fallback = LogErrorFallBack.class, path = LogErrorApi._PATH)
public interface LogErrorApi extends JalvivikBaseApi<LogError> {

    String _PATH = "/errorLog";

    /**
     * The query travels as the POST body, and the reply is a MyBatis-Plus Page of AccessLogShowDTO
     * rows.
     */
    @ApiOperation(value = "查询访问日志")
    @RequestMapping(value = "/getAccessLogPage", method = RequestMethod.POST)
    Page<AccessLogShowDTO> getAccessLogPage(@Valid @RequestBody AccessLogQueryDTO accessLogQueryDTO);
}
