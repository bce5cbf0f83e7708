/*
 * One row of the audit-log page, returned as JSON in records.
 */
package com.jalvivik.lac.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

@Data
@ApiModel(value = "BizLogShowDTO对象", description = "业务操作日志")
public class BizLogShowDTO {

    @ApiModelProperty("ID")
    private Long id;

    /**
     * Null when the row's who is TokenParser.FEIGN_DEFAULT_ID.
     */
    @ApiModelProperty("操作人")
    private String operator;

    @ApiModelProperty("时间")
    private LocalDateTime time;

    @ApiModelProperty("IP")
    private String ip;

    /**
     * The description and the log text joined by a comma; a null description leaves the text
     * before the comma empty.
     */
    @ApiModelProperty("操作内容")
    private String operatorContent;
}
