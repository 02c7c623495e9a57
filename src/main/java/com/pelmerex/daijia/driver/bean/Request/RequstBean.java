/*
 * Base class for every request object. Each instance stamps a timestamp and a digest when it is
 * built, and carries fixed defaults for source, user type and token.
 */
package com.pelmerex.daijia.driver.bean.Request;

import com.pelmerex.daijia.driver.net.RequestUtils;

/**
 * 操作请求的基类 
 *
 */
public abstract class RequstBean {
	private String sourceApp="2";
	private String token="0";
	private String userType="2";
	private String timestamp;
	private String digest;

	/**
	 * The digest comes from the same timestamp, so the pair is set once here and has no setters;
	 * build a new request to get fresh values.
	 */
	public RequstBean(){
		timestamp=RequestUtils.getNetMessageExt();
		digest=RequestUtils.getMD5(timestamp);
	}
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public String getSourceApp() {
		return sourceApp;
	}
	public String getDigest() {
		return digest;
	}
	public String getTimestamp() {
		return timestamp;
	}
	
}
