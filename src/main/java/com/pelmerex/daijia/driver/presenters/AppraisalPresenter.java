/*
 * Loads the driver's customer reviews page by page and hands them to the viewer. loadDatas checks
 * the network and the stored phone number, then asks the model for the next page. The model
 * reports back through onSuccess or onFail. Only a success code advances page, so after a failure
 * the next call retries the same page.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerex.daijia.driver.bean.AppraisalContent;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.config.NetUrl;
import com.pelmerex.daijia.driver.model.IAppraisalModel;
import com.pelmerex.daijia.driver.model.impl.AppraisalModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IAppraisalViewer;

import org.json.JSONObject;

import java.util.List;

public class AppraisalPresenter implements NetResult {

	private IAppraisalViewer mViewer;
	private IAppraisalModel mModel;
	private Gson gs = new Gson();
	private Context mContext;
	// 已加载的页数
	private int page = 0;
	// 是否已显示"加载更多"
	private boolean footShown = false;

	public AppraisalPresenter(IAppraisalViewer viewer, Context context) {
		mViewer = viewer;
		mContext = context;
		mModel = new AppraisalModelImpl(context, this);
	}

	/**
	 * 加载下一页评价
	 */
	public void loadDatas() {
		if (!NetWorkStatus.isConnect(mContext)) {
			mViewer.showToast("当前网络不可用");
			return;
		}
		// An empty stored number skips the request without a toast; a non-empty one goes to
		// checkName, which shows its own toast when it fails.
		String tel = AppConfig.getSharedPreferences(mContext).getString("user_tel", "");
		if (!tel.equals("") && checkName(tel)) {
			mViewer.showLoading();
			// Requests the page after the last one loaded, which is page 1 on the first call.
			mModel.loadDatas(NetUrl.APPRAISAL, tel, page + 1);
		}
	}

	private boolean checkName(String name) {
		boolean flag = false;
		if (name.length() < 11) {
			mViewer.showToast(Constant.CODE_TEL_SHORT);
		} else if (!StringUtils.isMobileNO(name)) {
			mViewer.showToast(Constant.CODE_TEL_WRONG);
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onSuccess(String url, String response) {
		mViewer.hideLoading();
		try {
			String result = Encryption.decryptDES(response);
			MyLog.showE("result", result);
			JSONObject object = new JSONObject(result);
			String code = object.optString("resultCode");
			if (code.equals("0000")) {
				page++;
				mViewer.setSource(object.optString("evaluationScore"));
				mViewer.setAppraisalCount(object.optString("evaluationCount"));
				// A missing evaluationList falls back to an empty array, so initList receives an
				// empty list rather than null.
				List<AppraisalContent> list = gs.fromJson(object.optString("evaluationList", "[]"),
						new TypeToken<List<AppraisalContent>>() {}.getType());
				mViewer.initList(list);
				mViewer.showListView(mViewer.getDataSize() == 0 ? View.GONE : View.VISIBLE);
				// pagingSum is the total page count. With 3 pages, loads 1 and 2 leave the footer
				// shown and load 3 hides it. A missing pagingSum reads as 0, which hides the
				// footer.
				if (page < object.optInt("pagingSum")) {
					// footShown makes the footer switch on once, not on every page.
					if (!footShown) {
						mViewer.changeFoot(true);
						footShown = true;
					}
				} else {
					mViewer.changeFoot(false);
					footShown = false;
				}
			} else {
				mViewer.showToast(object.optString("resultDesc"));
				// These two codes also send the viewer to checkOut after the toast.
				if (code.equals("0006") || code.equals("9995")) {
					mViewer.checkOut();
				}
			}
		} catch (Exception e) {
			// A JSON parse failure also lands here, not only a decryption failure.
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
