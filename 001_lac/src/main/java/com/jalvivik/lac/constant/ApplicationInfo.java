/*
 * Holds the service name that both Feign clients target, plus a base-path constant.
 */
package com.jalvivik.lac.constant;

public class ApplicationInfo {
    public static final String JALVIVIK_SERVICE_NAME = "JALVIVIK-LAC";

    public static final String JALVIVIK_BASE_PATH = "";
}
