/*
 * Status of an audit export task, as returned when a caller polls the task by its id.
 */
package com.jalvivik.lac.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(value = "ExportTaskDTO对象", description = "导出任务")
public class ExportTaskDTO {

    /**
     * T_ followed by 32 lowercase hex digits in the tests.
     */
    @ApiModelProperty("任务ID")
    private String taskId;

    /**
     * A failed task reports both this and ready as false, so pollers stop on either flag.
     */
    @ApiModelProperty("是否成功")
    private Boolean success;

    @ApiModelProperty("文件是否就绪")
    private Boolean ready;

    @ApiModelProperty("下载地址")
    private String downloadUrl;

    @ApiModelProperty("任务信息")
    private String message;
}
