/*
 * Query body for the audit-log page, adding a keyword and a time range to the paging fields.
 */
package com.jalvivik.lac.dto;

import com.jalvivik.mscore.base.dto.PageQuery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "BizLogQueryDTO对象", description = "业务操作日志查询条件")
public class BizLogQueryDTO extends PageQuery {

    /**
     * The page tests show a match on any one of the description, the log text or the operator
     * name.
     */
    @ApiModelProperty("关键字（业务描述、操作内容、姓名）")
    private String keyWord;

    /**
     * The page tests show both bounds as inclusive, and either bound can be set alone.
     */
    @ApiModelProperty("开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间")
    private LocalDateTime endTime;
}
