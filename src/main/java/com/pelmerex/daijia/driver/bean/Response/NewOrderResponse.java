/*
 * Pushed new-order data that travels between components inside Intents and Bundles as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same fifteen strings in one
 * fixed order, then the receive time as a long and the viewed flag as one byte. A Parcel carries
 * no field names, so adding, removing or reordering a field in one method without the other shifts
 * every later value. CREATOR is the static entry point the framework uses to rebuild instances
 * from that stream.
 */
package com.pelmerex.daijia.driver.bean.Response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送的新订单(在Intent和Bundle中传递)
 *
 */
public class NewOrderResponse implements Parcelable {
	//订单号
	private String orderNo;
	//客户姓名
	private String name;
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
	//收到的时间
	private long receiveTime;
	//是否已查看
	private boolean hasLooked;

	/**
	 * Constructor for code that builds an order through setters; the strings start null,
	 * receiveTime starts at 0 and hasLooked starts false.
	 */
	public NewOrderResponse() {
	}

	/**
	 * Reads in exactly the order that writeToParcel writes. readString returns null for a string
	 * written as null, so null fields survive the round trip.
	 */
	protected NewOrderResponse(Parcel in) {
		orderNo = in.readString();
		name = in.readString();
		phoneNum = in.readString();
		sex = in.readString();
		startPlace = in.readString();
		destination = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		arriveLatitude = in.readString();
		arriveLongitude = in.readString();
		reservationTime = in.readString();
		drivingType = in.readString();
		status = in.readString();
		remarks = in.readString();
		totalAmount = in.readString();
		receiveTime = in.readLong();
		// Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
		hasLooked = in.readByte() != 0;
	}

	/**
	 * Parcelable requires this field; the framework looks up this static field by name to unparcel
	 * the type.
	 */
	public static final Creator<NewOrderResponse> CREATOR = new Creator<NewOrderResponse>() {
		@Override
		public NewOrderResponse createFromParcel(Parcel in) {
			return new NewOrderResponse(in);
		}

		@Override
		public NewOrderResponse[] newArray(int size) {
			// Used when unparceling arrays; every slot in the returned array starts null.
			return new NewOrderResponse[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns zero because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must mirror the constructor. For example, writing totalAmount before
		// remarks without changing the reader would swap those two values on the receiving side.
		dest.writeString(orderNo);
		dest.writeString(name);
		dest.writeString(phoneNum);
		dest.writeString(sex);
		dest.writeString(startPlace);
		dest.writeString(destination);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(arriveLatitude);
		dest.writeString(arriveLongitude);
		dest.writeString(reservationTime);
		dest.writeString(drivingType);
		dest.writeString(status);
		dest.writeString(remarks);
		dest.writeString(totalAmount);
		dest.writeLong(receiveTime);
		// Booleans go out as one byte, 1 for true and 0 for false, because the reader decodes a
		// byte.
		dest.writeByte((byte) (hasLooked ? 1 : 0));
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
	 * Coordinates are strings and need parsing before any arithmetic; a null means the value was
	 * never set, or was parceled as null.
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

	public String getDrivingType() {
		return drivingType;
	}

	public void setDrivingType(String drivingType) {
		this.drivingType = drivingType;
	}

	/**
	 * The status is a string code, so compare it with equals against values such as "2"; using ==
	 * would compare references.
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

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * The unit is whatever the caller passed to setReceiveTime; nothing in this class sets it.
	 */
	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * The flag starts false and changes only through setHasLooked or by unparceling.
	 */
	public boolean isHasLooked() {
		return hasLooked;
	}

	public void setHasLooked(boolean hasLooked) {
		this.hasLooked = hasLooked;
	}

}
