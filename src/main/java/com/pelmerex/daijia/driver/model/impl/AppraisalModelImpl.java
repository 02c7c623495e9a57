/*
 * Fetches one page of customer appraisals for a driver. loadDatas fills an AppraisalRequest with
 * the phone, the page as text and the saved login token, then posts it through RequestClient. It
 * hands the raw response text, or an error message, to the NetResult given at construction. The
 * call is asynchronous, so results arrive later through the handler.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.AppraisalRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IAppraisalModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class AppraisalModelImpl implements IAppraisalModel {
    private NetResult result;
    private Context mContext;

    public AppraisalModelImpl(Context context, NetResult netResult) {
        this.mContext = context;
        this.result = netResult;

    }

    @Override
    public void loadDatas(String url, String tel, int page) {
        AppraisalRequest request = new AppraisalRequest();
        request.setDriverPhone(tel);
        // The int page becomes its decimal text, so page 3 is sent as "3".
        request.setPageNo("" + page);
        // Falls back to "0" when no token has been stored.
        request.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN, "0"));

        try {
            RequestClient.post(mContext, url, request, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("net fail", throwable.toString());
                    result.onFail("", "网络连接异常,请稍后再试");
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
