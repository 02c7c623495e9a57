/*
 * Declares one operation, checkVersion, which takes no arguments and returns nothing.
 */
package com.pelmerex.daijia.driver.model;

public interface IEntryModel {
    /**
     * 查询版本
     */
    void checkVersion();
}
