/*
 * Drives the main screen from broadcasts and manages the offline map. The receiver handles six
 * actions: a new order arrives as JSON and is stamped with its receive time, a grabbed order
 * arrives as a parcel and is turned into a trip, finished and cancelled orders are removed, a trip
 * list replaces the view's trips, and state changes are passed on. screening keeps only recent new
 * orders. handleMapDownload uses preference flags to decide whether to prompt, download or update
 * offline map 289. registerMessageReceiver must run before unregisterReceiver.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.google.gson.Gson;
import com.pelmerex.daijia.driver.Manifest;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.bean.Response.TravelResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.IMainViewer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainPresenter {

	private IMainViewer mViewer;
	private MessageReceiver mMessageReceiver;
	private Context mContext;
	private NewOrderResponse mOrder;
	private Gson gs = new Gson();
	private TravelResponse response;
	/**
	 * Scratch list reused by screening; it is cleared at the start of each call.
	 */
	private List<NewOrderResponse> temp = new ArrayList<NewOrderResponse>();

	public MainPresenter(IMainViewer viewer, Context context) {
		mViewer = viewer;
		mContext = context;
	}

	public void registerMessageReceiver() {

		mMessageReceiver = new MessageReceiver();

		IntentFilter filter = new IntentFilter();
		// Priority only affects the order in which ordered broadcasts reach receivers.
		filter.setPriority(1000);
		filter.addAction("com.pelmerex.driver.MES_TO_MAIN_ACTION");
		filter.addAction("com.pelmerex.driver.SNATCHES_SUCCESS");
		filter.addAction("com.pelmerex.driver.WORK_FINISHED");
		filter.addAction("com.pelmerex.driver.ADD_TRAVL");
		filter.addAction("com.pelmerex.driver.CHANGE_STATE");
		filter.addAction("com.pelmerex.driver.ORDER_CANCEL");
		// Only senders holding JPUSH_MESSAGE can reach this receiver; with a null handler,
		// onReceive runs on the main thread.
		mContext.registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
	}

	public void unregisterReceiver() {
		mContext.unregisterReceiver(mMessageReceiver);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.pelmerex.driver.MES_TO_MAIN_ACTION".equals(intent.getAction())) {
				// 新订单监听
				String messge = intent.getStringExtra("message");

				MyLog.showE("persenter", messge);

				// The receive time stamped here is what screening later compares against
				// AppConfig.TIME.
				mOrder = gs.fromJson(messge, NewOrderResponse.class);
				mOrder.setReceiveTime(Calendar.getInstance().getTimeInMillis());
				mViewer.changeList(mOrder);

				// The list is shown only while the view holds at least one order.
				if (mViewer.getOrderSize() > 0)
					mViewer.showList(View.VISIBLE);
				else
					mViewer.showList(View.GONE);

			} else if ("com.pelmerex.driver.SNATCHES_SUCCESS".equals(intent
					.getAction())) {
				// 抢单成功 订单添加到Main
				mViewer.clearList();
				// The new-order list is cleared and hidden before the grabbed order is added as a
				// trip.
				mViewer.showList(View.GONE);
				setOrderTomian(intent);
			} else if ("com.pelmerex.driver.WORK_FINISHED".equals(intent
					.getAction())) {
				String orderNo = intent.getStringExtra("message");
				mViewer.removeTraveling(orderNo);

			} else if ("com.pelmerex.driver.ADD_TRAVL".equals(intent.getAction())) {
				mViewer.screening();
				// 行程
				String messge = intent.getStringExtra("message");
				response = gs.fromJson(messge, TravelResponse.class);

				// 0006 and 9995 are handled as logout codes with a toast and checkOut; any other
				// code shows the trip list.
				if (!response.getResultCode().equals("0006") && !response.getResultCode().equals("9995")) {
					
					
					// An empty list hides the trip area and adds nothing.
					if (response.getOrderList().size() > 0) {
						mViewer.showTraveling(View.VISIBLE);
						 mViewer.addTraveling(response.getOrderList());
					}
					else
						mViewer.showTraveling(View.GONE);

				} else {
					mViewer.showToast(response.getResultDesc());
					mViewer.checkOut();
				}

			}
			// 状态改变
			else if ("com.pelmerex.driver.CHANGE_STATE".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				String state = intent.getStringExtra("state");
				mViewer.changeStateByOrder(messge, state);
			}
			// 接收到订单被取消
			else if ("com.pelmerex.driver.ORDER_CANCEL".equals(intent.getAction())) {
				String order = intent.getStringExtra("message");

				// A cancelled order is removed from both the new-order list and the trips.
				mViewer.deleteOrderByOrderNum(order);
				mViewer.removeTraveling(order);
			}
		}
	}

	/**
	 * 筛选两分钟内收到的新订单
	 */
	public void screening(ArrayList<NewOrderResponse> datas) {
		// Keeps orders with now minus receiveTime at most AppConfig.TIME, in milliseconds, e.g. an
		// order received 90000 ms ago stays only if TIME is at least 90000.
		temp.clear();
		for (NewOrderResponse res : datas)
			if (Calendar.getInstance().getTimeInMillis()
					- res.getReceiveTime() <= AppConfig.TIME)
				temp.add(res);
		
		// The caller's list is overwritten in place, so the adapter behind notifyList sees the
		// filtered orders.
		datas.clear();
		datas.addAll(temp);
		if (datas.size() == 0)
			mViewer.showList(View.GONE);
		else
			mViewer.showList(View.VISIBLE);

		mViewer.notifyList();
	}

	public void handleMapDownload(MKOfflineMap mOffline) {
		// When NEVER_DOWN is true, no map check, prompt or download happens.
		if (!AppConfig.getSharedPreferences(mContext).getBoolean(
				AppConfig.NEVER_DOWN, false)) {
			// A null result is treated as never downloaded; it prompts with mode 0 only while
			// SHOW_MAP_DOWN is true (default true), and otherwise does nothing.
			MKOLUpdateElement localMap = mOffline
					.getUpdateInfo(289);
			// 检查地图的下载状态
			if (localMap == null
					&& AppConfig.getSharedPreferences(mContext).getBoolean(
							AppConfig.SHOW_MAP_DOWN, true)) {
				// 从未下载
				mViewer.showMapDownload(0);

			} else if (localMap != null) {
				MyLog.showE("离线列表", localMap.cityName + "$"
						+ (localMap.update ? "有更新" : "最新") + "$"
						+ localMap.status);

				// Status 3 prompts with mode 1, or starts the download directly when prompts are
				// off; otherwise an available update prompts with mode 2, or updates directly.
				if (localMap.status == 3) {
					if (AppConfig.getSharedPreferences(mContext).getBoolean(
							AppConfig.SHOW_MAP_DOWN, true))
						mViewer.showMapDownload(1);
					else
						downMap(mOffline);
				} else if (localMap.update) {
					if (AppConfig.getSharedPreferences(mContext).getBoolean(
							AppConfig.SHOW_MAP_DOWN, true))
						mViewer.showMapDownload(2);
					else
						upadateMap(mOffline);
				}

			}
		}
	}

	/**
	 * 开始下载地图
	 */
	public void downMap(MKOfflineMap mOffline) {
		mOffline.start(289);
	}

	/**
	 * 更新地图
	 */
	public void upadateMap(MKOfflineMap mOffline) {
		mOffline.update(289);
	}

	/**
	 * 订单信息转换MyOrder
	 */
	private void setOrderTomian(Intent intent) {
		// This action carries the order as a Parcelable, unlike the JSON string sent with a new
		// order.
		NewOrderResponse order = intent
				.getParcelableExtra("message");
		MyOrder addOrder = new MyOrder();
		addOrder.setSex(order.getSex());
		addOrder.setArriveLatitude(order.getArriveLatitude());
		addOrder.setArriveLongitude(order.getArriveLongitude());
		addOrder.setStartPlace(order.getStartPlace());
		addOrder.setStatus("3");
		addOrder.setLatitude(order.getLatitude());
		addOrder.setLongitude(order.getLongitude());
		addOrder.setCusName(order.getName());
		addOrder.setPhoneNum(order.getPhoneNum());
		addOrder.setReservationTime(order.getReservationTime());
		addOrder.setDrivingType(order.getDrivingType());
		addOrder.setDestination(order.getDestination());
		addOrder.setOrderNum(order.getOrderNo());
		// Remarks are copied only when non-null, so MyOrder keeps its own default otherwise.
		if(order.getRemarks()!=null)
		addOrder.setRemarks(order.getRemarks());
		mViewer.addTraveling(addOrder);

	}

}
