/*
 * Order-list request for one page; the fields become same-named JSON keys when serialized, so
 * renaming a field renames its key.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 订单查询
 *
 */
public class MyOrderRequest extends RequstBean {
	//司机手机号码
	private String driverPhoneNo;
	//页码
	private String pageNo;

	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

}
