package com.pelmerex.daijia.driver.model;

/**
 * Loads a driver's customer appraisals page by page; results come back through a callback.
 */
public interface IAppraisalModel {
    /**
     * 获取客户的评价
     * @param tel 司机电话
     * @param page 页码
     */
    void loadDatas(String url, String tel, int page);
}
