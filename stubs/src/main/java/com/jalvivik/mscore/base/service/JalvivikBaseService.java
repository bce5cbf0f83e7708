// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * @name JalvivikBaseService
 * @description 基础服务
 */
public interface JalvivikBaseService<T> extends IService<T> {

    /**
     * 批量保存
     *
     * @param entities 实体列表
     * @param update   true时已有主键的实体更新，false时全部插入
     */
    boolean saveBatchEntities(List<T> entities, boolean update);

    /**
     * 按主键列表查询
     *
     * @param ids 主键列表
     */
    List<T> getByIds(List<Long> ids);
}
