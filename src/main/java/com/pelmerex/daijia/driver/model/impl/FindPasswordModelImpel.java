/*
 * Drives the forgotten-password flow against caller-supplied URLs: check requests a verification
 * code for a phone number, and reset submits that code with a new password. Both post through
 * RequestClient and report to the NetResult given at construction. Each passes the URL as the
 * success tag, so one callback can tell which of the two requests answered. Neither request
 * includes the stored login token.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.RestPasswordRequest;
import com.pelmerex.daijia.driver.bean.Request.YzmRequest;
import com.pelmerex.daijia.driver.model.IFindPasswordModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class FindPasswordModelImpel implements IFindPasswordModel {
    private NetResult result;
    private Context context;

    public FindPasswordModelImpel(NetResult result, Context context) {
        this.result = result;
        this.context = context;
    }

    @Override
    public void check(String phoneNum, final String url) {
        // url is final because the response handler below reads it as the success tag.
        YzmRequest request = new YzmRequest();
        request.setPhoneNum(phoneNum);
        try {
            RequestClient.post(context, url, request, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    result.onFail("", "网络连接异常,请稍后再试");
                    MyLog.showE("NET", throwable.toString());
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess(url, s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }

    @Override
    public void reset(String phoneNum, String yzm, String newPassword, final String url) {
        RestPasswordRequest request = new RestPasswordRequest();
        // Sends operation code "1" with a verification code and no old password.
        // ResetPasswordModelImpl builds the same request class with "2", the old password and the
        // token, so this code is what separates the two kinds of reset in the request.
        request.setOperCode("1");
        request.setDriverPhoneNo(phoneNum);
        request.setVerCode(yzm);
        request.setNewPassWord(newPassword);
        try {
            RequestClient.post(context, url, request, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // The failure text differs slightly from check's, but both go through onFail
                    // with an empty tag.
                    result.onFail("", "网络请求异常,请稍后再试");
                    MyLog.showE("NET", throwable.toString());
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess(url, s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
