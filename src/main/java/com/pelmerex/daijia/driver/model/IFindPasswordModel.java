package com.pelmerex.daijia.driver.model;

/**
 * Password recovery: request a verification code, then reset with it; the caller supplies each
 * url.
 */
public interface IFindPasswordModel {
    /**
     * 获取验证码
     * @param phoneNum 获取验证码的手机号
     */
    void check(String phoneNum, String url);

    /**
     * 提交新密码以重置密码
     * @param phoneNum 手机号码
     * @param yzm 验证码
     * @param newPassword 新密码
     * @param url 地址
     */
    void reset(String phoneNum, String yzm, String newPassword, String url);
}
