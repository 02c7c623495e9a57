/*
 * Ends a driver's session on the server. exit posts the phone number and saved token in an
 * ExitRequest to the given URL, then passes the raw reply, or an error message, to the NetResult
 * held since construction. Local state such as the saved token is not cleared here.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.ExitRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IMoreModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class MoreModelImpl implements IMoreModel {

    private Context ctx;

    private NetResult result;



    public MoreModelImpl(Context context, NetResult netResult) {

        ctx = context;

        result = netResult;

    }



    @Override

    public void exit(String url, String tel) {

        ExitRequest request =new ExitRequest();

        request.setPhoneNum(tel);
        // Reads the token at call time, defaulting to "0" when none is saved, so the most recently
        // saved token is sent.
        request.setToken(AppConfig.getSharedPreferences(ctx).getString(AppConfig.TOKEN, "0"));
        try {
            RequestClient.post(ctx, url, request, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                    result.onFail("", "网络连接异常,请检查网络后再试");

                    MyLog.showE("Net", throwable.toString());
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {

                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            // A failure while posting is reported through onFail like a network failure, but with
            // a different message.
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }

}
