/*
 * Builds Android dialogs from fixed layouts and returns them already on screen. Every public
 * factory starts from newDialog, which creates the dialog, shows it at once, sizes it to the
 * display width and allows cancel by outside touch. The factory then swaps in its own content view
 * and centers it. createDialog fills a title and body into the one- or two-button layout, and
 * createToast adds a close button on top of that. The loading, tips and quit dialogs also swallow
 * the back key and block outside touch, so only their own views can close them.
 */
package com.pelmerex.daijia.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmerex.daijia.driver.R;

import java.util.Calendar;

public class DialogTools {
	/**
	 * createDialog picks a layout only for DIALOG_ONEBUTTON and DIALOG_TWOBUTTON; any other value
	 * keeps the bare base window from newDialog at bottom gravity.
	 */
	public static final int DIALOG_ONEBUTTON = 1;
	public static final int DIALOG_TWOBUTTON = 2;
	public static final int DIALOG_DOWNLOAD = 3;
	public static final int SELECT_TIME = 4;
	
	/**
	 * A null title or content leaves that view's layout text unchanged. A non-null value needs
	 * both hint_popwindows and text_popwindows_content in the chosen layout.
	 */
	public static Dialog createDialog(Context context, int type, String title,
			Spanned content) {
		Dialog dialog = createDialog(context, type);
		if (title != null) {
			TextView text = (TextView) dialog.findViewById(R.id.hint_popwindows);
			text.setText(title);
		}
		if (content != null) {
			TextView text = (TextView) dialog
					.findViewById(R.id.text_popwindows_content);
			text.setText(content);
		}

		return dialog;
	}

	private static Dialog createDialog(Context context, int type) {
		Dialog dialog = newDialog(context);
		switch (type) {
		case DIALOG_ONEBUTTON:
			dialog.getWindow().setContentView(R.layout.dialog_onebutton);
			dialog.getWindow().setGravity(Gravity.CENTER);
			break;
		case DIALOG_TWOBUTTON:
			dialog.getWindow().setContentView(R.layout.dialog_twobutton);
			dialog.getWindow().setGravity(Gravity.CENTER);
			break;
		}

		return dialog;

	}

	private static Dialog newDialog(Context context) {
		// show() runs before any sizing, so every factory that builds on this method hands back a
		// dialog that is already visible.
		Dialog dialog = new Dialog(context, R.style.FullHeightDialogTheme);
		dialog.show();
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		window.setGravity(Gravity.BOTTOM);

		WindowManager windowManager = window.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		LayoutParams lp = dialog.getWindow().getAttributes();
		// lp.width replaces the MATCH_PARENT set above with the display's width in pixels.
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
		window.setWindowAnimations(R.style.animiStyle);
		dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		// This outside-touch cancel is the default; the loading, tips and quit dialogs turn it off
		// again.
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	
	
//	加载
	public static Dialog loadingDialog(Context context){
		Dialog dialog = newDialog(context);
		dialog.getWindow().setContentView(R.layout.dialog_loading);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		// Returning true for KEYCODE_BACK consumes both the down and up events, so back never
		// cancels the dialog; other keys return false and are handled normally.
		dialog.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					return true;
				}
				return false;
			}
		});
		return dialog;
	}

	public static Dialog getTips(Context context) {
		Dialog dialog = newDialog(context);
		dialog.getWindow().setContentView(R.layout.dialog_tips);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					return true;
				}
				return false;
			}
		});
		return dialog;
	}

	/**
	 * Null content returns null instead of a dialog, so callers must check the result. Any other
	 * string, empty included, is parsed as HTML, e.g. "<b>x</b>" shows a bold x.
	 */
	public static Dialog createToast(Context context, String content) {
		if (content != null) {
			if (content.length() > 0) {
				return createToast(context, Html.fromHtml(content));
			} else {
				return createToast(context, Html.fromHtml(""));
			}
		} else {
			return null;
		}
	}
	
	public static Dialog createToast(Context context, Spanned content){
		// Passing a null title keeps the layout's own title. The dialog is final so the click
		// listener can capture it and dismiss it.
		final Dialog dialog = createDialog(context, DIALOG_ONEBUTTON, null, content);
		Button bt = (Button) dialog.findViewById(R.id.button_pop_onebutton_left);
		bt.setText("关闭");
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		return dialog;
	}
	
	/**
	 * 退出登录的dialog
	 * @param context
	 * @return
	 */
	public static Dialog QuitDialog(Context context){
		// No listeners are set on this layout's views here, and back and outside touch are
		// blocked, so the caller must wire up a view that dismisses the dialog.
		Dialog dialog = newDialog(context);
		dialog.getWindow().setContentView(R.layout.dialog_quit);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					return true;
				}
				return false;
			}
		});
		return dialog;
	}
	
	/**
	 * 地图的下载
	 * @param context
	 * @return
	 */
	public static Dialog mapDown(Context context){
		// Unlike the quit and loading dialogs, this one keeps back-key and outside-touch cancel
		// from newDialog.
		Dialog dialog = newDialog(context);
		dialog.getWindow().setContentView(R.layout.dialog_down_map);
		dialog.getWindow().setGravity(Gravity.CENTER);
		return dialog;
	}
	
	
	private Calendar calendar = Calendar.getInstance();
	
	private int selectHour, selectMinute, selectDay;
	private int currentHour;
	private int currentMinute;
	private int currentDay;
	
	private TextView tv_cancel,tv_ok;
	private String selectTime, selectDate;
	private PopupWindow pw;
}
