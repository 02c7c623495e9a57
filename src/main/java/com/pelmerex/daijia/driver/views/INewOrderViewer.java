/*
 * Declares a view that displays a NewOrderResponse, toggles its visibility and supplies a LatLng
 * from getLoc.
 */
package com.pelmerex.daijia.driver.views;

import com.baidu.mapapi.model.LatLng;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;

public interface INewOrderViewer {
	public void setInfo(NewOrderResponse newOrderResponse);
	public void showInfo(int visibility);
	public LatLng getLoc();
}
