/*
 * Stands in for the error log API as a Spring component extending the base fallback typed to
 * LogError, so it can be injected wherever LogErrorApi is expected.
 */
package com.jalvivik.lac.hystrix;

import com.jalvivik.lac.api.LogErrorApi;
import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.AccessLogShowDTO;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.base.controller.impl.JalvivikBaseFallback;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import javax.validation.Valid;

import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

@Component
public class LogErrorFallBack extends JalvivikBaseFallback<LogError> implements LogErrorApi {
    /**
     * Yields null rather than an empty page, whatever the query, so callers must null-check the
     * result.
     */
    @Override
    public Page<AccessLogShowDTO> getAccessLogPage(@Valid @RequestBody AccessLogQueryDTO queryDTO){
        return null;
    }
}
