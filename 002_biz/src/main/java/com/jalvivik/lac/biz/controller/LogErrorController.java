/*
 * Serves the paged error-log query under /errorLog by passing the validated query DTO to the
 * LogErrorService supplied by the base controller and returning its page unchanged; the request
 * and result reuse the access-log DTO types.
 */
package com.jalvivik.lac.biz.controller;

import com.jalvivik.lac.api.LogErrorApi;
import com.jalvivik.lac.biz.service.LogErrorService;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.AccessLogShowDTO;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.base.controller.impl.JalvivikBaseController;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 错误日志 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/errorLog")
public class LogErrorController extends JalvivikBaseController<LogErrorService, LogError> implements LogErrorApi {

    /**
     * 分页获取错误日志
     * @return              错误日志分页
     */
    @Override
    public Page<AccessLogShowDTO> getAccessLogPage(@Valid @RequestBody AccessLogQueryDTO query) {
        // Bean validation of the request body is triggered by @Valid before this delegation runs.
        return baseService.getAccessLogPage(query);
    }
}
