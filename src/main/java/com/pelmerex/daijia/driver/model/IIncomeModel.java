package com.pelmerex.daijia.driver.model;

/**
 * Paged income query; operCode selects which kind of query is sent.
 */
public interface IIncomeModel {
    /**
     * 收入查询
     * @param tel 电话
     * @param pageNo 页码
     * @param operCode 请求类型
     */
    void getIncome(String url, String tel, String pageNo, String operCode);
}
