/*
 * Loads one page of a driver's orders. getOrder fills a MyOrderRequest with the phone, page number
 * and saved token, posts it to the caller's URL, and forwards the raw reply or an error message to
 * the NetResult from the constructor. The page number arrives already as text and is sent
 * unchanged.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.MyOrderRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IMyOrderModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class MyOrderModelImpl implements IMyOrderModel {

    private NetResult result;
    private  Context mContext;

    public MyOrderModelImpl(NetResult result, Context context) {
        this.result = result;
        this.mContext = context;
    }

    @Override
    public void getOrder(String url, String tel, String num) {

        MyOrderRequest orderRequest = new MyOrderRequest();
        orderRequest.setDriverPhoneNo(tel);
        orderRequest.setPageNo(num);
        // Defaults to "0" when no token is stored.
        orderRequest.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN,"0"));

        try {
            RequestClient.post(mContext, url, orderRequest, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("net fail", throwable.toString());
                    result.onFail("", "网络连接异常,请稍后再试");
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    // Logs at error level even on success. Only the reply body is passed on, not
                    // the status code or headers.
                    MyLog.showE("net suce", "SUCESS");
                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
