/*
 * Asks the server for its current version number. checkVersion posts an empty VersionRequest to a
 * fixed endpoint and reports the raw response text, or an error message, to the NetResult supplied
 * at construction. Nothing is parsed here; the receiver interprets the reply.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.VersionRequest;
import com.pelmerex.daijia.driver.model.IEntryModel;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.NetResult;
import com.pelmerex.daijia.driver.utils.MyLog;

import org.apache.http.Header;

public class EntryModelImpl implements IEntryModel {
    private NetResult result;
    private Context mContext;
    public EntryModelImpl(NetResult result, Context context) {
        this.result = result;
        this.mContext = context;
    }

    @Override
    public void checkVersion() {
        // No fields are set, so the request carries no parameters from the caller.
        VersionRequest versionRequest = new VersionRequest();
        try {
            RequestClient.post(mContext, "http://api.example:8071/generationDriveService/getVersionNo.htm", versionRequest, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    MyLog.showE("net fail", throwable.toString());
                    result.onFail("", "网路连接异常,请稍后再试");
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    result.onSuccess("", s);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while posting are reported through the same callback, so the
            // caller gets onFail rather than an exception.
            result.onFail("", "加密出错,请联系客服");
            e.printStackTrace();
        }
    }
}
