/*
 * Loads a paged order history for the phone number saved in shared preferences and turns the
 * results into list, toast and logout calls on the viewer. The model is built with this presenter
 * as its NetResult listener, so replies come back through onSuccess and onFail. getOrder sets page
 * and status before each request, and the callbacks read them: status picks the second argument to
 * initList, and a failed load-more rolls the page number back.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelmerex.daijia.driver.bean.Response.MyOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.IMyOrderModel;
import com.pelmerex.daijia.driver.model.impl.MyOrderModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IMyOrderViewer;

public class MyOrderPresenter implements NetResult{


	
	private IMyOrderViewer mViewer;
	private IMyOrderModel mModel;
	private Gson gs = new Gson();
	private Context mContext;
	private int page=1;
	private int status=0;
	/**
	 * Makes the loading indicator appear only for the first request that passes the phone checks,
	 * not for later pages or refreshes.
	 */
	private boolean isFirst = true;
	public MyOrderPresenter(IMyOrderViewer mViewer,Context mContext){
		this.mViewer=mViewer;
		this.mContext=mContext;
		mModel=new MyOrderModelImpl(this, mContext);
	}
	/**
	 * 获取派单历史列表
	 * @param refresh 下拉刷新
	 */
	public void getOrder(int refresh){
		// With no network the call returns before status or page change, so the previous request's
		// state is kept.
		if(!NetWorkStatus.isConnect(mContext)){
			mViewer.showToast("当前网络不可用");
			mViewer.refreshComplete();
			return;
		}
		// Saved so the asynchronous callbacks know whether this request was a refresh or a
		// load-more.
		status=refresh;
		SharedPreferences sp=AppConfig.getSharedPreferences(mContext);
		String tel=sp.getString("user_tel", "");
		// An empty saved number skips the request with no message; other bad numbers get a toast
		// from checkName.
		if(!tel.equals("") && checkName(tel)){
			if(isFirst){
				mViewer.showLoading();
				isFirst=false;
			}
			
			// Example: a refresh sets page to 1, two load-mores then ask for pages 2 and 3, and if
			// page 3 fails onFail puts page back to 2.
			if(refresh==AppConfig.REFRSH){
				page=1;
			}else{
				page++;
			}
			mModel.getOrder("http://orders.example:8071/generationDriveService/driverOrderQuery.htm",tel,page+"");
		}
	}
	
	@Override
	public void onSuccess(String url, String response){
		// Both indicators are stopped before parsing, so they also stop when decryption or parsing
		// throws.
		mViewer.hideLoading();
		mViewer.refreshComplete();
		try {
			// The body arrives DES-encrypted; any exception from decryption, JSON parsing or a
			// missing result code ends in the catch below.
			String result=Encryption.decryptDES(response);		
			MyLog.showE("result", result);
			MyOrderResponse datas=gs.fromJson(result, MyOrderResponse.class);
			// Only code 0000 fills the list, and initList gets true only when this request was a
			// refresh.
			if(datas.getResultCode().equals("0000")){
				if(status==AppConfig.REFRSH){
					mViewer.initList(datas.getOrderList(),true);
				}else{
					mViewer.initList(datas.getOrderList(),false);
				}
			}else{
				mViewer.showToast(datas.getResultDesc());
				// Codes 0006 and 9995 show their description and also call checkOut on the viewer.
				if(datas.getResultCode().equals("0006") || datas.getResultCode().equals("9995")){
					mViewer.checkOut();
				}
			}
		} catch (Exception e) {
			mViewer.showToast("解密失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onFail(String url, String dec) {
		mViewer.hideLoading();
		mViewer.showToast(dec);
		mViewer.refreshComplete();
		// Only a load-more advanced page, so only a failed load-more undoes that step.
		if(status!=AppConfig.REFRSH)
			page--;
	}
	
	/**
	 * Returns true only for a non-empty string of at least 11 characters that passes
	 * StringUtils.isMobileNO, else toasts the first rule it breaks.
	 */
	private boolean checkName(String name) {
		boolean flag = false;
		if (name.equals("")) {
			mViewer.showToast(Constant.CODE_TEL_EMPTY);
		} else if (name.length() < 11) {
			mViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!(StringUtils.isMobileNO(name))) {
			mViewer.showToast(Constant.CODE_TEL_WRONG);
		} else {
			flag = true;
		}
		return flag;
	}


	

}
