// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.controller.impl;

import com.jalvivik.mscore.base.service.JalvivikBaseService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the REST controllers: hands them the service of entity T as baseService.
 */
public abstract class JalvivikBaseController<S extends JalvivikBaseService<T>, T> {

    @Autowired
    protected S baseService;
}
