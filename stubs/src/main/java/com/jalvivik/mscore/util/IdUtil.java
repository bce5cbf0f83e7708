// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

public class IdUtil {
    /**
     * A new id from MyBatis-Plus's id generator, the same one that fills an unset id on insert.
     */
    public static Long id() {
        return IdWorker.getId();
    }
}
