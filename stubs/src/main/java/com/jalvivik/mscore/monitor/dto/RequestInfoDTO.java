// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.monitor.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

@Data
@ApiModel(value = "RequestInfoDTO对象", description = "请求事件")
public class RequestInfoDTO {

    @ApiModelProperty("应用名称")
    private String app;

    @ApiModelProperty("客户端")
    private String client;

    @ApiModelProperty("账号ID")
    private Long accountId;

    @ApiModelProperty("组织ID")
    private Long orgAccountId;

    @ApiModelProperty("日期")
    private Integer dayTag;

    @ApiModelProperty("时间")
    private LocalDateTime time;

    @ApiModelProperty("请求纳秒记录")
    private Long nanoTime;

    @ApiModelProperty("请求地址")
    private String url;

    @ApiModelProperty("请求方式(GET/POST)")
    private String httpMethod;

    @ApiModelProperty("IP")
    private String remoteIp;

    @ApiModelProperty("IP")
    private String xRealIp;

    @ApiModelProperty("跟踪ID")
    private String traceId;

    @ApiModelProperty("host")
    private String hostMachine;

    @ApiModelProperty("accept")
    private String accept;

    @ApiModelProperty("浏览器UA")
    private String userAgent;

    @ApiModelProperty("访问类")
    private String classMethod;

    @ApiModelProperty("访问类方法参数")
    private String args;

    @ApiModelProperty("请求状态码")
    private String state;

    @ApiModelProperty("错误信息")
    private String exceptionMsg;

    @ApiModelProperty("创建人账号")
    private String createBy;

    @ApiModelProperty("创建人姓名")
    private String createByName;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;
}
