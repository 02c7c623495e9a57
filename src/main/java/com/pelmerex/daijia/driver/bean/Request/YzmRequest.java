/*
 * Single-field request; phoneNum becomes its only JSON key from this class.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 获取验证码
 *
 */
public class YzmRequest extends RequstBean {
	//司机手机号码
	private String phoneNum;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

}
