/*
 * Declares exit, which takes a target URL and the driver's phone number.
 */
package com.pelmerex.daijia.driver.model;

public interface IMoreModel {
    void exit(String url, String tel);
}
