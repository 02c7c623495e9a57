/*
 * Logs the driver out. exit checks the network and the phone number, then asks the model to call
 * the quit URL. onSuccess decrypts and parses the reply: "0000" calls the viewer's exit, any other
 * code shows resultDesc, and 0006 or 9995 also call checkOut. Request failures hide the loading
 * indicator and show the error text.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.IMoreModel;
import com.pelmerex.daijia.driver.model.impl.MoreModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IMoreViewer;

import org.json.JSONException;
import org.json.JSONObject;

public class MorePresenter implements NetResult {
	private IMoreViewer mViewer;
	private IMoreModel mModel;
	private Context mContext;

	public MorePresenter(IMoreViewer viewer, Context context) {
		mViewer = viewer;
		mContext = context;
		mModel = new MoreModelImpl(mContext, this);

	}

	/**
	 * 退出当前账号
	 */
	public void exit(String tel) {
		if (!NetWorkStatus.isConnect(mContext)) {
			mViewer.showToast("当前网络不可用");
			return;
		}
		// check shows its own toast when the number is empty, shorter than 11 characters or not a
		// mobile number.
		if (check(tel)) {
			mViewer.showLoading();

			mModel.exit("http://service.example:8071/generationDriveService/quitLogin.htm", tel);
		}

	}

	@Override
	public void onSuccess(String url, String response) {
		mViewer.hideLoading();
		try {
			String result = Encryption.decryptDES(response);
			MyLog.showE("result", result);
			JSONObject object = new JSONObject(result);
			// A missing resultCode becomes "", which takes the failure branch.
			String res = object.optString("resultCode");
			if (res.equals("0000")) {
				// 成功的回调
				mViewer.exit();
			} else {
				 mViewer.showToast(object.optString("resultDesc"));
				 // These two codes call checkOut after their description is shown.
				 if (res.equals("0006") || res.equals("9995"))
						mViewer.checkOut();
			}
		} catch (Exception e) {
			// JSONException means the decrypted text did not parse; any other exception shows the
			// decryption message.
			if (e instanceof JSONException)
				mViewer.showToast("json解析出错");
			else
				mViewer.showToast("解密出错,请联系客服");

			e.printStackTrace();
		}

	}

	@Override
	public void onFail(String url, String dec) {
		mViewer.hideLoading();
		mViewer.showToast(dec);
	}

	/**
	 * Same tests and order as the login check: empty, then under 11 characters, then isMobileNO.
	 */
	private boolean check(String name) {
		boolean result = false;
		if (name.equals("")) {
			mViewer.showToast(Constant.CODE_TEL_EMPTY);
		} else if (name.length() < 11) {
			mViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!StringUtils.isMobileNO(name)) {
			mViewer.showToast(Constant.CODE_TEL_WRONG);
		} else
			result = true;

		return result;
	}
}
