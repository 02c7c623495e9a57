/*
 * Order-grab request carrying a phone number and an order number. operCode defaults to "1", so a
 * new instance grabs the order; set it to "2" to report arrival instead.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 抢单
 *
 */
public class SnatchesRequest extends RequstBean {
	//司机手机号码
	private String phoneNum;
	
	//订单编号
	private String orderNo;
	//操作码
	//1：抢单2：司机到达
	private String operCode="1";
	
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOperCode() {
		return operCode;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	
}
