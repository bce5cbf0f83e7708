// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * Paging part of a query body: page number from 1 and page size.
 */
@Data
public class PageQuery {

    @ApiModelProperty("页码")
    private long current = 1;

    @ApiModelProperty("每页条数")
    private long size = 10;
}
