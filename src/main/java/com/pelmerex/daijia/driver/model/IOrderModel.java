package com.pelmerex.daijia.driver.model;

/**
 * Grabbing orders and updating their status; status lets the caller tell replies apart.
 */
public interface IOrderModel {
    /**
     * 接单
     * @param orderNo 订单号
     * @param phoneNum 电话
     */
    void snatchesOrder(int status, String orderNo, String phoneNum);

    /**
     * 更改状态
     * @param orderNo 订单号
     * @param operation 请求类型
     * @param range 里程
     * @param type 代驾类型
     * @param tel 电话
     */
    void changeStatus(int status, String orderNo, String operation, String range, String type, String tel);
}
