package com.jalvivik.lac.biz.mapper;

import com.jalvivik.lac.entity.LogAudit;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @name LogAuditMapper
 * @description 业务日志DAO
 */
public interface LogAuditMapper extends BaseMapper<LogAudit> {
}
