/*
 * Query body for the access-log page, adding an account filter and a day filter to the paging
 * fields; the page tests show unset fields filter nothing.
 */
package com.jalvivik.lac.dto;

import com.jalvivik.mscore.base.dto.PageQuery;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "AccessLogQueryDTO对象", description = "访问日志查询条件")
public class AccessLogQueryDTO extends PageQuery {

    /**
     * The page tests match part of the account, so adm finds rows created by admin.
     */
    @ApiModelProperty("账号")
    private String account;

    /**
     * Takes in every row whose time falls within this day, from its first second to its last.
     */
    @ApiModelProperty("日期")
    private LocalDate date;
}
