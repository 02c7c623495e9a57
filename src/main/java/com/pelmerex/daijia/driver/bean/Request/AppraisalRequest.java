/*
 * Review-page request; its private fields become JSON keys of the same names when RequestClient
 * serializes it.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 评价查询
 *
 */
public class AppraisalRequest extends RequstBean {
	//司机手机号码
	private String driverPhone;
	//页码
	private String pageNo;

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

}
