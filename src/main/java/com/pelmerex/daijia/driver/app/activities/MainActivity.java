/*
 * Drives the driver's home screen: a sliding menu, a list of trips in progress and a list of
 * incoming new orders. onCreate binds views and fills the header and both lists through initData.
 * It then creates a MainPresenter with this activity as its viewer, registers its receiver, starts
 * the location service if it is absent, and asks the presenter about offline map downloads. The
 * presenter calls back through the viewer methods here (changeList, addTraveling, removeTraveling,
 * deleteOrderByOrderNum and others) to change datas and mTravelDatas. Each change in the size of
 * either list is followed by setShowLines with the new size, then notifyDataSetChanged.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.adapter.CommonAdapter;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.net.NetWorkStatus;
import com.pelmerex.daijia.driver.presenters.MainPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.utils.ViewHolder;
import com.pelmerex.daijia.driver.views.IMainViewer;
import com.pelmerex.daijia.driver.widget.ListViewForScrollView;
import com.pelmerex.daijia.driver.widget.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The offline-map listener is registered through mOffline.init(this) in onCreate, so download
 * progress reaches onGetOfflineMapState.
 */
public class MainActivity extends AppCompatActivity implements IMainViewer, MKOfflineMapListener {

    @Bind(R.id.order_in_sliding)
    Button orderInSliding;
    @Bind(R.id.menu_in_main)
    SlidingMenu menuInMain;
    @Bind(R.id.top_left)
    ImageView topLeft;
    @Bind(R.id.top_center)
    TextView topCenter;
    @Bind(R.id.to_order_in_main)
    ImageButton toOrderInMain;
    @Bind(R.id.order_list_in_main)
    ListViewForScrollView orderListInMain;
    @Bind(R.id.driver_name)
    TextView driverName;
    @Bind(R.id.driver_tel)
    TextView driverTel;
    @Bind(R.id.income_in_sliding)
    Button incomeInSliding;
    @Bind(R.id.apprasial_in_sliding)
    Button apprasialInSliding;
    @Bind(R.id.help_in_sliding)
    Button helpInSliding;
    @Bind(R.id.more_in_sliding)
    Button moreInSliding;
    @Bind(R.id.relation_in_sliding)
    Button relationInSliding;

    /**
     * Created in onCreate after initData, so nothing reached from initData may use it; screening,
     * the download dialog and onDestroy use it later.
     */
    private MainPresenter mPresenter;


    /**
     * New orders shown in orderListInMain, newest first because changeList inserts at index 0; the
     * whole list is passed to NewOrderActivity from the arrow button.
     */
    private ArrayList<NewOrderResponse> datas = new ArrayList<>();
    @Bind(R.id.traveling_in_main)
    ListViewForScrollView travelingInMain;
    /**
     * Trips in progress shown in travelingInMain; the single-item addTraveling uses the order
     * number to skip a trip already present.
     */
    private List<MyOrder> mTravelDatas = new ArrayList<>();
    @Bind(R.id.tips1_in_main)
    TextView tips1InMain;
    @Bind(R.id.tips2_in_main)
    TextView tips2InMain;
    /**
     * Acquired in onResume and released in onPause, so it is held only while this screen is in the
     * foreground.
     */
    PowerManager.WakeLock mWakeLock;

    private MyAdapter travelAdapter;
    private NewAdapter adapter;
    /**
     * Created and initialized in onCreate and destroyed in onDestroy; the presenter receives it
     * for download checks, downloads and updates.
     */
    private MKOfflineMap mOffline = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only warns; startup continues without a connection.
        if (!NetWorkStatus.isConnect(this)) {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
        }
        mOffline = new MKOfflineMap();
        // Passing this registers the activity as the listener for offline-map events.
        mOffline.init(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-bright lock keeps the display on and bright while it is held.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");

        // Must follow setContentView and precede initData, which writes to the bound views.
        ButterKnife.bind(this);


        initData();
        mPresenter = new MainPresenter(this, this);
        mPresenter.registerMessageReceiver();
        // The name must equal LocationService's full class name, since isServiceWork compares
        // strings; a service that is already running is not started a second time.
        if (!isServiceWork(this, "com.pelmerex.daijia.driver.app.LocationService")) {
            Intent it = new Intent(this, LocationService.class);
            startService(it);
        }

        // Must come after mOffline.init; the presenter may answer through showMapDownload.
        mPresenter.handleMapDownload(mOffline);
    }


