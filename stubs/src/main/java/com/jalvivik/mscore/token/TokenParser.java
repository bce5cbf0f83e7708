// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.token;

public class TokenParser {
    /**
     * Account id of a call that carries no signed-in account (service to service through Feign).
     */
    public static final Long FEIGN_DEFAULT_ID = -1L;
}
