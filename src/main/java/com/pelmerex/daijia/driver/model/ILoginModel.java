package com.pelmerex.daijia.driver.model;

/**
 * Driver login by phone number and password; the result arrives via callback.
 */
public interface ILoginModel {
    /**
     * 登陆
     * @param name 手机号
     * @param password 密码
     */
    void loginIn(String name, String password);
}
