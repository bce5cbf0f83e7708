// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.controller.impl;

import com.jalvivik.mscore.base.controller.JalvivikBaseApi;

/**
 * Base of the Feign fallbacks over entity T.
 */
public abstract class JalvivikBaseFallback<T> implements JalvivikBaseApi<T> {
}
