/*
 * Shows pending new orders as map markers and keeps the caller's datas list in step with app
 * broadcasts. The list is changed in place, so its owner sees every add and removal. handleDatas
 * rebuilds all markers from datas and then calcDistance highlights the order closest to the
 * driver, storing it in mResponse; a marker tap also sets mResponse, and toOrderDetails opens
 * whichever was chosen last. registerMessageReceiver has to run before unregisterReceiver, since
 * mMessageReceiver stays null until then.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.pelmerex.daijia.driver.Manifest;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.activities.OrderDetailsActivity;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.INewOrderViewer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class NewOrderPresenter{
	
	
	private Context mContext;
	private INewOrderViewer mViewer;
	private List<NewOrderResponse> datas;
	/**
	 * Scratch list reused by both filters so datas can be rebuilt without removing items while
	 * iterating it.
	 */
	private List<NewOrderResponse> temp=new ArrayList<NewOrderResponse>();
	/**
	 * Returned live by the overlay manager, so addToMap draws whatever handleDatas last put here.
	 */
	private List<OverlayOptions> optionses=new ArrayList<OverlayOptions>() ;
	private BaiduMap mBaiduMap;
	/**
	 * Last tapped marker, whose icon goes back to bd when another is tapped.
	 */
	private Marker pre_mark;
	private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.pin_1);
	private BitmapDescriptor bd2 = BitmapDescriptorFactory.fromResource(R.drawable.pin_2);
	private MessageReceiver mMessageReceiver;
	private Gson gs = new Gson();
	private NewOrderResponse mResponse;
	/**
	 * Separate highlighted marker drawn on top of the nearest order by calcDistance.
	 */
	private Overlay distanceOvrlay;
	private OverlayManager manager;
	/**
	 * The first calcDistance zooms in two levels after fitting all markers; every later one zooms
	 * out one level.
	 */
	boolean isFirst=true;
	public NewOrderPresenter(INewOrderViewer mViewer,Context mContext,List<NewOrderResponse> datas,BaiduMap mBaiduMap){
		this.mViewer=mViewer;
		this.mContext=mContext;
		this.datas=datas;
		this.mBaiduMap=mBaiduMap;
		this.mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Tapping any other marker removes the nearest-order highlight, so only one order
				// looks selected.
				if(distanceOvrlay!=null && marker!=distanceOvrlay){
					distanceOvrlay.remove();
				}
				if(pre_mark!=null)
					pre_mark.setIcon(bd);
				marker.setIcon(bd2);
				pre_mark=marker;
				
				// Markers made in handleDatas and calcDistance carry the order under key "data";
				// returning true consumes the tap.
				if(marker.getExtraInfo()!=null){
					mViewer.showInfo(View.VISIBLE);
					mResponse = marker.getExtraInfo().getParcelable("data");
					mViewer.setInfo(mResponse);
				}
				return true;
			}
		});
		
		manager=new OverlayManager(mBaiduMap){

			@Override
			public boolean onMarkerClick(Marker marker) {
				return true;
			}

			@Override
			public boolean onPolylineClick(Polyline polyline) {
				return false;
			}

			@Override
			public List<OverlayOptions> getOverlayOptions() {
				return optionses;
			}
		};
	}

	public void handleDatas(){
		// Clearing the map also removes distanceOvrlay and every marker, which is why pre_mark is
		// reset below.
		mBaiduMap.clear();
		manager.removeFromMap();
		optionses.clear();
		for (NewOrderResponse res : datas) {

			// Coordinates are stored as strings; a non-numeric one throws NumberFormatException
			// and stops the rebuild.
			LatLng point = new LatLng(Double.parseDouble(res.getLatitude()),Double.parseDouble(res.getLongitude()));
			Bundle bundle = new Bundle();
			bundle.putParcelable("data", res);		
			OverlayOptions option = new MarkerOptions().position(point).icon(bd).extraInfo(bundle);	
			optionses.add(option);
		}
		Log.d("{分布点}", "handleDatas: " + "开始分布 "+datas.size());
		manager.addToMap();
		pre_mark=null;
		calcDistance();

	}

	public void toOrderDetails(){
		
		// Does nothing until an order has been picked by tap or by calcDistance.
		if(mResponse!=null){
			mContext.startActivity(new Intent(mContext,OrderDetailsActivity.class)
			.putExtra("action", "snatches")
			.putExtra("constant", mResponse));
		}
	}

	public void moveToLoc(){
		if(optionses.size()>0){
			// Fits all markers on screen, then with two or more steps out one more zoom level.
			manager.zoomToSpan();
			if(optionses.size()>1){
				MapStatusUpdate u=MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom-1);
				mBaiduMap.animateMapStatus(u);
			}
		}

	} 
	
	
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("com.pelmerex.driver.MES_TO_MAIN_ACTION");
		filter.addAction("com.pelmerex.driver.SNATCHES_SUCCESS");
		filter.addAction("com.pelmerex.driver.ADD_TRAVL");
		filter.addAction("com.pelmerex.driver.ORDER_CANCEL");
		// From API 33 the receiver is registered as not exported; below that, senders must hold
		// the app's JPUSH_MESSAGE permission.
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMessageReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
		}
	}
	
	public void unregisterReceiver(){
		mContext.unregisterReceiver(mMessageReceiver);
	}
	
	/**
	 * 接收代入接口广播
	 */
	public class MessageReceiver extends BroadcastReceiver {	
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.pelmerex.driver.MES_TO_MAIN_ACTION".equals(intent.getAction())) {		
				
				String messge=intent.getStringExtra("message");
				MyLog.showE("persenter", messge);
				NewOrderResponse mOrder=gs.fromJson(messge, NewOrderResponse.class);
				// Stamped with the arrival time so screening can later drop it once it is older
				// than AppConfig.TIME.
				mOrder.setReceiveTime(Calendar.getInstance().getTimeInMillis());
				datas.add(mOrder);
				handleDatas();					
				
			} else if ("com.pelmerex.driver.SNATCHES_SUCCESS".equals(intent.getAction())) {
				MyLog.showE("NewOrderMap", "已抢单");							
				mViewer.showInfo(View.INVISIBLE);
				// Clears the list and map without calling handleDatas, so no nearest order is
				// recomputed.
				optionses.clear();
				datas.clear();
				mBaiduMap.clear();
				
			} else if ("com.pelmerex.driver.ADD_TRAVL".equals(intent.getAction())) {

				if(datas!=null)
					screening();
			} else if ("com.pelmerex.driver.ORDER_CANCEL".equals(intent.getAction())) {
				
				String order=intent.getStringExtra("message");
				screenByOrderNum(order);
			}
		}

	}
	
	/**
	 * Drops every order whose number equals the cancelled one, duplicates included, then redraws.
	 */
	private void screenByOrderNum(String order) {		
		temp.clear();
		for (NewOrderResponse res : datas) {					
				if(!res.getOrderNo().equals(order))
					temp.add(res);			
		}
		datas.clear();
		datas.addAll(temp);
		handleDatas();		
	}

	private void screening() {					
		temp.clear();
		System.out.println(datas.size());
		for (NewOrderResponse res : datas) {					
				// Keeps orders at most AppConfig.TIME milliseconds old: received at t, one checked
				// at t+TIME stays but one at t+TIME+1 is dropped.
				if(Calendar.getInstance().getTimeInMillis()-res.getReceiveTime()<=AppConfig.TIME)
					temp.add(res);			
		}
		datas.clear();
		datas.addAll(temp);
		handleDatas();		
	}
	
	private void calcDistance(){
			LatLng myLoc = mViewer.getLoc();

			if(myLoc!=null && datas!=null && datas.size()!=0){
				// Distances are kept in the same order as datas so an index maps back to its
				// order.
				List<Double> distances = new ArrayList<Double>();
				for (NewOrderResponse res : datas) {
					double distance = DistanceUtil.getDistance(myLoc, new LatLng(Double.valueOf(res.getLatitude()), Double.valueOf(res.getLongitude())));
					distances.add(distance);
				}
				
				// On ties indexOf returns the first index: distances [850.0, 120.5, 120.5] pick
				// datas.get(1).
				double min=Collections.min(distances);
				mResponse=datas.get(distances.indexOf(min));
				MyLog.showE("select", mResponse.getName());
				
				LatLng point = new LatLng(Double.parseDouble(mResponse.getLatitude()),Double.parseDouble(mResponse.getLongitude()));
				Bundle bundle = new Bundle();
				bundle.putParcelable("data", mResponse);		
				OverlayOptions option = new MarkerOptions().position(point).icon(bd2).extraInfo(bundle);
				if(distanceOvrlay!=null){
					distanceOvrlay.remove();
				}
				distanceOvrlay=mBaiduMap.addOverlay(option);
				mViewer.setInfo(mResponse);
				mViewer.showInfo(View.VISIBLE);
				manager.zoomToSpan();
				if(isFirst){
					float curZoom=mBaiduMap.getMapStatus().zoom;
					MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(curZoom+2);
					mBaiduMap.animateMapStatus(u);
					isFirst=false;
				}else{
					MapStatusUpdate u=MapStatusUpdateFactory.zoomTo(mBaiduMap.getMapStatus().zoom-1);
					mBaiduMap.animateMapStatus(u);
				}
								
				MyLog.showE("MIN", distances.indexOf(min)+"");	
			}else{
				MyLog.showE("MIN", "没有做表");
				mViewer.showInfo(View.INVISIBLE);
			}
	}
	
	
}
