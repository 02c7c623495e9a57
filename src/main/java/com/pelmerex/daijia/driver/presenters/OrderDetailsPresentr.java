/*
 * Drives an order-details screen: it places the pickup marker or plans a driving route on a Baidu
 * map, maps the order's numeric status to button text, a status label and broadcasts, and advances
 * that status on server replies. clickBtn sends the request for the current mStatus through the
 * order model, and onSuccess decrypts the reply, increments mStatus on success and redraws through
 * handleStatus. handleAction must run first, because it fills latitude and longitude and sets the
 * starting mStatus that clickBtn and clcikTop switch on. A MyTimer re-enables the button later
 * when a reservation is more than 20 minutes away.
 */
package com.pelmerex.daijia.driver.presenters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.model.IOrderModel;
import com.pelmerex.daijia.driver.model.impl.OrderDetailsImpl;
import com.pelmerex.daijia.driver.net.Encryption;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.IOrderDetailsViewer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsPresentr implements NetResult, OnGetRoutePlanResultListener {
    private IOrderDetailsViewer mViewer;
    private NewOrderResponse mOrder;
    /**
     * Starts at 1, which matches no status constant, so clickBtn and clcikTop do nothing until
     * handleAction sets a real status.
     */
    private int mStatus = 1;
    private IOrderModel mModel;
    private Context mContext;

    /**
     * Order states in the order that successful requests step through them: onSuccess adds one, so
     * SNATCHES 2 becomes SERVER 3, then ARRIVER 4, WORKING 5 and FINISH 6.
     */
    private static final int SNATCHES = 2, SERVER = 3, ARRIVER = 4, WORKING = 5, FINISH = 6, CANCEL = 7, ARRIVER_CANCEL = 8;
    private CountDownTimer mTimer;//如果当前时间与预约时间差20分钟以上，则开始计时
    private static final long TIME_ACCESSS = 1000 * 60 * 20;//提前接单时间标准
    private BaiduMap mBaiduMap;
    private double latitude, longitude;
    /**
     * Reservation times must match this pattern, and isTimeOk returns false for any string it
     * cannot parse.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Holds the latest wait dialog so the 3-second countdown in showTips can dismiss it.
     */
    private Dialog tips;
    /**
     * Phone number read once from shared preferences, or empty if none is stored, and sent with
     * each status change.
     */
    private String tel;

    public OrderDetailsPresentr(IOrderDetailsViewer mViewer, Context mContext, NewOrderResponse mOrder, BaiduMap mBaiduMap) {
        this.mViewer = mViewer;
        this.mContext = mContext;
        this.mOrder = mOrder;
        this.mBaiduMap = mBaiduMap;
        mModel = new OrderDetailsImpl(this.mContext, this);
        tel = AppConfig.getSharedPreferences(mContext).getString("user_tel", "");
    }

    /**
     * Prepares the screen for the way it was opened. It always reads the pickup coordinates first.
     * For "snatches" it shows only the pickup marker, and for "server" or "from_my_order" it takes
     * mStatus from the order and renders it. Any other action leaves mStatus at its initial value.
     */
    public void handleAction(String action) {
        mViewer.initTypeViews();
        if (mOrder.getLongitude() != null && mOrder.getLatitude() != null) {
            longitude = Double.valueOf(mOrder.getLongitude());
            latitude = Double.valueOf(mOrder.getLatitude());
        } else {
            // Without coordinates, latitude and longitude keep their previous values (0.0 on the
            // first call), and handleStatus skips drawing because it checks the same fields for
            // null.
            mViewer.showToast("无起始坐标");
        }
        if (action.equals("snatches")) {
            mStatus = SNATCHES;
            if (mOrder.getLongitude() != null && mOrder.getLatitude() != null) {
                LatLng point = new LatLng(latitude, longitude);
                BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_sx2_s);

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bd);
                mViewer.addOverlay(option);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(point, 15);
                // Zoom level 15 centres the camera on the pickup point, the same view moveToLoc
                // uses before a route exists.
                mBaiduMap.animateMapStatus(u);
            }
        } else if (action.equals("server") || action.equals("from_my_order")) {
            // The order's status string must hold one of the numeric constants; for example "4"
            // renders the arrived state.
            mStatus = Integer.valueOf(mOrder.getStatus());
            handleStatus(mStatus);
        }
    }

    /**
     * Redraws the map and the status widgets for the given status, clearing the map first so no
     * earlier marker or route remains. For driving type "3" it places only the pickup marker and
     * hides the arrival place. Otherwise it requests a driving route from pickup to arrival, which
     * onGetDrivingRouteResult draws later. Statuses without a case, such as SNATCHES, change only
     * the map.
     */
    private void handleStatus(int status) {
        mViewer.changeTop(View.VISIBLE);
        mBaiduMap.clear();
        if (!mOrder.getDrivingType().equals("3")) {
            if (mOrder.getArriveLatitude() != null && mOrder.getArriveLongitude() != null && mOrder.getLatitude() != null && mOrder.getLongitude() != null) {
                // The start comes from the fields that handleAction set, while the end is parsed
                // from the order on each call.
                PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
                PlanNode enNode = PlanNode.withLocation(new LatLng(Double.valueOf(mOrder.getArriveLatitude()),
                        Double.valueOf(mOrder.getArriveLongitude())));
                mViewer.searchRoute(this, new DrivingRoutePlanOption().from(stNode).to(enNode));
            } else {
                mViewer.showToast("坐标值获取错误,无法显示地图");
            }
        } else {
            if (mOrder.getLongitude() != null && mOrder.getLatitude() != null) {
                LatLng point = new LatLng(latitude, longitude);
                BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_sx2_s);

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bd);
                mViewer.addOverlay(option);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(point, 15);
                mBaiduMap.animateMapStatus(u);
                mViewer.hideArriverPlace();
            }
        }
        switch (status) {
            case ARRIVER:
                mViewer.changeBtnText("行程开始");
                mViewer.changeStatusText("已到达", R.drawable.icon_phone);
                if (mOrder.getRemarks() != null) {
                    if (mOrder.getRemarks().length() > 0)
                        mViewer.showRemark(mOrder.getRemarks());
                }
                // Announces the new state to other components, with the status as a string, for
                // example "4" for ARRIVER.
                mContext.sendBroadcast(new Intent("com.pelmerex.driver.CHANGE_STATE")
                        .putExtra("message", mOrder.getOrderNo())
                        .putExtra("state", status + ""));
                break;
            case SERVER:
                mViewer.changeBtnText("我已到达");
                mViewer.changeStatusText("待服务", R.drawable.icon_phone);
                if (mOrder.getRemarks() != null) {
                    if (mOrder.getRemarks().length() > 0)
                        mViewer.showRemark(mOrder.getRemarks());
                }
                break;
            case FINISH:
                // A completed order has no further action, so the button is hidden. When the view
                // is reached through onSuccess, the amount comes from the server reply through
                // getMoney.
                mViewer.changeBtnVis(View.INVISIBLE);
                if (mOrder.getTotalAmount() != null)
                    mViewer.changeStatusText("已完成\n¥" + mOrder.getTotalAmount(), 0);
                else
                    mViewer.changeStatusText("已完成", 0);
                mContext.sendBroadcast(new Intent("com.pelmerex.driver.WORK_FINISHED")
                        .putExtra("message", mOrder.getOrderNo()));
                break;
            case CANCEL:
                mViewer.changeBtnVis(View.INVISIBLE);
                mViewer.changeStatusText("已取消", 0);
                break;
            case WORKING:
                mViewer.changeBtnText("行程结束");
                mViewer.changeStatusText("服务中", 0);
                mViewer.hideRemarks();
                // Same state broadcast as ARRIVER, carrying "5".
                mContext.sendBroadcast(new Intent("com.pelmerex.driver.CHANGE_STATE")
                        .putExtra("message", mOrder.getOrderNo())
                        .putExtra("state", status + ""));
                break;
            case ARRIVER_CANCEL:
                mViewer.changeBtnVis(View.INVISIBLE);
                if (mOrder.getTotalAmount() != null)
                    mViewer.changeStatusText("已取消\n¥" + mOrder.getTotalAmount(), 0);
                else
                    mViewer.changeStatusText("已取消", 0);
                break;
        }

    }

    /**
     * After a connectivity check, sends the request that matches mStatus; the reply arrives in
     * onSuccess or onFail, which both hide the loading view. SERVER passes "2", ARRIVER "3", and
     * WORKING "4" plus "10" to changeStatus. FINISH, CANCEL and the initial value send nothing.
     */
    public void clickBtn() {
        if (NetWorkStatus.isConnect(mContext)) {
            switch (mStatus) {
                case SNATCHES:
                    mViewer.showLoading();
                    // Reads the phone number from preferences again under the same key as the tel
                    // field.
                    mModel.snatchesOrder(SNATCHES, mViewer.getOrderNo(), AppConfig.getSharedPreferences(mContext).getString("user_tel", ""));
                    break;
                case SERVER:
                    // An early reservation shows a tip and starts MyTimer instead of sending the
                    // request.
                    if (isTimeOk(mOrder.getReservationTime())) {
                        mViewer.showLoading();
                        mModel.changeStatus(SERVER, mViewer.getOrderNo(), "2", null, mViewer.getDriveringType(), tel);
                    } else {
                        showTips();
                    }
                    break;
                case ARRIVER:
                    mViewer.showLoading();
                    mModel.changeStatus(ARRIVER, mViewer.getOrderNo(), "3", null, mViewer.getDriveringType(), tel);
                    break;
                case WORKING:
                    mViewer.showLoading();
                    mModel.changeStatus(WORKING, mViewer.getOrderNo(), "4", "10", mViewer.getDriveringType(), tel);
                    break;
            }
        } else
            mViewer.showToast("当前网络不可用");
    }

    /**
     * Shows the wait dialog and dismisses it after 3000 ms, ignoring the ticks that come each
     * second.
     */
    private void showTips() {
        tips = DialogTools.getTips(mContext);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                tips.dismiss();
            }
        }.start();
    }

    /**
     * Cancels the pending MyTimer, if there is one; isTimeOk calls this before starting a new
     * timer, so only one countdown runs at a time.
     */
    public void stopTimer() {
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Dials only in the SERVER and ARRIVER states, and it dials the parameter, not the stored tel
     * field. ACTION_CALL places the call without opening the dialer, which on Android needs the
     * CALL_PHONE permission.
     */
    public void clcikTop(String tel) {
        if (mStatus == SERVER || mStatus == ARRIVER) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            mContext.startActivity(intent);
        }
    }

    private boolean isOK(String reslut) throws JSONException {
        JSONObject object = new JSONObject(reslut);
        String code = object.optString("resultCode");
        if (code.equals("0000"))
            return true;
        else
            return false;
    }

    /**
     * Returns the server's description, or an empty string when the key is missing.
     */
    private String getResultDesc(String reslut) throws JSONException {
        return new JSONObject(reslut).optString("resultDesc");
    }

    /**
     * Handles each order-model reply. On "0000" it advances mStatus by one and redraws; a
     * successful snatch first marks the order "3" and broadcasts the whole order. Other codes show
     * the server's description: "0006" or "9995" then call checkOut, "3015" shows the finished
     * view with the returned amount without changing mStatus, and "3013" or "3019" broadcast a
     * cancel and go back.
     */
    @Override
    public void onSuccess(String status, String response) {
        mViewer.hideLoading();
        try {
            String result = Encryption.decryptDES(response);
            JSONObject object = new JSONObject(result);
            MyLog.showE("result", result);
            String code = object.optString("resultCode");
            if (code.equals("0000")) {
                if (mStatus == SNATCHES) {
                    mOrder.setStatus("3");
                    mContext.sendBroadcast(new Intent("com.pelmerex.driver.SNATCHES_SUCCESS")
                            .putExtra("message", mOrder));
                }
                // Example: ARRIVER 4 becomes WORKING 5, and handleStatus then shows the end-trip
                // button and sends the state broadcast.
                mStatus++;
                if (mStatus == FINISH) {
                    mOrder.setTotalAmount(getMoney(result));
                }
                handleStatus(mStatus);
            } else {
                mViewer.showToast(getResultDesc(result));
                if (code.equals("0006") || code.equals("9995")) {
                    mViewer.checkOut();
                } else if (code.equals("3015")) {
                    mOrder.setTotalAmount(getMoney(result));
                    handleStatus(FINISH);
                } else if (code.equals("3013") || code.equals("3019")) {
                    mContext.sendBroadcast(new Intent("com.pelmerex.driver.ORDER_CANCEL")
                            .putExtra("message", mOrder.getOrderNo()));
                    mViewer.back();
                }
            }
        } catch (Exception e) {
            // A JSON failure and any other exception, decryption included, get separate toasts.
            if (e instanceof JSONException) {
                mViewer.showToast("解析出错,请联系客服");
            } else {
                mViewer.showToast("解密出错,请联系客服");
            }
            e.printStackTrace();
        }
    }

    /**
     * Reads totalAmount from the decrypted reply. It returns an empty string, never null, when the
     * key is missing or the text is not JSON.
     */
    private String getMoney(String result) {
        String m = "";
        try {
            m = new JSONObject(result).optString("totalAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Only hides the loading view; mStatus stays unchanged, so the next click sends the same
     * request.
     */
    @Override
    public void onFail(String url, String dec) {
        mViewer.hideLoading();
    }

    //判断当前查看的时间是否到了可以接单的时间
    //因为可能会提前接单，因此先判断是否提前20分钟，是则接单，否则提示到时间
    private boolean isTimeOk(String time) {
        // Example: a reservation 60 minutes away gives a difference of 3,600,000 ms, above the
        // 1,200,000 ms limit, so a MyTimer of 2,400,000 ms starts and false is returned. A
        // reservation 15 minutes away returns true. An unparsable time returns false without
        // starting a timer.
        boolean isOk = false;
        Calendar c = Calendar.getInstance();
        try {
            long curTime = c.getTimeInMillis();
            long resTime = format.parse(time).getTime();
            MyLog.showE("Format", format.format(new Date(resTime)));
            MyLog.showE("FORMAT", "curTime=" + curTime + "--resTime=" + resTime);
            if (resTime - curTime > TIME_ACCESSS) {
                stopTimer();
                mTimer = new MyTimer(resTime - curTime - TIME_ACCESSS, 1000);
                mTimer.start();
            } else
                isOk = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * Countdown that, when it ends, only re-enables the viewer's button at the start of the
     * 20-minute window; its ticks are ignored.
     */
    private class MyTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mViewer.setBtnEnable(true);
        }
    }

    //查看当前坐标
    public void moveToLoc() {
        // Before a route is drawn, centres on the pickup point at zoom 15; after that, fits the
        // whole route on screen.
        if (routeOverlay == null) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(latitude, longitude), 15);
            mBaiduMap.animateMapStatus(u);
        } else {
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * Set only when a driving route is drawn, and read by moveToLoc.
     */
    private OverlayManager routeOverlay = null;

    /**
     * Only driving routes are requested here, so walking and transit results are ignored.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error shows a not-found toast and draws nothing.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有歧义时不绘制路线
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Keeps the overlay for moveToLoc and draws only the first route line. It clears the
            // map so the pickup marker does not stay, then zooms to fit the route.
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            mBaiduMap.clear();
            overlay.addToMap();
            overlay.zoomToSpan();

        }

    }

    /**
     * Route overlay with its own start and end icons; the start icon is the same one used for the
     * pickup marker.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_sx2_s);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_sx2_x);
        }
    }
}
