/*
 * Keeps the NetResult and Context given at construction for the cash-withdrawal model. getCards
 * and takeCash have empty bodies, so calling them sends nothing and triggers no callback.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.pelmerex.daijia.driver.model.ITakeCashModel;
import com.pelmerex.daijia.driver.presenters.NetResult;

public class TakeCashModelImpl implements ITakeCashModel {
    private Context mContext;
    private NetResult result;

    public TakeCashModelImpl(NetResult result, Context context) {
        this.result = result;
        this.mContext = context;
    }
    @Override
    public void getCards() {

    }
    @Override
    public void takeCash(String money) {

    }
}
