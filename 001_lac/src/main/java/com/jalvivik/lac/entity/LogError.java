/*
 * Holds one error-log record as a MyBatis-Plus entity mapped to table lac_log_error, with each
 * private field mapped to a column and Swagger annotations describing it for API docs. Lombok
 * generates getters, setters and toString, and its setters return this so values can be chained.
 * Equals and hashCode also compare the fields inherited from BaseEntity. The public string
 * constants repeat the snake_case column names so query wrappers can refer to columns without
 * literal strings.
 */
package com.jalvivik.lac.entity;

import com.jalvivik.mscore.base.entity.BaseEntity;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

/**
 * <p>
 * 审计日志
 * </p>
 * 
 */
@TableName("lac_log_error")
@ApiModel(value="LogError对象", description="审计日志")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class LogError extends BaseEntity {
    
    /**
     * Fixed at 1, so serialized forms stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("组织ID（租户ID存在租户副本 0：内置角色）")
    private Long organisationId;

    @ApiModelProperty("账号ID")
    private Long accountId;

    @ApiModelProperty("应用ID")
    private Long applicationId;

    @ApiModelProperty("应用名称")
    private String app;

    @ApiModelProperty("客户端")
    private String client;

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

    /**
     * Kept as a String, so query filters on this column compare text rather than numbers.
     */
    @ApiModelProperty("请求状态码")
    private String state;

    @ApiModelProperty("错误信息")
    private String exceptionMsg;
    
    /**
     * Each constant must equal the column its camelCase field maps to; renaming a field or column
     * without updating the matching constant breaks queries built from it.
     */
    public static final String ORGANISATION_ID = "organisation_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String APPLICATION_ID = "application_id";
    public static final String APP = "app";
    public static final String CLIENT = "client";
    public static final String DAY_TAG = "day_tag";
    public static final String TIME = "time";
    public static final String NANO_TIME = "nano_time";
    public static final String URL = "url";
    public static final String HTTP_METHOD = "http_method";
    public static final String REMOTE_IP = "remote_ip";
    public static final String X_REAL_IP = "x_real_ip";
    public static final String TRACE_ID = "trace_id";
    public static final String HOST_MACHINE = "host_machine";
    public static final String ACCEPT = "accept";
    public static final String USER_AGENT = "user_agent";
    public static final String CLASS_METHOD = "class_method";
    public static final String ARGS = "args";
    public static final String STATE = "state";
    /**
     * Last of the column-name constants, matching exceptionMsg above.
     */
    public static final String EXCEPTION_MSG = "exception_msg";
}
