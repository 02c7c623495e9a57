/*
 * Queries a driver's income page by page. getIncome builds an IncomeRequest from the phone, page
 * number, operation code and saved token, posts it to the given URL, and reports the raw reply to
 * the NetResult from the constructor.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.IncomeRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IIncomeModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class IncomeModelImpl implements IIncomeModel {
    private NetResult result;
    private Context mContext;

    public IncomeModelImpl(Context context, NetResult result) {
        this.result = result;
        this.mContext = context;
    }

    @Override
    public void getIncome(String url, String tel, String pageNo, final String operCode) {
        // operCode is final because the success handler echoes it back as the tag. A presenter
        // issuing two query types, say codes "1" and "2", through one NetResult can therefore tell
        // the replies apart.
        IncomeRequest request = new IncomeRequest();
        request.setDriverPhoneNo(tel);
        request.setOperCode(operCode);
        request.setPageNo(pageNo);
        // "0" is sent when no token has been saved.
        request.setToken(AppConfig.getSharedPreferences(mContext).getString(AppConfig.TOKEN, "0"));

        try {
            RequestClient.post(mContext, url, request, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("net fail", throwable.toString());
                    result.onFail("", "网络请求异常,请稍后再试");
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess(operCode, s);
                }
            });
        } catch (Exception e) {
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
