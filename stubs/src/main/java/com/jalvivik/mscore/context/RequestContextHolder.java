// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): a plain sign-in stand-in, no token check.
package com.jalvivik.mscore.context;

import com.jalvivik.mscore.token.TokenParser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RequestContextHolder {
    /**
     * Header that carries the caller's account id.
     */
    public static final String ACCOUNT_ID_HEADER = "X-Account-Id";

    /**
     * The current request's account id, or TokenParser.FEIGN_DEFAULT_ID when there is no request or it
     * carries none.
     */
    public static Long getAccountId() {
        RequestAttributes attributes = org.springframework.web.context.request.RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
            String accountId = request.getHeader(ACCOUNT_ID_HEADER);
            if (accountId != null && !accountId.isEmpty()) {
                return Long.valueOf(accountId);
            }
        }
        return TokenParser.FEIGN_DEFAULT_ID;
    }
}
