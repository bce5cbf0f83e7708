// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.service.impl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jalvivik.mscore.base.dto.PageQuery;
import com.jalvivik.mscore.base.service.JalvivikBaseService;

import java.util.List;

/**
 * @name JalvivikBaseServiceImpl
 * @description 基础服务实现，baseMapper来自MyBatis-Plus的ServiceImpl
 */
public class JalvivikBaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements JalvivikBaseService<T> {

    @Override
    public boolean saveBatchEntities(List<T> entities, boolean update) {
        return update ? saveOrUpdateBatch(entities) : saveBatch(entities);
    }

    @Override
    public List<T> getByIds(List<Long> ids) {
        return listByIds(ids);
    }

    /**
     * The page that the query asks for.
     */
    protected <E> Page<E> getPage(PageQuery query) {
        return new Page<>(query.getCurrent(), query.getSize());
    }
}
