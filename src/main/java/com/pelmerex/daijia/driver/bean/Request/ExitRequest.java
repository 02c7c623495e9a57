/*
 * Logout request that adds the driver's phone number and a quit reason code to the common
 * RequstBean fields.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 退出登陆
 *
 */
public class ExitRequest extends RequstBean {
	private String phoneNum;
	
	//0：代表手动退出1:代表网络异常退出
	private String quitCode="0";

	/**
	 * Defaults to "0" (manual logout), so callers only set it for a network-error quit.
	 */
	public String getQuitCode() {
		return quitCode;
	}

	public void setQuitCode(String quitCode) {
		this.quitCode = quitCode;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
}
