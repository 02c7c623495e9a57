/*
 * Holds app-wide keys and codes: preference and extra keys, action-style names, list refresh modes
 * and download message codes. It also provides a lazily created singleton and an accessor for the
 * default SharedPreferences.
 */
package com.pelmerex.daijia.driver.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConfig {
	public static final String HAS_LOGIN="has_login";
	public static final String LOGIN_INFO="login_info";

	public static final String SNATCHES="snatches";

//返回的信息
	public static final String MES="message";
//返回的状态
	public static final String STATE="state";
	public static final String SERVER="server";
//交互状态码
	public static final int REFRSH=0;
	/**
	 * REFRSH and LOAD_MORE are the distinct values 0 and 1. The int codes in this class overlap,
	 * for example LOAD_MORE and MSG_SD_MEMORY_NOTENOUGH are both 1, so compare each code only
	 * within its own group.
	 */
	public static final int LOAD_MORE=1;
	//姓名
	public static final String USER_NAME="user_name";
	//密码
	public static final String USER_PASSWORD="user_password";
	//司机电话
	public static final String USER_TEL="user_tel";
	
	//登陆成功后的令牌
	public static String TOKEN="user_token";
	//订单信息
	public static final String ODRER_LIST="order_list";
	//抢单信息
	public static final String ORDER_ACTION="action";
	public static final String ORDER_CONSTANT="constant";
	/**
	 * These names share the com.pelmerex.driver prefix, and both the sending side and the
	 * listening side must use the same constant for the names to match.
	 */
	public static final String ORDER_CANCEL="com.pelmerex.driver.ORDER_CANCEL";
	//是否是刚进去
	public static final String IS_FIRST_ENTRY="is_first_entry";
	//时间控制
	public static final long TIME=2*60*1000;
	//定时更新
	public static final String CHANGE_STATE="com.pelmerex.driver.CHANGE_STATE";
	//接收信息
	public static final String MES_TO_MAIN_ACTION="com.pelmerex.driver.MES_TO_MAIN_ACTION";
	public static final String ADD_TRAVL="com.pelmerex.driver.ADD_TRAVL";
	//再次进入MyOrderActivity
	public static final String FROM_MY_ORDER="from_my_order";
	public static final String SNATCHES_SUCCESS="com.pelmerex.driver.SNATCHES_SUCCESS";
	public static final String WORK_FINISHED="com.pelmerex.driver.WORK_FINISHED";
	/**
	 * Assigned only inside getAppConfig, from the context of the first caller.
	 */
	private Context mContext;
	private static AppConfig appConfig;
	/**
	 * The first call creates the instance and keeps that call's context. Every later call returns
	 * the same object and ignores its context argument.
	 */
	public static AppConfig getAppConfig(Context context){
		if(appConfig==null){
			appConfig=new AppConfig();
			appConfig.mContext=context;
		}
		return appConfig;
	}
	/**
	 * Static and independent of the singleton: each call fetches the default preferences for the
	 * context it is given.
	 */
	public static SharedPreferences getSharedPreferences(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * SD卡内存不足
	 */
	public static final int MSG_SD_MEMORY_NOTENOUGH=1;
	/**
	 * SD不可用
	 */
	public static final int MSG_SDCARD_NOTMOUNT=2;
	/**
	 * 下载失败
	 */
	public static final int MSG_ERROR=3;
	/**
	 * 进度更新
	 */
	public static final int MSG_PROGRESS_UPDATE=4;
	/**
	 * 下载完成
	 */
	public static final int MESSAGE_DOWNLOAD_END=5;
	//记忆地图位置
	/**
	 * 地图可见则为true,不可见则为false
	 */
	public static String SHOW_MAP_DOWN="show_map_down";
	/**
	 * Like SHOW_MAP_DOWN and TOKEN, this field is not final, so other code can reassign it at
	 * runtime.
	 */
	public static String NEVER_DOWN="never_down";
}