    /**
     * Registers tel as the push alias for this device. On a non-zero result code the callback
     * calls initJpush again with the same number, so it keeps retrying until a call reports 0.
     * Each result code and the push connection state are logged.
     */
    private void initJpush(final String tel) {
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLog.showE("{别名修改}", i + "");
                if (i != 0) {
                    initJpush(tel);
                }
                MyLog.showE("[jpushConn]", JPushInterface.getConnectionState(getApplicationContext()) ? "connect" : "disconnent");
            }
        };
        JPushInterface.setAlias(getApplicationContext(), tel, callback);
    }

    /**
     * Fills the header from stored login data, wires both lists to their adapters and click
     * handlers, and then makes sure push is running before setting the alias.
     */
    private void initData() {
        topCenter.setText("示例出行");
        topLeft.setImageResource(R.drawable.sy_icon_cd);
        // The arrow button stays disabled until changeList or showList enables it.
        toOrderInMain.setEnabled(false);
        // A missing user name leaves only the suffix; a missing tel gives an empty string, which
        // is also used as the push alias below.
        driverName.setText(AppConfig.getSharedPreferences(this).getString("user_name", "") + "师傅");
        String tel = AppConfig.getSharedPreferences(this).getString("user_tel", "");
        driverTel.setText(tel);

        // Both lists start empty, so each adapter starts with zero shown lines.
        travelAdapter = new MyAdapter(mTravelDatas, mTravelDatas.size(), this, R.layout.top2_in_order_details);
        travelingInMain.setAdapter(travelAdapter);

        adapter = new NewAdapter(datas, datas.size(), this, R.layout.item_order_in_main);
        orderListInMain.setAdapter(adapter);
        orderListInMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(MainActivity.this, OrderDetailsActivity.class);
                it.putExtra("action", "snatches");
                NewOrderResponse response = datas.get(position);
                // Marking the order as looked at makes NewAdapter hide its badge; the row is
                // redrawn with the flag when onResume runs on return.
                response.setHasLooked(true);
                it.putExtra("constant", response);
                startActivity(it);
            }
        });

        // Trip rows open details with action "server" and new-order rows with "snatches";
        // OrderDetailsActivity receives a NewOrderResponse under "constant" either way.
        travelingInMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleToDetaisl(position);
                MyLog.showE("travel", "" + position);
            }
        });

        // checkOut calls stopPush, which leaves push stopped; it is resumed here before the alias
        // is set.
        boolean isStop = JPushInterface.isPushStopped(getApplicationContext());
        if (isStop) {
            MyLog.showE("[jpush]", "恢复");
            JPushInterface.resumePush(getApplicationContext());
        }
        initJpush(tel);
    }

    /**
     * Copies the trip at position into a new NewOrderResponse, so the details screen receives the
     * same type as it does for new orders.
     */
    private void handleToDetaisl(int position) {
        Intent it = new Intent(this, OrderDetailsActivity.class);
        NewOrderResponse response = new NewOrderResponse();
        MyOrder mOrder = mTravelDatas.get(position);

        response.setPhoneNum(mOrder.getPhoneNum());
        response.setStatus(mOrder.getStatus());
        response.setDestination(mOrder.getDestination());
        response.setName(mOrder.getCusName());
        response.setOrderNo(mOrder.getOrderNum());
        response.setSex(mOrder.getSex());
        response.setStartPlace(mOrder.getStartPlace());
        response.setDrivingType(mOrder.getDrivingType());
        response.setArriveLatitude(mOrder.getArriveLatitude());
        response.setArriveLongitude(mOrder.getArriveLongitude());
        response.setLatitude(mOrder.getLatitude());
        response.setLongitude(mOrder.getLongitude());
        response.setReservationTime(mOrder.getReservationTime());
        // Remarks are copied only when present; otherwise the response keeps its own value.
        if (mOrder.getRemarks() != null) {
            response.setRemarks(mOrder.getRemarks());
        }
        it.putExtra("constant", response);
        it.putExtra("action", "server");
        startActivity(it);
    }

    /**
     * One handler serves all eight clickable ids, told apart by id; the generated binder calls it
     * through a debouncing listener.
     */
    @OnClick({R.id.order_in_sliding, R.id.top_left, R.id.income_in_sliding, R.id.relation_in_sliding,
            R.id.help_in_sliding, R.id.more_in_sliding, R.id.apprasial_in_sliding, R.id.to_order_in_main})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.order_in_sliding:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.income_in_sliding:    //转向收益结算界面
                startActivity(new Intent(this, IncomeSettlementActivity.class));
                break;
            case R.id.apprasial_in_sliding:
                startActivity(new Intent(this, DriverAppraisalActivity.class));
                break;
            case R.id.help_in_sliding:
                startActivity(new Intent(this, ProblemActivity.class));
                break;
            case R.id.more_in_sliding:
                startActivity(new Intent(this, MoreActivity.class));
                break;
            case R.id.relation_in_sliding:
                phoneCall();
                break;
            case R.id.to_order_in_main:
                // With no orders nothing opens, even if the button is enabled.
                if (datas.size() > 0) {
                    startActivity(new Intent(this, NewOrderActivity.class)
                            .putParcelableArrayListExtra("order_list", datas));
                }
                break;

            case R.id.top_left:
                // The header's left icon opens and closes the sliding menu.
                menuInMain.toggle();
                break;
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this); //统计时长

        mWakeLock.acquire();
        // Redrawing here shows hasLooked flags set when a row was opened.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        mWakeLock.release();
        super.onPause();
    }

    /**
     * Moves to the home screen instead of calling super, so Back never finishes this activity, and
     * its presenter receiver stays registered.
     */
    @Override
    public void onBackPressed() {
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(mHomeIntent);
    }

    /**
     * Puts an order from the presenter at the front, resyncs the adapter and sets the arrow button
     * from whether the list holds any order.
     */
    @Override
    public void changeList(NewOrderResponse order) {
        datas.add(0, order);
        adapter.setShowLines(datas.size());
        MyLog.showE("data", datas.size() + "");
        if (datas.size() > 0) {
            toOrderInMain.setEnabled(true);
        } else {
            toOrderInMain.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * vis is a View visibility constant. GONE for the trip list shows the first tip, and any other
     * value hides it; for example, showTraveling(View.INVISIBLE) hides both the list and the tip.
     */
    @Override
    public void showTraveling(int vis) {
        if (travelingInMain != null) {
            travelingInMain.setVisibility(vis);
        }
        if (vis == View.GONE) {
            tips1InMain.setVisibility(View.VISIBLE);
        } else {
            tips1InMain.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter datas is the incoming trip list and shadows the new-order field of the same
     * name. The trip list is replaced in full, and list and tip visibility are left to
     * showTraveling.
     */
    @Override
    public void addTraveling(List<MyOrder> datas) {
        mTravelDatas.clear();
        mTravelDatas.addAll(datas);
        travelAdapter.setShowLines(mTravelDatas.size());
        travelAdapter.notifyDataSetChanged();
    }


    /**
     * Returns early when a trip with the same order number is already present. A real addition
     * makes the list visible and hides the first tip.
     */
    @Override
    public void addTraveling(MyOrder data) {
        if (mTravelDatas.size() > 0) {
            for (MyOrder order : mTravelDatas) {
                if (order.getOrderNum().equals(data.getOrderNum())) {
                    return;
                }
            }
        }
        mTravelDatas.add(data);
        travelAdapter.setShowLines(mTravelDatas.size());
        travelAdapter.notifyDataSetChanged();
        if (mTravelDatas.size() > 0) {
            travelingInMain.setVisibility(View.VISIBLE);
            tips1InMain.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTravelingSize() {
        return mTravelDatas.size();
    }

    @Override
    public int getOrderSize() {
        return datas.size();
    }

    /**
     * Resyncs the adapter's line count with datas and redraws without changing the list.
     */
    @Override
    public void notifyList() {
        adapter.setShowLines(datas.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the entry at each index whose order number equals orderNo. When no trip remains, it
     * shows the first tip and hides the list. An already empty list is left untouched, with no
     * redraw.
     */
    @Override
    public void removeTraveling(String orderNo) {
        if (mTravelDatas.size() > 0) {
            for (int i = 0; i < mTravelDatas.size(); i++) {
                if (mTravelDatas.get(i).getOrderNum().equals(orderNo)) {
                    mTravelDatas.remove(i);
                }
            }
            travelAdapter.setShowLines(mTravelDatas.size());
            travelAdapter.notifyDataSetChanged();
            if (mTravelDatas.size() == 0) {
                tips1InMain.setVisibility(View.VISIBLE);
                travelingInMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs the driver out: it clears has_login, stops the location service and push, and opens the
     * login screen with CLEAR_TOP, so activities above an existing login instance are removed.
     */
    @Override
    public void checkOut() {
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", false);
        editor.apply();
        stopService(new Intent(this, LocationService.class));
        JPushInterface.stopPush(getApplicationContext());
        Intent it = new Intent(this, LoginActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors showTraveling for the new-order list and its second tip, and also enables the arrow
     * button exactly when the list is not GONE.
     */
    @Override
    public void showList(int vis) {
        if (orderListInMain != null) {
            orderListInMain.setVisibility(vis);
        }

        if (vis == View.GONE) {
            tips2InMain.setVisibility(View.VISIBLE);
            toOrderInMain.setEnabled(false);

        } else {
            tips2InMain.setVisibility(View.GONE);
            toOrderInMain.setEnabled(true);
        }
    }

    /**
     * Empties the new orders; the arrow button's enabled state is not changed here.
     */
    @Override
    public void clearList() {
        datas.clear();
        adapter.setShowLines(datas.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the live datas list to the presenter.
     */
    @Override
    public void screening() {
        mPresenter.screening(datas);
    }

    /**
     * Fills the offline-map dialog's text from code and wires its buttons; code also decides which
     * presenter call the ok button makes.
     */
    @Override
    public void showMapDownload(final int code) {
        final Dialog mapDown = DialogTools.mapDown(this);
        Button ok = (Button) mapDown.findViewById(R.id.map_down_ok);
        Button cancel = (Button) mapDown.findViewById(R.id.map_down_cancel);
        TextView content = (TextView) mapDown.findViewById(R.id.map_down_content);
        // code: 0 = not downloaded, 1 = download unfinished, 2 = update available
        if (code == 2) {
            ok.setText("更新");
            content.setText("离线地图有更新!\n快去更新吧!");
        } else if (code == 1) {
            content.setText("有未完成的离线地图下载!\n更新吗?");
        }
        // Both buttons read this box and write through the one editor below, and each writes only
        // when the box is ticked.
        final CheckBox cb = (CheckBox) mapDown.findViewById(R.id.map_down_never_prompt);
        final SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel with the box ticked sets NEVER_DOWN, so the prompt no longer comes; ok with
                // the box ticked clears SHOW_MAP_DOWN, so later downloads start without asking.
                if (cb.isChecked()) {
                    editor.putBoolean(AppConfig.NEVER_DOWN, true);
                    editor.apply();
                }
                mapDown.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cb.isChecked()) {
                    editor.putBoolean(AppConfig.SHOW_MAP_DOWN, false);
                    editor.apply();
                }
                // Example: code 1 calls downMap just as code 0 does, and only code 2 reaches
                // upadateMap.
                if (code == 0 || code == 1) {
                    mPresenter.downMap(mOffline);
                } else {
                    mPresenter.upadateMap(mOffline);
                }
                mapDown.dismiss();
            }
        });
    }

    /**
     * Sets the status of every trip with this order number. No redraw happens here, so the row
     * text changes at the next adapter refresh.
     */
    @Override
    public void changeStateByOrder(String order, String state) {
        if (mTravelDatas.size() > 0) {
            for (int i = 0; i < mTravelDatas.size(); i++) {
                if (mTravelDatas.get(i).getOrderNum().equals(order)) {
                    mTravelDatas.get(i).setStatus(state);
                }
            }
        }
    }

    @Override
    public void deleteOrderByOrderNum(String order) {
        MyLog.showE("[order]", order);
        // Counting down, so removing a match skips no element.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).getOrderNo().equals(order)) {
                MyLog.showE("[datas order]", datas.get(i).getOrderNo());
                datas.remove(i);
            }
        }
        // The adapter is resynced even when nothing matched.
        adapter.setShowLines(datas.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        MyLog.showE("main activity", "onDestroy");
        // Unregisters the receiver registered in onCreate and frees the offline map before the
        // activity goes away.
        mPresenter.unregisterReceiver();
        mOffline.destroy();
        super.onDestroy();
    }

    /**
     * Asks for confirmation before dialing. ACTION_CALL places the call directly, which needs the
     * call-phone permission.
     */
    private void phoneCall() {
        final Dialog dialog = DialogTools.QuitDialog(this);
        TextView ac = (TextView) dialog.findViewById(R.id.content);
        ac.setText("拨打电话");
        Button up = (Button) dialog.findViewById(R.id.btn_ok);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only if a running service with exactly this class name is among the first 40
     * the system reports. For example, LocationService's full name returns true while it runs, and
     * its short name always returns false.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        // An empty result returns false at once.
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }


    /**
     * For download updates, state is the key passed to getUpdateInfo, and a ratio of 45 is logged
     * as "city : 45%" because %% prints a literal percent sign. For new installs state is only
     * logged as a number, and other types are ignored.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                // 处理下载进度更新提示
                if (update != null) {
                    MyLog.showE("离线地图", String.format("%s : %d%%", update.cityName,
                            update.ratio));
                }
            }
            break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                // 有新离线地图安装
                Log.d("离线地图", String.format("add offlinemap num:%d", state));
                break;

        }
    }


    /**
     * Renders a trip row, and each text is set only when its value is non-empty. An empty or
     * missing sex gives the plain name, "1" adds one suffix and any other value adds the other.
     */
    private class MyAdapter extends CommonAdapter<MyOrder> {

        public MyAdapter(List<MyOrder> datas, int showLines, Context ctx, int layoutId) {
            super(datas, showLines, ctx, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MyOrder s) {

            if (!StringUtils.isEmpty(s.getStartPlace())) {
                holder.setText(R.id.start_in_info2, s.getStartPlace());
            }
            if (StringUtils.isEmpty(s.getSex())) {
                holder.setText(R.id.name_in_info2, s.getCusName());
            } else {
                if (s.getSex().equals("1")) {
                    holder.setText(R.id.name_in_info2, s.getCusName() + "先生");
                } else {
                    holder.setText(R.id.name_in_info2, s.getCusName() + "女士");
                }
            }

            if (!StringUtils.isEmpty(s.getReservationTime())) {
                holder.setText(R.id.date_in_info2, s.getReservationTime());
            }

            // The destination row is visible for any non-empty driving type except "3"; INVISIBLE
            // keeps its space in the row.
            if (!StringUtils.isEmpty(s.getDrivingType()) && !s.getDrivingType().equals("3")) {
                if (!StringUtils.isEmpty(s.getDestination())) {
                    holder.setText(R.id.end_in_info2, s.getDestination());
                }
                holder.getView(R.id.end_in_info2).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.end_in_info2).setVisibility(View.INVISIBLE);
            }

            // Statuses other than 3, 4 and 5 leave the status text unchanged.
            if (!StringUtils.isEmpty(s.getStatus())) {
                if (s.getStatus().equals("3")) { //待服务
                    holder.setText(R.id.call_in_info2, "待服务");
                } else if (s.getStatus().equals("4")) {//已到达
                    holder.setText(R.id.call_in_info2, "已到达");
                } else if (s.getStatus().equals("5")) {  //服务中
                    holder.setText(R.id.call_in_info2, "服务中");
                }
            }

        }
    }

    /**
     * Renders a new-order row whose badge shows until the order has been opened.
     */
    private class NewAdapter extends CommonAdapter<NewOrderResponse> {

        public NewAdapter(List<NewOrderResponse> datas, int showLines, Context ctx, int layoutId) {
            super(datas, showLines, ctx, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, NewOrderResponse newOrderResponse) {

            if (newOrderResponse.isHasLooked()) {
                holder.getView(R.id.has_looked).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.has_looked).setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(newOrderResponse.getStartPlace())) {
                holder.setText(R.id.start_address_in_item_order, newOrderResponse.getStartPlace());
            }
            // Only null skips the suffix here. An empty sex is not "1", so it gets the suffix used
            // for every non-"1" value.
            if (newOrderResponse.getSex() == null) {
                holder.setText(R.id.name_in_item_main, newOrderResponse.getName());
            } else {
                if (!newOrderResponse.getSex().equals("1")) {
                    holder.setText(R.id.name_in_item_main, newOrderResponse.getName() + "女士");
                } else {
                    holder.setText(R.id.name_in_item_main, newOrderResponse.getName() + "先生");
                }
            }
            if (!StringUtils.isEmpty(newOrderResponse.getReservationTime())) {
                holder.setText(R.id.date_in_item_main, newOrderResponse.getReservationTime());
            }
        }
    }
}
