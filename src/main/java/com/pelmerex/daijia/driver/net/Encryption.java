/*
 * Turns request text into DES-encrypted Base64 text and back. Both directions build a fresh DES
 * cipher from the fixed key, in ECB mode with PKCS5 padding, and use UTF-8 for the text.
 */
package com.pelmerex.daijia.driver.net;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求与返回的DES加解密(Base64文本)
 */
public class Encryption {
	private static final String KEY = "pelmerex";

	public static String encryptDES(String text) throws Exception {
		byte[] result = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
		// NO_WRAP keeps the output on one line, and decryptDES decodes with the same flag so the
		// two sides agree.
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	public static String decryptDES(String text) throws Exception {
		byte[] result = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
		return new String(result, "UTF-8");
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return cipher;
	}
}
