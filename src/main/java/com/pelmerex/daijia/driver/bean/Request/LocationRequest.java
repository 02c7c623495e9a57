/*
 * Carries a driver position upload. The coordinates are strings, so the caller formats them, and
 * each field name becomes a JSON key when RequestClient serializes the bean.
 */
package com.pelmerex.daijia.driver.bean.Request;

/**
 * 上传司机位置
 *
 */
public class LocationRequest extends RequstBean {
	//司机手机号码
	private String phoneNum;
	//经度
	private String longitude;
	//纬度
	private String latitude;
	//地址
	private String position;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
