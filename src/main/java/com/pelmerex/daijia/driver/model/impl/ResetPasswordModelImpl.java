/*
 * Changes a logged-in driver's password. changePassword sends the phone, old and new passwords,
 * the saved token and operation code "2" in a RestPasswordRequest to the given URL. It passes the
 * raw reply, or an error message, to the NetResult from the constructor. The forgotten-password
 * reset uses the same request class with code "1" and a verification code instead.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.RestPasswordRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IResetPasswordModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class ResetPasswordModelImpl implements IResetPasswordModel{

    private Context mContext;

    private NetResult result;

    public ResetPasswordModelImpl(Context context, NetResult result) {

        mContext = context;

        this.result = result;

    }

    @Override
    public void changePassword(String tel, String oldPD, String newPd, final String url) {

        RestPasswordRequest restPasswordRequest = new RestPasswordRequest();

        restPasswordRequest.setDriverPhoneNo(tel);

        restPasswordRequest.setOperCode("2");

        restPasswordRequest.setNewPassWord(newPd);

        restPasswordRequest.setOldPassWord(oldPD);
        // Uses "0" when no token is saved.
        restPasswordRequest.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN, "0"));

        try {

            // The callbacks arrive after changePassword has returned.
            RequestClient.post(mContext, url, restPasswordRequest, new TextHttpResponseHandler() {

                @Override

                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    result.onFail("", "网络连接异常,请稍后再试");

                    MyLog.showE("NET", throwable.toString());

                }

                @Override

                public void onSuccess(int i, Header[] headers, String s) {

                    // Unlike the forgotten-password reset, the URL is not echoed back as the
                    // success tag.
                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
