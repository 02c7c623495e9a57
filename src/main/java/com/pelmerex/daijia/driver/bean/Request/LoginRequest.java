/*
 * Login request; phoneNum and password are serialized to JSON as set, and RequestClient then
 * encrypts the whole body.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 司机登陆
 *
 */
public class LoginRequest extends RequstBean {
	//司机手机号码
	private String phoneNum;
	//密码
	private String password;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
