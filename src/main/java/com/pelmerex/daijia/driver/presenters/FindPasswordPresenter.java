/*
 * Handles the forgot-password screen: it checks the phone number, the verification code and the
 * new password, sends requests through the model it builds with itself as callback target, and
 * turns decrypted JSON replies into toasts and view changes. A reply of "0000" to a code request
 * stores the returned code and starts a 60-second countdown. Reset proceeds only when the typed
 * code equals that stored code and the countdown is still running. onSuccess tells the two replies
 * apart by URL.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;
import android.os.CountDownTimer;

import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.IFindPasswordModel;
import com.pelmerex.daijia.driver.model.impl.FindPasswordModelImpel;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IFindPasswordViewer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//责任:
//1 验证信息
//2 调用model处理业务逻辑
//3 响应viewer点击事件
public class FindPasswordPresenter implements NetResult {

	private IFindPasswordViewer mViewer;
	private CountDownTimer mTimer;
	private IFindPasswordModel model;
	private Context ctx;
	private String tempVerCode = null;
	/**
	 * Starts true, becomes false on every tick and true again on finish; checkYzm rejects a
	 * matching code while it is true, so a code is accepted only while the countdown runs.
	 */
	private boolean isZero = true;

	public FindPasswordPresenter(IFindPasswordViewer Viewer, Context ctx) {
		mViewer = Viewer;
		this.ctx = ctx;
		model = new FindPasswordModelImpel(this, ctx);
		// Runs for 60000 ms and ticks every 1000 ms, showing the remaining whole seconds and
		// keeping the button disabled until onFinish re-enables it.
		mTimer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {

				if (mViewer != null) {
					// Integer division drops the fraction, e.g. 59999 ms left shows "59秒".
					mViewer.yzmCountDown(millisUntilFinished / 1000 + "秒");
					mViewer.enableBtn(false);
					isZero = false;
				}
			}

			public void onFinish() {
				if (mViewer != null) {
					mViewer.yzmCountDown("获取验证码");
					mViewer.enableBtn(true);
					isZero = true;
				}

			}
		};

	}

	/**
	 * 停止倒计时
	 */
	public void stopCountDown() {
		// CountDownTimer.cancel does not call onFinish, so isZero and the button keep the values
		// from the last tick.
		if (mTimer != null)
			mTimer.cancel();
	}

	/**
	 * 请求验证码
	 */
	public void check(String tel) {
		if (!NetWorkStatus.isConnect(ctx)) {
			mViewer.showToast("当前网络不可用");
			return;
		}

		// handleTel shows its own toast when it returns false, so nothing more is needed here.
		if (handleTel(tel)) {
			mViewer.showLoading();
			model.check(tel, "http://service.example:8071/generationDriveService/getvercode.htm");
		}

	}

	/**
	 * 重置密码
	 */
	public void reset(String tel, String yzm, String password) {
		if (!NetWorkStatus.isConnect(ctx)) {
			mViewer.showToast("当前网络不可用");
			return;
		}

		// && short-circuits, so only the first failing check shows a toast and later checks are
		// not run.
		if (handleTel(tel) && checkYzm(yzm) && checkPassword(password)) {
			mViewer.showLoading();
			model.reset(tel, yzm, password, "http://service.example:8071/generationDriveService/passWordMaintain.htm");
		}

	}

	/**
	 * 状态的转换
	 */
	public void changePasswordState(boolean state) {
		if (state)
			mViewer.showPassword();
		else
			mViewer.hidePassword();
	}

	private boolean checkYzm(String yzm) {
		boolean result = false;
		if (yzm.equals("")) {
			mViewer.showToast(Constant.CODE_YZM_EMPTY);
		} else {
			// tempVerCode stays null until a code request succeeds, so any code typed before that
			// is reported as wrong.
			if (tempVerCode == null || !tempVerCode.equals(yzm)) {
				mViewer.showToast("验证码错误");
			} else {
				if (isZero) {
					mViewer.showToast("验证码失效");
				} else
				{
					result = true;
				}
					
			}
		}
		return result;
	}

	private boolean checkPassword(String pd) {
		boolean result = false;

		if (pd.equals("")) {
			mViewer.showToast("密码不能为空");
		} else if (!isStringOK(pd)) {
			mViewer.showToast("密码不能包含中文或长度不能大于20小于6位");
		} else {
			result = true;
		}

		return result;
	}

	public boolean isStringOK(String str) {
		// Anchors make find() match the whole string: 6 to 20 characters from letters, digits and
		// @!#$%^&*.~, e.g. "abc123" passes, "ab12" is too short, "abc 123" fails on the space.
		Pattern pattern = Pattern.compile("^[@A-Za-z0-9!#$%^&*.~]{6,20}$");
		Matcher matcher = pattern.matcher(str);
		return matcher.find();
	}

	private boolean handleTel(String tel) {
		boolean result = false;
		if (tel.equals("")) {
			mViewer.showToast(Constant.CODE_TEL_EMPTY);
		} else if (tel.length() < 11) {
			mViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!StringUtils.isMobileNO(tel)) {
			mViewer.showToast(Constant.CODE_TEL_WRONG);
		} else
			result = true;

		return result;
	}

	@Override
	public void onSuccess(String url, String response) {
		mViewer.hideLoading();

		// 处理验证码
		if (url.equals("http://service.example:8071/generationDriveService/getvercode.htm")) {
			handleYzmResult(response);
		} else {
			// 处理重置密码的返回
			handleRestPassword(response);
		}
	}

	private void handleRestPassword(String response) {
		try {
			// The reply is DES-decrypted before parsing; a decryption failure lands in the
			// non-JSON branch of the catch.
			String result = Encryption.decryptDES(response);
			JSONObject object = new JSONObject(result);
			MyLog.showE("result", object.toString());

			if (object.optString("resultCode").equals("0000")) {

				mViewer.showToast("重置成功");
				mViewer.back();

			} else
				mViewer.showToast(object.optString("resultDesc"));

		} catch (Exception e) {
			// JSONException separates parse failures from decryption failures so each shows its
			// own message.
			if (e instanceof JSONException) {
				mViewer.showToast("解析出错,请联系客服");

			} else {
				mViewer.showToast("解密出错,请联系客服");

			}
			e.printStackTrace();

		}
	}

	private void handleYzmResult(String response) {

		try {
			String result = Encryption.decryptDES(response);
			JSONObject object = new JSONObject(result);
			MyLog.showE("result", object.optString("resultCode"));

			if (object.optString("resultCode").equals("0000")) {
				// optString returns "" when verCode is absent, and that value becomes the code the
				// user must type.
				tempVerCode = object.optString("verCode");
				mViewer.showToast("信息已发送,请注意查收");
				mTimer.start();
			} else
				mViewer.showToast(object.optString("resultDesc"));

		} catch (Exception e) {
			if (e instanceof JSONException) {
				mViewer.showToast("解析出错,请联系客服");

			} else {
				mViewer.showToast("解密出错,请联系客服");

			}
			e.printStackTrace();

		}
	}

	@Override
	public void onFail(String url, String dec) {
		mViewer.hideLoading();
		mViewer.showToast(dec);
	}

}
