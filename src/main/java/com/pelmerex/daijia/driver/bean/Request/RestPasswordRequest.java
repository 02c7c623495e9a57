/*
 * Password maintenance request. One class serves every step: operCode chooses between sending a
 * verification code, checking the code together with the old password, and setting the new
 * password.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 修改密码
 *
 */
public class RestPasswordRequest  extends RequstBean{
	//用户id
	private String driverPhoneNo;
	//验证码
	private String verCode;
	//修改密码的操作
	// 1:发送验证码2:执行修改密码3 验证码和原密码的验证操作
	private String operCode ;
	//新密码，加密后与服务器保持一致
	private String newPassWord;
	//老密码
	private String oldPassWord;
	
	public String getDriverPhoneNo() {
		return driverPhoneNo;
	}
	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}

	/**
	 * There is no default here, so operCode stays null until the caller picks step 1, 2 or 3.
	 */
	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public String getVerCode() {
		return verCode;
	}

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}

	public String getNewPassWord() {
		return newPassWord;
	}

	/**
	 * Pass in the already-encrypted value, because this setter stores it as given and does no
	 * encryption.
	 */
	public void setNewPassWord(String newPassWord) {
		this.newPassWord = newPassWord;
	}

	public String getOldPassWord() {
		return oldPassWord;
	}

	public void setOldPassWord(String oldPassWord) {
		this.oldPassWord = oldPassWord;
	}
	
}
