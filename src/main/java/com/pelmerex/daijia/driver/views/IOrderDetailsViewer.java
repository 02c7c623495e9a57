/*
 * Declares an order-detail screen that exposes the order number, driving type and phone. It lets
 * its caller set button visibility, text and enabling, status text with a resource id, the top
 * area, remarks and the arrival place. It also takes Baidu Maps work: searchRoute receives a route
 * listener and a DrivingRoutePlanOption, and addOverlay receives OverlayOptions.
 */
package com.pelmerex.daijia.driver.views;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

public interface IOrderDetailsViewer {
	public String getOrderNo();
	public void checkOut();
	public String getDriveringType();
	public void initTypeViews();
	public void changeBtnVis(int visibility);
	public void changeBtnText(String text);
	public void changeStatusText(String text, int sourceId);
	public void changeTop(int visibility);
	public void showToast(String toast);
	public void showToast(int res);
	public void showLoading();
	public void hideLoading();
	public void setBtnEnable(boolean isEnable);
	public void searchRoute(OnGetRoutePlanResultListener listener, DrivingRoutePlanOption option);
	public void addOverlay(OverlayOptions overlay);
	public String getTel();
	public void showRemark(String remark);
	public void hideRemarks();
	public void hideArriverPlace();
	public void back();
}
