/*
 * Shows the driver's orders in a RecyclerView. The list reloads on every resume and on pull-down,
 * and fetches more when scrolled to the last row. Requests go through MyOrderPresenter.getOrder
 * with REFRSH or LOAD_MORE, and results come back through the IMyOrderViewer callbacks initList,
 * refreshComplete, showTips and checkOut. mDatas is the one list shared with MyOrderAdapter, so it
 * is changed in place and the adapter is notified. Tapping a row copies that order into a
 * NewOrderResponse and opens OrderDetailsActivity.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.adapter.MyOrderAdapter;
import com.pelmerex.daijia.driver.app.adapter.SimpleAdapter;
import com.pelmerex.daijia.driver.bean.MyOrder;
import com.pelmerex.daijia.driver.bean.Response.NewOrderResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.net.RequestClient;
import com.pelmerex.daijia.driver.presenters.MyOrderPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.ToastUtil;
import com.pelmerex.daijia.driver.views.IMyOrderViewer;
import com.pelmerex.daijia.driver.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BeanActivity implements IMyOrderViewer {

    @Bind(R.id.list_in_my_order)
    RecyclerView listInMyOrder;
    @Bind(R.id.refresh_in_my_order)
    SwipeRefreshLayout refreshInMyOrder;
    @Bind(R.id.tips_in_my_order)
    TextView tipsInMyOrder;
    private MyOrderPresenter mPresenter;
    private Dialog loading;
    private Toast tosat;

    /**
     * The adapter holds this same list, so it must be changed in place and never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<MyOrder> mDatas = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Written in onScrolled and read when scrolling stops, to decide whether the last row has been
     * reached.
     */
    private int lastVisibleItem;
    private LinearLayoutManager manager;
    /**
     * Set when any load starts and cleared in initList and refreshComplete. While it is true,
     * reaching the bottom starts no further load-more.
     */
    private boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_my_order);
        ButterKnife.bind(this);
        mPresenter = new MyOrderPresenter(this, this);
        adapter = new MyOrderAdapter(this, mDatas);
        listInMyOrder.setAdapter(adapter);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listInMyOrder.setLayoutManager(manager);
        listInMyOrder.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 21));
        listInMyOrder.setItemAnimator(new DefaultItemAnimator());
        adapter.setClickListener(new SimpleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                bringDataToDetails(postion);
            }
        });
        listInMyOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 20 rows, the last visible index 19 gives 19 + 1 == 20, so stopping
                // there loads more unless a load is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isRefreshing) {
                    isRefreshing = true;
                    // The spinner is turned on by hand because this load comes from scrolling, not
                    // from a pull gesture.
                    refreshInMyOrder.setRefreshing(true);
                    ToastUtil.showToast(MyOrderActivity.this, "加载更多...", Toast.LENGTH_SHORT);
                    mPresenter.getOrder(AppConfig.LOAD_MORE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh works only while the first row is fully visible. Mid-list, or
                // when no row is fully visible (result -1), a downward swipe scrolls instead of
                // refreshing.
                refreshInMyOrder.setEnabled(manager.findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
        refreshInMyOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout shows its own spinner for a pull, so only the flag is set here.
                isRefreshing = true;
                mPresenter.getOrder(AppConfig.REFRSH);
            }
        });
    }

    /**
     * postion indexes mDatas directly, which matches the adapter position because both use the
     * same list.
     */
    private void bringDataToDetails(int postion) {
        Intent it = new Intent(this, OrderDetailsActivity.class);
        it.putExtra("action", "from_my_order");
        NewOrderResponse response = new NewOrderResponse();
        MyOrder order = mDatas.get(postion);
        response.setOrderNo(order.getOrderNum());
        response.setDrivingType(order.getDrivingType());
        response.setName(order.getCusName());
        response.setDestination(order.getDestination());
        response.setPhoneNum(order.getPhoneNum());
        response.setReservationTime(order.getReservationTime());
        response.setStartPlace(order.getStartPlace());
        response.setSex(order.getSex());
        response.setStatus(order.getStatus());
        response.setArriveLatitude(order.getArriveLatitude());
        response.setArriveLongitude(order.getArriveLongitude());
        response.setLatitude(order.getLatitude());
        response.setLongitude(order.getLongitude());
        response.setTotalAmount(order.getTotalAmount());
        // The details screen gets the copied order under "constant" and the tag "from_my_order"
        // under "action".
        it.putExtra("constant", response);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // The list is reloaded on every resume, including returns from OrderDetailsActivity, so
        // changes made there show up.
        mPresenter.getOrder(AppConfig.REFRSH);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    String setTitle() {
        return "我的订单";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = DialogTools.loadingDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showToast(int code) {
        String text = Constant.getConstantString(code);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initList(List<MyOrder> dates, boolean clear) {
        // A refresh replaces the list and a load-more appends to it. Example: with 10 rows, an
        // empty load-more shows "no more orders" and keeps the 10. An empty refresh clears the
        // list first, so no toast appears and the tip is shown.
        if (clear) {
            mDatas.clear();
        }
        if (dates.size() <= 0 && mDatas.size() > 0) {
            ToastUtil.showToast(MyOrderActivity.this, "已无更多订单", Toast.LENGTH_SHORT);
        }
        // The loading state is cleared before the rows are added, so the next scroll to the bottom
        // can load again.
        isRefreshing = false;
        refreshInMyOrder.setRefreshing(false);
        mDatas.addAll(dates);
        adapter.notifyDataSetChanged();
        // The tip is visible only while the list holds no orders.
        if (mDatas.size() > 0) {
            tipsInMyOrder.setVisibility(View.GONE);
        } else {
            tipsInMyOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTips(int vis) {
        // vis is applied as is, so it must be one of View's visibility values.
        tipsInMyOrder.setVisibility(vis);
    }

    /**
     * Same log-out steps as in MoreActivity: clear the login flag, stop location and push, then
     * return to LoginActivity with the screens above it cleared.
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
    public void refreshComplete() {
        // Ends the spinner and releases the loading guard without changing the list.
        isRefreshing = false;
        refreshInMyOrder.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        MyLog.showE("back", "on back");
        // Outstanding requests started with this activity are cancelled through RequestClient
        // before the normal back handling finishes the screen.
        RequestClient.cancelRequests(this, true);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        MyLog.showE("des", "on destory");
        super.onDestroy();
    }
}
