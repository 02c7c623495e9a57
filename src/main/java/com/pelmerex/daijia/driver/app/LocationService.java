/*
 * Runs a background service that tracks the device location with the Baidu location client and
 * periodically reports it to the server. onCreate loads the saved phone number into both request
 * objects, configures the client and starts a timer that sets canSend; onStartCommand starts
 * locating. Every fix updates the stored coordinates and MyApp. When canSend is set, the fix is
 * posted together with an order query whose decrypted reply is broadcast within the app. A
 * successful reply clears canSend, so uploads wait for the timer to set it again.
 */
package com.pelmerex.daijia.driver.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmerex.daijia.driver.bean.Request.LocationRequest;
import com.pelmerex.daijia.driver.bean.Request.TravelRequest;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.utils.MyLog;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class LocationService extends Service {
    private static final String TAG = "LocalService";
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private String latitude, longitude;
    private MyApp app;
    /**
     * Shared gate between the timer thread and the location listener: true means the next fix is
     * uploaded; a successful reply clears it.
     */
    private boolean canSend = false;
    private LocationRequest request = new LocationRequest();
    private Timer mTimer = new Timer();
    private TravelRequest mTravelRequest = new TravelRequest();
    /**
     * Only raises the send flag; the network work happens on the next location callback.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            canSend = true;
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (MyApp) getApplication();
        // An empty string is stored when no phone number has been saved.
        request.setPhoneNum(AppConfig.getSharedPreferences(this).getString("user_tel", ""));
        mTravelRequest.setDriverPhoneNo(AppConfig.getSharedPreferences(this).getString("user_tel", ""));
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        // First sets canSend after 10 s, then every 30 s; with the 10 s scan span this allows
        // about one upload per 30 s while requests succeed.
        mTimer.schedule(task, 10000,30000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationClient.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        MyLog.showE("des", "结束");
        mTimer.cancel();
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 获取实例,用于返回同一的服务
     */
    public class LocalBinder extends Binder {
        LocationService getService() {
            return LocationService.this;
        }

    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            // Shares the latest fix with the rest of the app through MyApp, even when no upload is
            // due.
            if (app != null) {
                app.setLatitude(location.getLatitude());
                app.setLongitude(location.getLongitude());
            }
            // Fixes between timer ticks only update the fields above; nothing is sent.
            if (canSend) {
                MyLog.showE("位置 :", "lon:" + longitude + "$lat:" + latitude + "定位方式" + location.getLocType());
                request.setLongitude(longitude);
                request.setLatitude(latitude);
                request.setPosition(location.getAddrStr());
                // The token is read on each send, so a newer stored token is picked up; "0" is
                // sent when none is stored.
                request.setToken(AppConfig.getSharedPreferences(LocationService.this).getString(AppConfig.TOKEN, "0"));
                mTravelRequest.setToken(AppConfig.getSharedPreferences(LocationService.this).getString(AppConfig.TOKEN, "0"));
                try {
                    // Both posts are issued for the same fix and complete independently; either
                    // one succeeding clears canSend.
                    RequestClient.post(LocationService.this,
                            "http://server.example:8071/generationDriveService/coordinateInfo.htm", request,new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    MyLog.showE(TAG, throwable.toString());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    canSend = false;
                                    try {
                                        MyLog.showE(TAG, Encryption.decryptDES(responseString));
                                    } catch (Exception e) {
                                        // A reply that cannot be decrypted is only reported with a
                                        // toast; canSend has already been cleared.
                                        Toast.makeText(LocationService.this, "解密错误", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                    RequestClient.post(LocationService.this,
                            "http://server.example:8071/generationDriveService/driverOrderQueryTdb.htm", mTravelRequest, new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    MyLog.showE(TAG, throwable.toString());
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    canSend = false;
                                    try {
                                        MyLog.showE(TAG, Encryption.decryptDES(responseString));
                                        // Receivers of this action get the decrypted order-query
                                        // reply under the key "message"; the broadcast is limited
                                        // to this package.
                                        sendBroadcast(new Intent("com.pelmerex.driver.ADD_TRAVL")
                                                .setPackage(getPackageName())
                                                .putExtra("message", Encryption.decryptDES(responseString)));

                                    } catch (Exception e) {
                                        Toast.makeText(LocationService.this, "解密错误", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    Toast.makeText(LocationService.this, "加密错误", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Called from onCreate, so these options are in place before onStartCommand starts the client.
     */
    private void initLocation() {

        // The 10000 ms scan span set below gives the listener a fix about every 10 s, three per 30
        // s timer period.
        LocationClientOption option = new LocationClientOption();

        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //返回百度经纬度坐标
        option.setCoorType("bd09ll");

        //定位请求的间隔，单位ms
        option.setScanSpan(10000);

        //需要地址信息
        option.setIsNeedAddress(true);

        //使用gps
        option.setOpenGps(true);

        option.setLocationNotify(true);

        //需要位置语义化结果
        option.setIsNeedLocationDescribe(true);

        //需要POI结果
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        //不过滤GPS仿真结果
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);


    }
}
