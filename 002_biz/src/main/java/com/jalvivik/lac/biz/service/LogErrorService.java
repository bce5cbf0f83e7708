package com.jalvivik.lac.biz.service;

import com.jalvivik.lac.dto.AccessLogQueryDTO;
import com.jalvivik.lac.dto.AccessLogShowDTO;
import com.jalvivik.lac.entity.LogError;
import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

/**
 * @name LogErrorService
 * @description 访问日志服务类
 */
public interface LogErrorService extends JalvivikBaseService<LogError> {

    /**
     * 分页查询日志
     *
     * @param accessLogQueryDTO 查询条件
     */
    Page<AccessLogShowDTO> getAccessLogPage(AccessLogQueryDTO accessLogQueryDTO);

}
