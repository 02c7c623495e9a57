/*
 * Defines integer result codes for driver operations and input checks, and getConstantString turns
 * a code into its user-facing Chinese message.
 */
package com.pelmerex.daijia.driver.config;

public class Constant {
	/**
	 * 司机成功操作
	 */
	public static final int CODE_OK=1;
	/**
	 * 手机号码位数不足
	 */
	public static final int CODE_TEL_SHORT=2;
	/**
	 * 手机格式错误
	 */
	public static final int CODE_TEL_WRONG=3;
	/**
	 * 手机号码不能为空
	 */
	public static final int CODE_TEL_EMPTY=4;
	
	/**
	 * 网络请求出错
	 */
	public static final int CODE_HTTP_ERROR=5;
	/**
	 * 加密失败
	 */
	public static final int CODE_ENCRYPTION_ERROR=6;
	/**
	 * 解密失败
	 */
	public static final int CODE_DEC_ERROR=7;
	/**
	 * 密码不能为空
	 */
	public static final int CODE_PASSWORD_EMPTY=8;
	/**
	 * 验证码不能为空
	 */
	public static final int CODE_YZM_EMPTY=9;
	
	
	/**
	 * Switches over the nine codes from 1 to 9, and any other value returns the empty string. For
	 * example, 5 gives the network request error message and 0 gives "". A new code needs its own
	 * case here, or it will map to an empty message.
	 */
	public static String getConstantString(int code){
		String mes="";
		switch(code){
			case CODE_OK:
				mes="操作成功";
				break;
			case CODE_TEL_SHORT:
				mes="手机号码位数不足";
				break;
			case CODE_TEL_WRONG:
				mes="手机号码格式错误";
				break;
			case CODE_TEL_EMPTY:
				mes="手机号码不能为空";
				break;
			case CODE_HTTP_ERROR:
				mes="网络请求异常";
				break;
			case CODE_ENCRYPTION_ERROR:
				mes="加密失败";
				break;
			case CODE_DEC_ERROR:
				mes="解密失败";
				break;
			case CODE_PASSWORD_EMPTY:
				mes="密码不能为空";
				break;
			case CODE_YZM_EMPTY:
				mes="验证码不能为空";
				break;
		}
		return mes;
	}
}
