/*
 * Downloads a URL on its own thread into a fixed update.apk under /sdcard/update and reports every
 * outcome to the caller's Handler. run first checks for an SD card and for enough free space; if
 * either check fails, it sends only that message and writes nothing. During the copy it sends
 * progress percentages, then a final message carrying the File. Any exception is reported as
 * MSG_ERROR. isLocalMemoryEnough and filesize are standalone helpers that run does not call.
 */
package com.pelmerex.daijia.driver.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.pelmerex.daijia.driver.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 提示下载等进度条
 */
@SuppressLint("SdCardPath")
public class DownFileThread extends Thread {
	private String url;
	private Context context;
	private Handler handler;
	private String fileName = "update.apk";

	public DownFileThread(Context context, Handler handler, String url) {
		this.context = context;
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		super.run();
		// prepare gives this thread a Looper for the length of run. The quit just before loop at
		// the end makes loop return at once instead of blocking.
		Looper.prepare();
		try {
			URL url_ = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			// getContentLength returns -1 when the server sends no length; the length > 0 check
			// below then skips progress messages.
			int length = conn.getContentLength();
			MyLog.showE("length", "" + length);
			boolean SDexist = FileUtils.checkSDCard();
			File file = null;
			if (SDexist) {
				if (isSdMemoryEnough(length)) {
					File downloadDir = FileUtils.creatSDDir("/sdcard/update");

					file = new File(downloadDir, fileName);
					// Any earlier download is deleted so the stream writes into a fresh file.
					if (file.exists()) {
//						如果已经存在这个文件，就删掉
						file.delete();
					}

				} else {
					handler.sendEmptyMessage(AppConfig.MSG_SD_MEMORY_NOTENOUGH);
				}
			} else {
				handler.sendEmptyMessage(AppConfig.MSG_SDCARD_NOTMOUNT);
			}
			// file stays null when the card is missing or too full, and the thread ends after
			// sending that message.
			if (file != null) {
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buf = new byte[2048];
				int numRead = 0;
				int countRead = 0;
				conn.connect();
				int responseCode = conn.getResponseCode();
				if (responseCode < 400) {
					while ((numRead = is.read(buf)) != -1) {
						fos.write(buf, 0, numRead);
						countRead += numRead;
						// Progress is sent as arg1 and computed in long to avoid int overflow,
						// e.g. 512000 of 2048000 bytes gives 25.
						if (length > 0)
							handler.sendMessage(handler.obtainMessage(AppConfig.MSG_PROGRESS_UPDATE,
									(int) (countRead * 100L / length), 0));
					}
				} else {
					handler.sendEmptyMessage(AppConfig.MSG_ERROR);
				}
				is.close();
				fos.close();
				conn.disconnect();
				handler.sendMessage(handler.obtainMessage(AppConfig.MESSAGE_DOWNLOAD_END, file));

			}

		} catch (Exception e) {
			handler.sendEmptyMessage(AppConfig.MSG_ERROR);
			e.printStackTrace();
		}

		Looper.myLooper().quit();
		Looper.loop();
	}

	/**
	 * Free bytes are available blocks times block size and must cover length plus a 10 KB margin,
	 * e.g. 1000 free blocks of 4096 bytes (4,096,000) fit any length up to 4,085,760.
	 */
	public boolean isSdMemoryEnough(int length) {
		File path = Environment.getExternalStorageDirectory();
		StatFs statfs = new StatFs(path.getPath());
		int blocksize = statfs.getBlockSize();
		long availaBlock = statfs.getAvailableBlocks();
		long availSdSize = (availaBlock * blocksize);

		if (availSdSize >= length + 10 * 1024) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares the available RAM that ActivityManager reports against length in bytes.
	 */
	public boolean isLocalMemoryEnough(int length) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem > length;
	}

	/**
	 * Divides by 1024 at most twice with integer truncation, e.g. 3,500,000 becomes 3417 KB and
	 * then 3 MB, giving {"3","MB"}. Sizes below 1024 get no unit.
	 */
	public String[] filesize(long size) {
		String strSize = "";
		if (size >= 1024) {
			strSize = "KB";
			size /= 1024;
			if (size >= 1024) {
				strSize = "MB";
				size /= 1024;
			}
		}
		DecimalFormat df = new DecimalFormat();
		df.setGroupingSize(3);
		return new String[] { df.format(size), strSize };
	}
}
