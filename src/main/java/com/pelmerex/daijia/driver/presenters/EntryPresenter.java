/*
 * Runs the start-up version check and, when asked, downloads and installs a new package.
 * checkVersion goes to the model, whose reply lands in onSuccess or onFail. A newer server version
 * makes the viewer offer an update; any other result moves it on to the main screen. downAPK
 * starts a download thread that posts to a main-looper handler, and on completion that handler
 * launches the installer.
 */
package com.pelmerex.daijia.driver.presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.NetUrl;
import com.pelmerex.daijia.driver.model.IEntryModel;
import com.pelmerex.daijia.driver.model.impl.EntryModelImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.DownFileThread;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.IEntryViewer;

import org.json.JSONObject;

import java.io.File;

public class EntryPresenter implements NetResult {

	private IEntryViewer mViewer;
	private IEntryModel mModel;
	private Context mContext;

	// 下载进度与结果
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AppConfig.MSG_SD_MEMORY_NOTENOUGH:
				downFail("SD卡空间不足");
				break;
			case AppConfig.MSG_SDCARD_NOTMOUNT:
				downFail("SD卡不可用");
				break;
			case AppConfig.MSG_ERROR:
				downFail("下载失败");
				break;
			case AppConfig.MSG_PROGRESS_UPDATE:
				// arg1 carries the progress value that the download thread posts.
				mViewer.updateProgress(msg.arg1);
				break;
			case AppConfig.MESSAGE_DOWNLOAD_END:
				// 安装下载的apk
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// msg.obj must be the downloaded File; any other object fails this cast.
				intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				mViewer.finished();
				break;
			}
		}
	};

	public EntryPresenter(IEntryViewer viewer, Context context) {
		mViewer = viewer;
		mContext = context;
		mModel = new EntryModelImpl(this, context);
	}

	/**
	 * 检查版本
	 */
	public void checkVersion() {
		if (!NetWorkStatus.isConnect(mContext)) {
			mViewer.setWarning();
			return;
		}
		mModel.checkVersion();
	}

	/**
	 * 下载新版本
	 */
	public void downAPK() {
		new DownFileThread(mContext, handler, NetUrl.DOWNLOAD).start();
	}

	private void downFail(String text) {
		mViewer.showToast(text);
		mViewer.toMainFunction();
	}

	// 版本号逐段比较,newest比current新返回true
	private boolean isNewer(String newest, String current) {
		// Parts are split on dots and compared as integers, so "1.10" is newer than "1.9". A
		// missing part counts as 0, so "1.2" against "1.2.0" returns false. A non-numeric part
		// throws, and onSuccess catches it.
		String[] n = newest.split("\\.");
		String[] c = current.split("\\.");
		for (int i = 0; i < Math.max(n.length, c.length); i++) {
			int a = i < n.length ? Integer.parseInt(n[i].trim()) : 0;
			int b = i < c.length ? Integer.parseInt(c[i].trim()) : 0;
			if (a != b)
				return a > b;
		}
		return false;
	}

	@Override
	public void onSuccess(String url, String response) {
		try {
			String result = Encryption.decryptDES(response);
			MyLog.showE("result", result);
			JSONObject object = new JSONObject(result);
			if (object.optString("resultCode").equals("0000")) {
				String version = mViewer.getVersion();
				// A null local version skips the comparison and goes straight to the main screen.
				if (version != null && isNewer(object.optString("versionNo"), version))
					mViewer.showUpdateSelect();
				else
					mViewer.toMainFunction();
			} else {
				mViewer.showToast(object.optString("resultDesc"));
				mViewer.toMainFunction();
			}
		} catch (Exception e) {
			mViewer.showToast("解密出错,请联系客服");
			mViewer.toMainFunction();
			e.printStackTrace();
		}
	}

	@Override
	public void onFail(String url, String dec) {
		// A failed check leaves the viewer in the warning state instead of moving on to the main
		// screen.
		mViewer.setWarning();
		mViewer.showToast(dec);
	}
}
