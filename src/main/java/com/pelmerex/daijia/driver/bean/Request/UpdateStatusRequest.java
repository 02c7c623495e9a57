/*
 * Order status update request. operCode chooses between updating the distance to the pickup point
 * and reporting arrival at the destination, and drivingType tells an operating driver from a
 * full-time driver.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 更新订单的请求
 *
 */
public class UpdateStatusRequest extends RequstBean {
	//1、司机更新距离打车点的距离
	//2、司机到达目的地
	private String operCode;
	//司机手机号码
	private String driverPhoneNo;
	//订单号
	private String orderNo;
	//驾驶方式
	//1、运营司机
	//2、专职司机
	private String drivingType;
	//距离代叫点的距离
	private String drivingRange;
	
	public String getDriverPhoneNo() {
		return driverPhoneNo;
	}
	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}
	public String getDrivingType() {
		return drivingType;
	}
	public void setDrivingType(String drivingType) {
		this.drivingType = drivingType;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	/**
	 * Unlike SnatchesRequest, there is no default, so it must be set before the request is sent.
	 */
	public String getOperCode() {
		return operCode;
	}
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}
	public String getDrivingRange() {
		return drivingRange;
	}
	/**
	 * The range is stored as a string and passed on unparsed, so its units and format are whatever
	 * the caller supplies.
	 */
	public void setDrivingRange(String drivingRange) {
		this.drivingRange = drivingRange;
	}
	
	
}
