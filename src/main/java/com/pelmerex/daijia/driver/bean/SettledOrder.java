/*
 * Read-only view of one order in the income list, with getters only. The start and end places are
 * named trainAddress and getAddress, so the destination getter is getGetAddress.
 */
package com.pelmerex.daijia.driver.bean;

/**
 * 收益中的订单
 *
 */
public class SettledOrder {
	//客户姓名
	private String cusName;
	//预约时间
	private String reservationTime;
	//出发地
	private String trainAddress;
	//目的地
	private String getAddress;
	//驾驶方式
	private String drivingType;
	//金额
	private String totalAmount;

	public String getCusName() {
		return cusName;
	}

	public String getReservationTime() {
		return reservationTime;
	}

	public String getTrainAddress() {
		return trainAddress;
	}

	public String getGetAddress() {
		return getAddress;
	}

	public String getDrivingType() {
		return drivingType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

}
