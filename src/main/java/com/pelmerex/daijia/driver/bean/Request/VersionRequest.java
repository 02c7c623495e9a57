/*
 * Version check request that adds an appType field, defaulting to "2", to the shared request
 * fields.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 版本请求
 *
 */
public class VersionRequest extends RequstBean {
	private String appType = "2";

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
	
}
