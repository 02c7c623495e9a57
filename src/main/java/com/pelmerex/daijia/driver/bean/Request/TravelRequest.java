/*
 * Stop-point query request that adds only the driver's phone number to the common RequstBean
 * fields.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 停靠点请求
 *
 */
public class TravelRequest extends RequstBean {
	//司机编号
	private String driverPhoneNo;

	public String getDriverPhoneNo() {
		return driverPhoneNo;
	}

	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}
	
}
