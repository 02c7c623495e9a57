package com.pelmerex.daijia.driver.model;

/**
 * Paged order history for a driver; num is the page number as text.
 */
public interface IMyOrderModel {
    /**
     * 我的订单
     * @param tel 司机电话
     * @param num 页码
     */
    void getOrder(String url, String tel, String num);
}
