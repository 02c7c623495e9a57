package com.pelmerex.daijia.driver.model;

/**
 * Bank card binding and phone verification code requests; nothing is returned directly.
 */
public interface IBindCardModel {
    /**
     * 绑定银行卡
     * @param cardNum 卡号
     * @param name 姓名
     * @param tel 电话
     * @param yzm 验证码
     */
    void bind(String cardNum, String name, String tel, String yzm);

    /**
     * 获取电话验证码
     * @param tel 电话
     */
    void gainYzm(String tel);
}
