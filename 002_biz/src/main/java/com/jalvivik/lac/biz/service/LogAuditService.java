package com.jalvivik.lac.biz.service;

import com.jalvivik.lac.dto.BizLogQueryDTO;
import com.jalvivik.lac.dto.BizLogShowDTO;
import com.jalvivik.lac.entity.LogAudit;
import com.jalvivik.mscore.base.service.JalvivikBaseService;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

/**
 * @name LogAuditService
 * @description 业务日志服务类
 */
public interface LogAuditService extends JalvivikBaseService<LogAudit> {

    /**
     * 分页查询日志
     *
     * @param bizLogQueryDTO 查询条件
     */
    Page<BizLogShowDTO> getBizLogPage(BizLogQueryDTO bizLogQueryDTO);

}
