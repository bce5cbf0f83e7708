// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.base.controller;

/**
 * Base of the service APIs over entity T; this project adds every method it calls itself.
 */
public interface JalvivikBaseApi<T> {
}
