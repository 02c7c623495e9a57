/*
 * Base for replies. Subclasses inherit resultCode and resultDesc, where "0000" means success; the
 * presenters show resultDesc for any other code.
 */
package com.pelmerex.daijia.driver.bean.Response;

/**
 * 返回的基类
 *
 */
public class ResposneBean {
	//返回码 0000:成功
	private String resultCode;
	//返回描述
	private String resultDesc;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

}
