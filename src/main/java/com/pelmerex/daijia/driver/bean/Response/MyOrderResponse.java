/*
 * Order-query reply: the shared result code and description, plus an order list that is null until
 * filled.
 */
package com.pelmerex.daijia.driver.bean.Response;

import com.pelmerex.daijia.driver.bean.MyOrder;

import java.util.List;

/**
 * 订单查询
 *
 */
public class MyOrderResponse extends ResposneBean {
	//订单列表
	private List<MyOrder> orderList;

	public List<MyOrder> getOrderList() {
		return orderList;
	}

}
