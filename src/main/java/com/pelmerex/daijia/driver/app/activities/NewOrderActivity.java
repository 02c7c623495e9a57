/*
 * Shows incoming orders on a Baidu map for the driver. onCreate reads the order list from the
 * launching intent, sets up the map and the info panel, and hands both to a NewOrderPresenter. The
 * presenter then drives the screen through the INewOrderViewer callbacks showInfo, setInfo and
 * getLoc. Its message receiver is registered in initViews and unregistered in onDestroy. Each
 * onResume asks it to handle the data again, and taps on the info panel or the locate button are
 * forwarded to it.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.MyApp;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.presenters.NewOrderPresenter;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.views.INewOrderViewer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 新的订单展示
public class NewOrderActivity extends BeanActivity implements INewOrderViewer {
    private BaiduMap mBaiduMap;
    private MapView mMap;
    private UiSettings mUiSettings;

    /**
     * Null when the launching intent carries no "order_list" extra, because
     * getParcelableArrayListExtra returns null in that case.
     */
    private ArrayList<NewOrderResponse> datas;
    private NewOrderPresenter mPresenter;

    private TextView nameInInfo, typeInInfo, dateInInfo, addressInInfo;
    private RelativeLayout wholeInInfo;
    private ImageButton move;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_new_order);
        // Every starter passes an "order_list" extra (an empty one from a push notification); it
        // is handed to the presenter unchecked.
        datas = getIntent().getParcelableArrayListExtra("order_list");
        // Must run after the layout is set, since every findViewById in initViews looks in that
        // layout.
        initViews();
    }

    private void initViews() {
        mMap = (MapView) findViewById(R.id.map_in_new_order);
        nameInInfo = (TextView) findViewById(R.id.name_in_top1_order);
        typeInInfo = (TextView) findViewById(R.id.type_top1_in_order);
        dateInInfo = (TextView) findViewById(R.id.date_in_top1_order);
        addressInInfo = (TextView) findViewById(R.id.start_address_in_top1_order);
        wholeInInfo = (RelativeLayout) findViewById(R.id.whole_in_info);
        move = (ImageButton) findViewById(R.id.move_in_new_order);

        // 不显示放大缩小按钮
        mMap.showZoomControls(false);
        // 不显示比例标尺
        mMap.showScaleControl(false);
        //百度地图UI组件
        mBaiduMap = mMap.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);

        // datas must already be read at this point, which is why onCreate assigns it before
        // calling initViews; the presenter receives the viewer, a context, the list and the map.
        mPresenter = new NewOrderPresenter(this, NewOrderActivity.this, datas, mBaiduMap);
        // Paired with unregisterReceiver in onDestroy, so it runs once per activity instance.
        mPresenter.registerMessageReceiver();

        wholeInInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.toOrderDetails();
            }
        });

        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.moveToLoc();
            }
        });
    }

    @Override
    String setTitle() {
        return "新的订单";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showInfo(int vis) {
        MyLog.showE("NewOrder", "设置显示");
        wholeInInfo.setVisibility(vis);
    }

    @Override
    public void setInfo(NewOrderResponse response) {
        if (!StringUtils.isEmpty(response.getName())) {
            nameInInfo.setText(response.getName());
        }
        if (!StringUtils.isEmpty(response.getReservationTime())) {
            dateInInfo.setText(response.getReservationTime());
        }
        if (!StringUtils.isEmpty(response.getStartPlace())) {
            addressInInfo.setText(response.getStartPlace());
        }
        if (!StringUtils.isEmpty(response.getDrivingType())) {
            if (response.getDrivingType().equals("1")) {
                typeInInfo.setText("酒后代驾");
            }else if (response.getDrivingType().equals("2")){
                typeInInfo.setText("机场接送");
            }else if (response.getDrivingType().equals("3")){
                typeInInfo.setText("商务代驾");
            }
        }
    }

    @Override
    public LatLng getLoc() {
        // The cast requires the application class to be MyApp; the location is read from it rather
        // than held by this activity.
        MyApp application = (MyApp) getApplication();
        // Before the first fix the application answers null.
        MyLog.showE("[MylocLatlng]", String.valueOf(application.getLat()));
        return application.getLat();
    }


    @Override
    protected void onPause() {
        // The MapView gets the pause forwarded before the superclass call, mirroring onResume.
        MobclickAgent.onPause(this);
        mMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // No network only triggers a toast; the map resume and the data handling below still run.
        if (!NetWorkStatus.isConnect(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }

        MobclickAgent.onResume(this);
        mMap.onResume();
        // 初始化数据
        mPresenter.handleDatas();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initViews; skipping it would leave the receiver registered
        // after the activity is gone.
        mPresenter.unregisterReceiver();
        mMap.onDestroy();
        super.onDestroy();
    }

}
