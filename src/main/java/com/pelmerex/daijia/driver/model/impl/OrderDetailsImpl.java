/*
 * Sends order actions for a driver: snatchesOrder grabs an order and changeStatus moves it to
 * another state. Each posts a request with the saved token to a fixed endpoint. Both echo the
 * caller's status int back as the success tag, so a single NetResult can match a reply to the step
 * that was requested. Failures always carry an empty tag.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.SnatchesRequest;
import com.pelmerex.daijia.driver.bean.Request.UpdateStatusRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IOrderModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class OrderDetailsImpl implements IOrderModel {
    private Context mContext;
    private NetResult result;

    public OrderDetailsImpl(Context context, NetResult result) {
        this.mContext = context;
        this.result = result;
    }

    @Override
    public void snatchesOrder(final int status, String orderNo, String phoneNum) {
        // status is not sent to the server; it only travels into the handler, so status 1 returns
        // as tag "1".
        SnatchesRequest snatchesRequest = new SnatchesRequest();
        snatchesRequest.setOrderNo(orderNo);
        snatchesRequest.setPhoneNum(phoneNum);
        snatchesRequest.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN, "0"));

        try {
            // The reply body is passed on as-is, without checking here whether the grab succeeded.
            RequestClient.post(mContext, "http://api.example:8071/generationDriveService/driverGrabOne.htm", snatchesRequest, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("ERROR", throwable.toString());
                    result.onFail("", "网络连接异常,请稍后再试");
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess(status + "", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错");
            e.printStackTrace();
        }
    }

    @Override
    public void changeStatus(final int status, String orderNo, String operation, String range, String type, String tel) {

        // Only operation is sent as the code; status stays local and returns as the success tag.
        UpdateStatusRequest statusRequest = new UpdateStatusRequest();
        statusRequest.setOperCode(operation);
        statusRequest.setOrderNo(orderNo);
        statusRequest.setDriverPhoneNo(tel);
        statusRequest.setDrivingType(type);
        statusRequest.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN, "0"));
        // A null range leaves the driving-range field unset, so calls for steps without a distance
        // can pass null.
        if (range != null) {
            statusRequest.setDrivingRange(range);
        }

        try {
            RequestClient.post(mContext, "http://api.example:8071/generationDriveService/updateOrderStatus.htm", statusRequest, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("ERROR", throwable.toString());
                    // This failure message is generic, unlike the network-error text in
                    // snatchesOrder.
                    result.onFail("", "请求错误");
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess(status + "", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错");
            e.printStackTrace();
        }
    }
}
