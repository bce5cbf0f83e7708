// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.util;

import java.util.UUID;

public class UUIDUtil {
    /**
     * A random UUID without dashes.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
