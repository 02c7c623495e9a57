/*
 * Income-query request whose field names become JSON keys when RequestClient serializes it.
 * operCode picks unsettled or settled orders, and pageNo is sent as text.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 收益查询
 *
 */
public class IncomeRequest extends RequstBean {
	//司机手机号码
	private String driverPhoneNo;
	//0:未结算 1:已结算
	private String operCode;
	//页码
	private String pageNo;

	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

}
