/*
 * Collects the server endpoints the driver app calls. Each URL is a full literal on the same host,
 * port and service path, and IP holds just that host and port, with no scheme or path. The
 * password endpoint serves all three steps chosen by RestPasswordRequest's operCode. The last
 * entry points to a static HTML page rather than an .htm handler.
 */
package com.pelmerex.daijia.driver.config;

/**
 * Has no instance state, because every member is a static final string.
 */
public class NetUrl {

	/**
	 * The download address shares its host and service path with the API endpoints, so it must
	 * move together with them.
	 */
	public static final String DOWNLOAD="http://api.driver-service.example:8071/generationDriveService/androidDriver.htm";
	/**
	 * None of the URLs are built from IP, so changing the server means editing IP and every full
	 * literal in this class together.
	 */
	public static final String IP="api.driver-service.example:8071";
	//手机验证码的请求
	public static final String YZM="http://api.driver-service.example:8071/generationDriveService/getvercode.htm";
	//司机登陆请求接口
	public static final String LOGIN="http://api.driver-service.example:8071/generationDriveService/driLogin.htm";
	//订单查询
	public static final String MY_ORDER="http://api.driver-service.example:8071/generationDriveService/driverOrderQuery.htm";
	//版本查询
	public static final String VERSION="http://api.driver-service.example:8071/generationDriveService/getVersionNo.htm";
	//司机信息
	public static final String INFO="http://api.driver-service.example:8071/generationDriveService/queryDriverInfo.htm";
	//修改密码(1:发送验证码2:执行修改密码3 验证码和原密码的验证操作)
	public static final String PASSWORD="http://api.driver-service.example:8071/generationDriveService/passWordMaintain.htm";
	//收益查询
	public static final String INCOME="http://api.driver-service.example:8071/generationDriveService/queryDriverbalance.htm";
	//评价查询
	public static final String APPRAISAL="http://api.driver-service.example:8071/generationDriveService/cusGetEvaDriverInfo.htm";
	//退出登陆
	public static final String QUITE="http://api.driver-service.example:8071/generationDriveService/quitLogin.htm";
	//抢单
	public static final String SNATCH_ORDER="http://api.driver-service.example:8071/generationDriveService/driverGrabOne.htm";
	//停靠点
	public static final String TRAVLE="http://api.driver-service.example:8071/generationDriveService/driverOrderQueryTdb.htm";
	//定时更新状态
	public static final String UPDAE_ORDER="http://api.driver-service.example:8071/generationDriveService/updateOrderStatus.htm";
	//上传位置
	public static final String DRIVER_LOCATION="http://api.driver-service.example:8071/generationDriveService/coordinateInfo.htm";
	//问题解答和入驻申请
	public static final String PROBLEM="http://api.driver-service.example:8071/generationDriveService/views/daijiahtml/qus2.html";
}
