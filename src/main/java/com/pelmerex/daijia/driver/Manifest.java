/*
 * Holds the custom permission name string used for JPush messages, as a constant.
 */
package com.pelmerex.daijia.driver;

/**
 * 自定义权限记录
 */
public final class Manifest {

    /**
     * JPush权限
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pelmerex.daijia.driver.permission.JPUSH_MESSAGE";
    }
}
