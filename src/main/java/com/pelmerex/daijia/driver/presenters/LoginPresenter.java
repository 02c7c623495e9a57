/*
 * Handles the login screen: checks the phone number and password, asks the model to log in, and
 * reads the decrypted JSON reply. On "0000" it hands driverName and token to the viewer; any other
 * code shows resultDesc. Failed requests only hide the loading indicator and show the error text.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.ILoginModel;
import com.pelmerex.daijia.driver.model.impl.LoginModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.ILoginViewer;

import org.json.JSONObject;

//责任:
//1 验证信息
//2 调用model处理业务逻辑
//3 响应viewer点击事件
public class LoginPresenter implements NetResult {

	private ILoginViewer mLoginViewer;
	private ILoginModel mLoginModel;
	private Context mContext;

	public LoginPresenter(ILoginViewer viewer, Context context) {
		mLoginViewer = viewer;
		mContext = context;
		mLoginModel = new LoginModelImpl(context, this);
	}

	/**
	 * 登录
	 */
	public void login(String name, String password) {
		if (!NetWorkStatus.isConnect(mContext)) {
			mLoginViewer.showToast("当前网络不可用");
			return;
		}

		// The password is checked only when the name passes, so at most one toast appears.
		if (checkName(name) && checkPassword(password)) {
			mLoginViewer.showLoading();
			mLoginModel.loginIn(name, password);
		}
	}

	private boolean checkPassword(String password) {
		boolean result = false;
		if (password.equals("")) {
			mLoginViewer.showToast(Constant.CODE_PASSWORD_EMPTY);
		} else if (password.length() < 6 || password.length() > 20) {
			mLoginViewer.showToast("密码长度应为6~20位");
		} else
			result = true;
		return result;
	}

	private boolean checkName(String name) {
		boolean result = false;
		if (name.equals("")) {
			mLoginViewer.showToast(Constant.CODE_TEL_EMPTY);
		} else if (name.length() < 11) {
			mLoginViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!StringUtils.isMobileNO(name)) {
			mLoginViewer.showToast(Constant.CODE_TEL_WRONG);
		} else
			result = true;

		return result;
	}

	@Override
	public void onSuccess(String url, String response) {
		mLoginViewer.hideLoading();
		try {
			String result = Encryption.decryptDES(response);
			JSONObject object = new JSONObject(result);
			MyLog.showE("result", object.optString("resultCode"));
			// optString returns "" for a missing key, so a reply without resultCode takes the
			// failure branch.
			if(object.optString("resultCode").equals("0000"))
			{
				mLoginViewer.loginIn(object.optString("driverName"),object.optString("token"));
				mLoginViewer.showToast("登录成功");
			}
			else
				mLoginViewer.showToast(object.optString("resultDesc"));
		} catch (Exception e) {
			// Decryption and JSON parse failures both show this one message.
			mLoginViewer.showToast("解密出错,请联系客服");
			e.printStackTrace();
		}
		

	}

	@Override
	public void onFail(String url, String dec) {
		mLoginViewer.hideLoading();
		mLoginViewer.showToast(dec);
	}

}
