/*
 * Plain data holder for one of the driver's orders, read and written through paired getters and
 * setters. The amount is the exception and has only a getter. Every field, coordinates and codes
 * included, is kept as a string. Callers must therefore parse coordinates before doing arithmetic,
 * and compare codes as text against the values noted beside each field.
 */
package com.pelmerex.daijia.driver.bean;

/**
 * 司机的订单
 *
 */
public class MyOrder {
	//订单号
	private String orderNum;
	//客户姓名
	private String cusName;
	//客户电话
	private String phoneNum;
	//性别 1:男
	private String sex;
	//出发地
	private String startPlace;
	//目的地
	private String destination;
	//出发地纬度
	private String latitude;
	//出发地经度
	private String longitude;
	//目的地纬度
	private String arriveLatitude;
	//目的地经度
	private String arriveLongitude;
	//预约时间
	private String reservationTime;
	//驾驶方式 1:酒后代驾 2:机场接送 3:商务代驾
	private String drivingType;
	//订单状态 2:派单中 3:待服务 4:已到达 5:服务中 6:已完成 7、8:已取消
	private String status;
	//备注
	private String remarks;
	//金额
	private String totalAmount;

	/**
	 * The order number is the only identifier held here, so code that matches orders across lists
	 * must compare it with equals.
	 */
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStartPlace() {
		return startPlace;
	}

	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * The start latitude is text and stays null until set, so parsing it needs a null check as
	 * well as a number-format check.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Destination coordinates are kept apart from the start pair, so a route needs all four
	 * strings present.
	 */
	public String getArriveLatitude() {
		return arriveLatitude;
	}

	public void setArriveLatitude(String arriveLatitude) {
		this.arriveLatitude = arriveLatitude;
	}

	public String getArriveLongitude() {
		return arriveLongitude;
	}

	public void setArriveLongitude(String arriveLongitude) {
		this.arriveLongitude = arriveLongitude;
	}

	public String getReservationTime() {
		return reservationTime;
	}

	public void setReservationTime(String reservationTime) {
		this.reservationTime = reservationTime;
	}

	/**
	 * The driving type is a string code compared by value. The field note gives meanings only for
	 * "1" to "3".
	 */
	public String getDrivingType() {
		return drivingType;
	}

	public void setDrivingType(String drivingType) {
		this.drivingType = drivingType;
	}

	/**
	 * The status is a string code, so compare with equals; for example, both "7" and "8" have to
	 * be checked to detect a cancelled order.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * There is no matching setter, so code holding a MyOrder can read the amount but cannot change
	 * it.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}

}
