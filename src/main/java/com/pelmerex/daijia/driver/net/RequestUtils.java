/*
 * Small helpers for request fields: a timestamp string to the second, and an MD5 digest in hex.
 */
package com.pelmerex.daijia.driver.net;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RequestUtils {
	/**
	 * 请求时间戳
	 */
	public static String getNetMessageExt() {
		// The result is always 14 digits with zero-padded fields, so the strings sort by time.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * 小写十六进制MD5
	 */
	public static String getMD5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Masking to 0..255 and then %02x gives two lowercase hex digits per byte, 32
				// characters in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
