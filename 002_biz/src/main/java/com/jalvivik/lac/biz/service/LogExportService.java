package com.jalvivik.lac.biz.service;

import com.jalvivik.lac.dto.ExportTaskDTO;

import java.util.List;

/**
 * @name LogExportService
 * @description 导出日志服务
 */
public interface LogExportService {
    /**
     * 查询导出任务
     *
     * @param taskId 任务ID
     * @return 导出任务详情
     */
    ExportTaskDTO getTaskStatus(String taskId);

    /**
     * 启动导出程序
     *
     * @param logIds 待导出日志ID列表
     * @return 导出任务ID
     */
    String doStartExport(List<Long> logIds);
}
