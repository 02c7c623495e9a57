/*
 * Holds the Context and NetResult passed in for the card-binding model. gainYzm and bind have
 * empty bodies, so calling either sends no request and no NetResult callback follows.
 */
package com.pelmerex.daijia.driver.model.impl;

import android.content.Context;

import com.pelmerex.daijia.driver.model.IBindCardModel;
import com.pelmerex.daijia.driver.presenters.NetResult;

public class BindCardModelImpl implements IBindCardModel {
    private Context context;
    private NetResult result;
    public BindCardModelImpl(Context context, NetResult result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public void gainYzm(String tel) {

    }

    @Override
    public void bind(String cardNum, String name, String tel, String yzm) {

    }
}
