/*
 * String checks; a mobile number must be 11 digits, starting with 1 and then a digit from 3 to 9,
 * and null fails.
 */
package com.pelmerex.daijia.driver.utils;

import java.util.regex.Pattern;

public class StringUtils {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
