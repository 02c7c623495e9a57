/*
 * Passes verification-code and card-binding requests straight to the model. Both result callbacks
 * only hide the loading indicator, so this class shows nothing of the reply to the viewer.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.pelmerex.daijia.driver.model.IBindCardModel;
import com.pelmerex.daijia.driver.model.impl.BindCardModelImpl;
import com.pelmerex.daijia.driver.views.IBindCardViewer;

public class BindCardPresenter implements NetResult {

	private IBindCardViewer mViewer;
	private IBindCardModel mModel;

	public BindCardPresenter(IBindCardViewer viewer, Context context) {
		mViewer = viewer;
		mModel = new BindCardModelImpl(context, this);
	}

	/**
	 * 获取验证码
	 */
	public void gainYzm(String tel) {
		// No network or phone-number check happens here; the model receives tel as given.
		mModel.gainYzm(tel);
	}

	/**
	 * 绑定银行卡
	 */
	public void bind(String cardNum, String name, String tel, String yzm) {
		mModel.bind(cardNum, name, tel, yzm);
	}

	@Override
	public void onSuccess(String url, String response) {
		mViewer.hideLoading();
	}

	@Override
	public void onFail(String url, String dec) {
		mViewer.hideLoading();
	}
}
