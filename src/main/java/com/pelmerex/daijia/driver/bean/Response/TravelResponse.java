/*
 * In-service order reply, shaped like the order-query reply: the shared result fields plus a list
 * of orders.
 */
package com.pelmerex.daijia.driver.bean.Response;

import com.pelmerex.daijia.driver.bean.MyOrder;

import java.util.List;

/**
 * 服务中的订单
 *
 */
public class TravelResponse extends ResposneBean {
	//订单列表
	private List<MyOrder> orderList;

	public List<MyOrder> getOrderList() {
		return orderList;
	}

}
