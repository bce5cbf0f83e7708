/*
 * One row of the exported audit spreadsheet; the ExcelProperty titles are the column headers
 * written, and reading with head(AuditExportVO.class) maps them back.
 */
package com.jalvivik.lac.biz.vo;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 审计日志导出的Excel行
 */
@Data
@ApiModel(value = "AuditExportVO对象", description = "审计日志导出行")
public class AuditExportVO {

    @ApiModelProperty("操作人")
    @ExcelProperty("操作人")
    private String operator;

    /**
     * Kept as text, date and time to the second with a space between them, so no cell date format
     * applies.
     */
    @ApiModelProperty("时间")
    @ExcelProperty("时间")
    private String time;

    @ApiModelProperty("IP")
    @ExcelProperty("IP")
    private String ip;

    /**
     * The description and the log text joined by a comma.
     */
    @ApiModelProperty("操作内容")
    @ExcelProperty("操作内容")
    private String operatorContent;
}
