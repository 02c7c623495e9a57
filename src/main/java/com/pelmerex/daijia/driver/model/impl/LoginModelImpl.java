/*
 * Signs a driver in. loginIn posts the phone number and password in a LoginRequest to a fixed
 * login endpoint, then forwards the raw reply, or an error message, to the NetResult passed to the
 * constructor. No token is sent or stored here, so handling whatever the server returns is left to
 * the receiver of onSuccess.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.LoginRequest;
import com.pelmerex.daijia.driver.model.ILoginModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class LoginModelImpl implements ILoginModel {

    private Context ctx;

    private NetResult result;

    public LoginModelImpl(Context context, NetResult result) {

        ctx = context;

        this.result = result;

    }

    @Override
    public void loginIn(String name, String password) {

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhoneNum(name);
        loginRequest.setPassword(password);
        try {
            // The handler's callbacks fire after loginIn has returned, so callers must wait for
            // the NetResult rather than read a return value.
            RequestClient.post(ctx, "http://api.example:8071/generationDriveService/driLogin.htm", loginRequest, new TextHttpResponseHandler() {

                @Override

                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    result.onFail("", "网络连接异常,请稍后再试");

                    MyLog.showE("NET", throwable.toString());

                }

                @Override

                public void onSuccess(int i, Header[] headers, String s) {

                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密错误");
            e.printStackTrace();
        }
    }
}
