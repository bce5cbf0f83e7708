/*
 * One row of the access-log page, filled from a stored request record and returned as JSON in
 * records.
 */
package com.jalvivik.lac.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

@Data
@ApiModel(value = "AccessLogShowDTO对象", description = "访问日志")
public class AccessLogShowDTO {

    @ApiModelProperty("ID")
    private Long id;

    /**
     * Null when the record's account is TokenParser.FEIGN_DEFAULT_ID, as the access page test
     * shows.
     */
    @ApiModelProperty("账号ID")
    private Long accountId;

    /**
     * The creator's name, not the account, and also null for FEIGN_DEFAULT_ID rows.
     */
    @ApiModelProperty("操作人")
    private String operator;

    @ApiModelProperty("应用名称")
    private String app;

    @ApiModelProperty("客户端")
    private String client;

    @ApiModelProperty("时间")
    private LocalDateTime time;

    /**
     * Only the path and query of the stored address; scheme, host and port are dropped.
     */
    @ApiModelProperty("请求地址")
    private String url;

    @ApiModelProperty("请求方式(GET/POST)")
    private String httpMethod;

    /**
     * SUCCESS shows as 正常 and any other stored state, such as 500, as 异常.
     */
    @ApiModelProperty("状态")
    private String state;

    @ApiModelProperty("错误信息")
    private String exceptionMsg;
}
