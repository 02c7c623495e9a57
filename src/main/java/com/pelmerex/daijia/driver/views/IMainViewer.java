/*
 * Declares a main screen holding two collections. One is an order list changed through
 * NewOrderResponse. The other is a traveling list of MyOrder items, added one at a time or as a
 * list and removed by order number. Both have size getters and visibility switches, alongside
 * state changes by order number, screening, map-download prompts and toasts.
 */
package com.pelmerex.daijia.driver.views;

import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;

import java.util.List;

public interface IMainViewer {
	public void showList(int visibility);
	public void changeList(NewOrderResponse response);
	public void removeTraveling(String orderNo);
	public void addTraveling(MyOrder myOrder);
	public void addTraveling(List<MyOrder> list);
	public void showToast(String message);
	public void showMapDownload(int code);
	public int getOrderSize();
	public void notifyList();
	public void screening();
	public void changeStateByOrder(String orderNum, String state);
	//清空所有接单列表
	public void clearList();
	public void deleteOrderByOrderNum(String orderNo);  
	public int getTravelingSize();
	public void checkOut();
	public void showTraveling(int visibility);
}
