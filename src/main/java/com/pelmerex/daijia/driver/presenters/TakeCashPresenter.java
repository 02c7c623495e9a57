/*
 * Forwards card-list and cash-withdrawal requests to the model and shows the loading view before
 * each. Replies only hide it again, so the content of a response is not read here.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.pelmerex.daijia.driver.model.ITakeCashModel;
import com.pelmerex.daijia.driver.model.impl.TakeCashModelImpl;
import com.pelmerex.daijia.driver.views.ITakeCashViewer;

public class TakeCashPresenter implements NetResult {
    private ITakeCashViewer mViewer;
    private Context mContext;
    private ITakeCashModel mModel;

    public TakeCashPresenter(ITakeCashViewer mViewer, Context mContext) {
        this.mViewer = mViewer;
        this.mContext = mContext;
        mModel = new TakeCashModelImpl(this, mContext);
    }

    public void getCards() {
        mViewer.showLoading();
        mModel.getCards();
    }

    public void takeCash(String money) {
        mViewer.showLoading();
        mModel.takeCash(money);
    }

    /**
     * Replies to both getCards and takeCash end here, and url is not checked to tell them apart.
     */
    @Override
    public void onSuccess(String url, String response) {
        mViewer.hideLoading();
    }

    @Override
    public void onFail(String url, String dec) {
        mViewer.hideLoading();
    }
}
