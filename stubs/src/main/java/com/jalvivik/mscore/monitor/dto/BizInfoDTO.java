// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.monitor.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

@Data
@ApiModel(value = "BizInfoDTO对象", description = "业务事件")
public class BizInfoDTO {

    @ApiModelProperty("组织ID")
    private Long orgAccountId;

    @ApiModelProperty("业务类型")
    private String eventType;

    @ApiModelProperty("业务名称")
    private String eventName;

    @ApiModelProperty("业务描述")
    private String eventDesc;

    @ApiModelProperty("账号ID")
    private Long who;

    @ApiModelProperty("姓名")
    private String whoName;

    @ApiModelProperty("时间")
    private LocalDateTime whenTime;

    @ApiModelProperty("操作内容")
    private String log;

    @ApiModelProperty("操作类")
    private String objClz;

    @ApiModelProperty("操作主键")
    private String objPk;

    @ApiModelProperty("创建人账号")
    private String createBy;

    @ApiModelProperty("创建人姓名")
    private String createByName;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("跟踪ID")
    private String traceId;

    @ApiModelProperty("IP")
    private String remoteIp;

    @ApiModelProperty("IP")
    private String xRealIp;
}
