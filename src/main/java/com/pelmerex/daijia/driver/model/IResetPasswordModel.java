package com.pelmerex.daijia.driver.model;

/**
 * Changes a password given the old one; the endpoint url comes from the caller.
 */
public interface IResetPasswordModel {

    /**
     * 请求改变密码
     * @param tel 手机号码
     * @param oldPD 旧密码
     * @param newPd 新密码
     */
    void changePassword(String tel, String oldPD, String newPd, String url);
}
