/*
 * Loads the driver's income list for the phone number kept in shared preferences. getIncomeList
 * checks the network and the number, then asks the model for the given page and operCode.
 * onSuccess decrypts the reply, parses it with Gson into IncomeResponse, and on "0000" passes it
 * to the viewer with mode 1 or 0 according to the url value "1" or "0". Codes 0006 and 9995 also
 * call checkOut.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.daijia.driver.bean.Response.IncomeResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.model.IIncomeModel;
import com.pelmerex.daijia.driver.model.impl.IncomeModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IIncomeViewer;

public class IncomePresenter implements NetResult {
	private Gson gs = new Gson();
	private IIncomeViewer mViewer;
	private IIncomeModel mModel;
	private Context mContext;
	private String tel;

	public IncomePresenter(IIncomeViewer mViewer, Context mContext) {
		this.mViewer = mViewer;
		this.mContext = mContext;
		mModel = new IncomeModelImpl(mContext, this);
		// Read once here, so a number saved later is not seen by this presenter.
		tel = AppConfig.getSharedPreferences(mContext).getString(
				"user_tel", "");

	}

	public void getIncomeList(String operCode, int page) {
		if (!NetWorkStatus.isConnect(mContext)) {
			mViewer.showToast("当前网络不可用");
			return;
		}

		// An empty number fails the first test and returns without a toast; check's empty branch
		// is never reached from here.
		if (!tel.equals("") && check(tel)) {
			mViewer.showLoading();
			// The page number is sent as text, e.g. 2 becomes "2".
			mModel.getIncome("http://service.example:8071/generationDriveService/queryDriverbalance.htm", tel, page + "", operCode);
		}

	}

	private boolean check(String name) {
		boolean result = false;
		if (name.equals("")) {
			mViewer.showToast(Constant.CODE_TEL_EMPTY);
		} else if (name.length() < 11) {
			mViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!StringUtils.isMobileNO(name)) {
			mViewer.showToast(Constant.CODE_TEL_WRONG);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onSuccess(String url, String response) {
		mViewer.hideLoading();

		try {
			String result = Encryption.decryptDES(response);
			MyLog.showE("result", result);

			IncomeResponse datas = gs.fromJson(result, IncomeResponse.class);
			
			if (datas.getResultCode().equals("0000")) {
				
				// A successful reply whose url is neither "1" nor "0" changes nothing on screen.
				if (url.equals("1")) {
					 mViewer.initViews(1, datas);
				} else if (url.equals("0")) {
					 mViewer.initViews(0, datas);
				}

			} else {
				mViewer.showToast(datas.getResultDesc());
				
				// These two codes call checkOut after their description is shown.
				if (datas.getResultCode().equals("0006") || datas.getResultCode().equals("9995")) {
					mViewer.checkOut();

				}

			}
		} catch (Exception e) {
			// Every exception, including a Gson parse failure or a null result code, shows this
			// same message.
			mViewer.showToast("解密失败");
			e.printStackTrace();
		}

	}

	@Override
	public void onFail(String url, String dec) {
		mViewer.hideLoading();
		mViewer.showToast(dec);

	}
}
