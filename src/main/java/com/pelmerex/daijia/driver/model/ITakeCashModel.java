package com.pelmerex.daijia.driver.model;

/**
 * Lists bank cards and requests a cash withdrawal of a given amount.
 */
public interface ITakeCashModel {
    /**
     * 获取银行卡
     */
    void getCards();

    /**
     * 提现
     * @param money 金额
     */
    void takeCash(String money);
}
