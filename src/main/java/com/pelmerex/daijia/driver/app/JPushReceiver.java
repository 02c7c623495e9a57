/*
 * Receives JPush broadcasts and branches on the intent action. A registration id is only logged,
 * custom messages and received notifications are decrypted and rebroadcast inside the app, and an
 * opened notification launches NewOrderActivity. Nothing is kept between calls; each broadcast is
 * handled on its own.
 */
package com.pelmerex.daijia.driver.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.app.activities.NewOrderActivity;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.utils.MyLog;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "广播接受";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction());
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			MyLog.showE(TAG,bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			MyLog.showE(TAG,"收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			pushMesToMain(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			MyLog.showE(TAG,"收到了通知");
			// Notifications take the same path as custom messages, so both send their
			// EXTRA_MESSAGE text on to the app-internal broadcast.
			pushMesToMain(context,bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			MyLog.showE(TAG,"用户点击打开了通知");
			Intent i = new Intent(context, NewOrderActivity.class);  //自定义打开的界面
			// An empty order list is passed, so NewOrderActivity gets no orders from this intent.
			i.putParcelableArrayListExtra("order_list", new ArrayList<NewOrderResponse>());
			// Needed because the start comes from a receiver context, which has no activity task
			// of its own.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	//解密消息后发送一个广播,把消息传出去
	private void pushMesToMain(Context context,Bundle bundle){
		String result = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		try {
			// If decryption throws, the catch below only prints the stack trace and no broadcast
			// is sent.
			result = Encryption.decryptDES(result);
			Intent intent = new Intent("com.pelmerex.driver.MES_TO_MAIN_ACTION");
			// Limiting the broadcast to this package keeps other apps from receiving the decrypted
			// message.
			intent.setPackage(context.getPackageName());
			intent.putExtra("message",result);
			//发送广播
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 把所有的 intent extra 数据拼成字符串
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
