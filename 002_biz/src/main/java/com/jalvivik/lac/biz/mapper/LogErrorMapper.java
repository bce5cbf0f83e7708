package com.jalvivik.lac.biz.mapper;

import com.jalvivik.lac.entity.LogError;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * @name LogErrorMapper
 * @description 访问日志DAO
 */
public interface LogErrorMapper extends BaseMapper<LogError> {
}
