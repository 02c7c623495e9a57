/*
 * Shows one order's details on a Baidu map and lets the driver act on it. onCreate binds the
 * views, reads an "action" string and the order parcel from the intent, and prepares the map and a
 * route search. It then hands the order and map to OrderDetailsPresentr, which drives the screen
 * through the IOrderDetailsViewer callbacks: button text and state, panel visibility, overlays,
 * route searches, toasts, a loading dialog and logout. Clicks are routed back to the presenter.
 * onDestroy releases the search and the map and stops the presenter's timer.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.OrderDetailsPresentr;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.IOrderDetailsViewer;
import com.umeng.analytics.MobclickAgent;

public class OrderDetailsActivity extends BeanActivity implements IOrderDetailsViewer
{
    /**
     * Assigned by OrderDetailsActivity$$ViewBinder when ButterKnife.bind runs; package access lets
     * that binder write them directly.
     */
    @Bind(R.id.btn_in_order_details)
    Button btnInOrderDetails;
    @Bind(R.id.call_in_info2)
    TextView callInInfo2;
    @Bind(R.id.name_in_info2)
    TextView nameInInfo2;
    @Bind(R.id.date_in_info2)
    TextView dateInInfo2;
    @Bind(R.id.time_in_info2)
    TextView timeInInfo2;
    @Bind(R.id.start_in_info2)
    TextView startInInfo2;
    @Bind(R.id.end_in_info2)
    TextView endInInfo2;
    @Bind(R.id.whole_in_info2)
    RelativeLayout wholeInInfo2;

    @Bind(R.id.map_in_order_details)
    MapView mapInOrderDetails;
    @Bind(R.id.find_in_order_details)
    ImageButton findInOrderDetails;

    @Bind(R.id.type_top1_in_order)
    TextView typeTop1InOrder;
    @Bind(R.id.name_in_top1_order)
    TextView nameInTop1Order;
    @Bind(R.id.date_in_top1_order)
    TextView dateInTop1Order;
    @Bind(R.id.start_address_in_top1_order)
    TextView startAddressInTop1Order;
    @Bind(R.id.tips_in_order_detial)
    TextView tipsInOrderDetial;

    /**
     * Passed unchanged to handleAction; null when the intent has no "action" extra.
     */
    private String action = null;
    private Dialog loading;
    /**
     * The order parceled under the "constant" key. Most callbacks below call its getters without a
     * null check, so the activity needs that extra.
     */
    private NewOrderResponse mOrder;
    private OrderDetailsPresentr mPresentr;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;

    /**
     * One instance serves every searchRoute call; each call replaces its listener.
     */
    private RoutePlanSearch mSearch = null;    // 搜索模块

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_order_details);
        // Must follow setting the layout and come before any use of the bound fields below.
        ButterKnife.bind(this);
        action = getIntent().getStringExtra("action");
        mOrder = getIntent().getParcelableExtra("constant");
        mapInOrderDetails.showZoomControls(false);
        mapInOrderDetails.showScaleControl(false);
        mBaiduMap = mapInOrderDetails.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mSearch = RoutePlanSearch.newInstance();
        // Built last, so the bound fields, the map and mSearch are all set before handleAction
        // runs.
        mPresentr = new OrderDetailsPresentr(this, this, mOrder, mBaiduMap);
        mPresentr.handleAction(action);
    }

    /**
     * Only these three ids reach this method; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.btn_in_order_details, R.id.whole_in_info2, R.id.find_in_order_details})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_in_order_details:
                mPresentr.clickBtn();
                break;
            case R.id.whole_in_info2:
                // getTel yields an empty string when the order has no phone number, never null.
                mPresentr.clcikTop(getTel());
                break;
            case R.id.find_in_order_details:
                mPresentr.moveToLoc();
                break;
        }
    }


    @Override
    String setTitle() {
        return "订单详情";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showToast(int code) {
        // The numeric code is turned into display text by Constant.getConstantString.
        String text = Constant.getConstantString(code);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls show the same
        // dialog.
        if (loading == null) {
            loading = DialogTools.loadingDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Before any showLoading, loading is null and the call does nothing.
        if (loading != null && loading.isShowing())
        {
            loading.dismiss();
        }
    }

    @Override
    public void changeBtnText(String text) {
        btnInOrderDetails.setText(text);
    }

    @Override
    public void setBtnEnable(boolean enable) {
        btnInOrderDetails.setEnabled(enable);
    }

    @Override
    public void changeBtnVis(int vis) {
        btnInOrderDetails.setVisibility(vis);
    }

    @Override
    public void changeTop(int vis) {
        // The field is null after unbind, and this check skips the change then.
        if (wholeInInfo2!=null)
        {
            wholeInInfo2.setVisibility(vis);
        }
    }

    @Override
    public void initTypeViews() {

        // The second panel starts hidden; changeTop is the only method here that can show it
        // again.
        wholeInInfo2.setVisibility(View.GONE);

        // A null sex shows the bare name. "1" appends 先生 (Mr), and any other value, including
        // empty, appends 女士 (Ms). For example, name "A" with sex "1" displays "A先生" in both
        // panels.
        if (mOrder.getSex()==null){
            nameInTop1Order.setText(mOrder.getName());
            nameInInfo2.setText(mOrder.getName());
        }else {
            if (mOrder.getSex().equals("1")){
                nameInTop1Order.setText(mOrder.getName()+"先生");
                nameInInfo2.setText(mOrder.getName()+"先生");
            }
            else {
                nameInTop1Order.setText(mOrder.getName()+"女士");
                nameInInfo2.setText(mOrder.getName()+"女士");
            }
        }

        // Reservation time and start place each fill both panels, and an empty value leaves both
        // views untouched.
        if (!StringUtils.isEmpty(mOrder.getReservationTime())) {
            dateInTop1Order.setText(mOrder.getReservationTime());
        }
        if (!StringUtils.isEmpty(mOrder.getStartPlace()))
        {
            startAddressInTop1Order.setText(mOrder.getStartPlace());
        }
        if (!StringUtils.isEmpty(mOrder.getReservationTime())) {
            dateInInfo2.setText(mOrder.getReservationTime());
        }
        if (!StringUtils.isEmpty(mOrder.getStartPlace()))
        {
            startInInfo2.setText(mOrder.getStartPlace());
        }
        if (!StringUtils.isEmpty(mOrder.getDestination()))
        {
            endInInfo2.setText(mOrder.getDestination());
        }
    }

    @Override
    public void changeStatusText(String text, int sourceId) {
        callInInfo2.setText(text);
        // sourceId is a drawable resource placed below the text; the three zeros leave no drawable
        // on the other sides.
        callInInfo2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, sourceId);
    }

    @Override
    public String getTel() {
        // Falls back to an empty string so callers such as clcikTop never receive null.
        String tel = "";
        if (mOrder.getPhoneNum()!=null){
            MyLog.showE("tel",mOrder.getPhoneNum());
            tel = mOrder.getPhoneNum();
        }
        return tel;
    }

    @Override
    public String getOrderNo() {
        // Same fallback as getTel: an absent order number becomes an empty string.
        return mOrder.getOrderNo()!=null?mOrder.getOrderNo():"";
    }

    @Override
    public String getDriveringType() {
        return mOrder.getDrivingType()!=null?mOrder.getDrivingType():"";
    }

    @Override
    public void addOverlay(OverlayOptions markerOption) {
        mBaiduMap.addOverlay(markerOption);
    }

    @Override
    public void searchRoute(OnGetRoutePlanResultListener listener, DrivingRoutePlanOption option) {
        // The listener is set before the search starts, so the result of this search is delivered
        // to it.
        mSearch.setOnGetRoutePlanResultListener(listener);
        mSearch.drivingSearch(option);
    }

    @Override
    public void hideArriverPlace() {
        endInInfo2.setVisibility(View.GONE);
    }

    @Override
    public void showRemark(String remarks) {
        // Empty remarks keep the previous text, but the view is made visible either way.
        if (!StringUtils.isEmpty(remarks))
        {
            tipsInOrderDetial.setText(remarks);
        }
        tipsInOrderDetial.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemarks() {
        tipsInOrderDetial.setVisibility(View.GONE);
    }

    @Override
    public void checkOut() {
        // Logout: the stored login flag is set to false, written with apply, which saves in the
        // background. Location service and push are stopped next, and then the login screen opens.
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", false);
        editor.apply();
        // 关闭定位服务
        Intent stop_ser = new Intent(this, LocationService.class);
        stopService(stop_ser);
        // 关闭推送
        JPushInterface.stopPush(getApplicationContext());
        // 应用内登出
        Intent it = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, an existing LoginActivity in the task has the activities above it
        // closed; if there is none, a new one is started.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        mapInOrderDetails.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        mapInOrderDetails.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the search and map created in onCreate and stops the presenter's timer before
        // the superclass tears down the activity.
        mSearch.destroy();
        mPresentr.stopTimer();
        mapInOrderDetails.onDestroy();
        super.onDestroy();
    }
}
