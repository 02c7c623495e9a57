/*
 * Shows a pull-to-refresh list of SettledOrder rows and hands loading to a host-supplied
 * onRefreshCallBack. Pulling down resets to page 1 and calls up, while pulling up asks down for
 * the next page. The host passes the results to changListDatas, which replaces the list after a
 * pull-down or appends to it after a pull-up. The status field decides whether rows read unsettled
 * or settled. setCallBack must run before the user pulls, and onCreateView and onStart must both
 * run before changListDatas.
 */
package com.pelmerex.daijia.driver.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.adapter.CommonAdapter;
import com.pelmerex.daijia.driver.bean.SettledOrder;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未结算界面
 */
public class UnSettlementFragment extends BeanFragment {

    /**
     * The adapter is built on this same list, so additions and clears here show after
     * notifyDataSetChanged.
     */
    private List<SettledOrder> mDatas = new ArrayList<>();
    /**
     * 0 labels every row 未结算 (unsettled), and any other value labels it 已结算 (settled); the value
     * is also passed to both callbacks.
     */
    private int status = 0;
    private PullToRefreshListView mListView;
    private MyAdapter adapter;
    private onRefreshCallBack callBack;
    /**
     * Page counter for load-more. Pull-down resets it to the first page.
     */
    private int page = 1;
    /**
     * Records which gesture started the pending load, so that changListDatas knows whether to
     * clear the list before adding.
     */
    private boolean isPullDown = true;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局

          rootView = inflater.inflate(R.layout.fragment_unsettlement, null, false);
            mListView = (PullToRefreshListView) rootView.findViewById(R.id.list_in_settlement);

        MyLog.showD("createview", "view");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLog.showE("start", "view");
        // A new adapter is built on every start over the same mDatas, so rows already loaded
        // appear again when the fragment returns.
        adapter = new MyAdapter(mDatas, mDatas.size(), getActivity(), R.layout.item_settlement_order);

        mListView.setAdapter(adapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = true;
                page = 1;
                // Example: after pages 1 to 3 have loaded, a pull-down sets page to 1, and the
                // next changListDatas clears every row before adding.
                callBack.up(status);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isPullDown = false;
                // The pre-increment sends the next page: starting from page 1, down receives 2 and
                // page stays at 2 afterwards.
                callBack.down(status,++page);
            }
        });
    }


    public void changListDatas(List<SettledOrder> datas) {
        // Ends any running refresh spinner before the new data is applied.
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
        if (isPullDown) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        // The adapter's shown-line count is set to the full list size after every change.
        adapter.setShowLines(mDatas.size());
        MyLog.showE("len ", "" + mDatas.size());
        adapter.notifyDataSetChanged();
    }

    public void setCallBack(onRefreshCallBack callBack) {
        this.callBack = callBack;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stops the refresh spinner without changing the list.
     */
    public void refreshComplete() {
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    private class MyAdapter extends CommonAdapter<SettledOrder> {


        public MyAdapter(List<SettledOrder> datas, int showLines, Context ctx, int layoutId) {
            super(datas, showLines, ctx, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SettledOrder s) {
            if (!StringUtils.isEmpty(s.getCusName())) {
                holder.setText(R.id.custom_name_in_item_settlement, s.getCusName());
            } else {
                holder.setText(R.id.custom_name_in_item_settlement, "");
            }
            if (!StringUtils.isEmpty(s.getReservationTime())) {
                holder.setText(R.id.date_in_item_settlement, s.getReservationTime());
            } else {
                holder.setText(R.id.date_in_item_settlement, "");
            }
            if (!StringUtils.isEmpty(s.getTrainAddress())) {
                holder.setText(R.id.start_address_in_item_settlement, s.getTrainAddress());
            } else {
                holder.setText(R.id.start_address_in_item_settlement, "");
            }
            // Driving type "3" hides the whole landing layout; any other non-empty type shows it
            // and sets the address text as given, even when it is empty.
            if (!StringUtils.isEmpty(s.getDrivingType())) {
                if (s.getDrivingType().equals("3")) {
                    holder.getView(R.id.landing_layout_in_item_settlement).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.landing_layout_in_item_settlement).setVisibility(View.VISIBLE);
                    holder.setText(R.id.landing_in_item_settlement, s.getGetAddress());
                }
            }

            // Empty values clear the reused row's previous text.
            if (!StringUtils.isEmpty(s.getTotalAmount())) {
                holder.setText(R.id.money_in_item_settlement, "¥" + s.getTotalAmount());
            } else {
                holder.setText(R.id.money_in_item_settlement, "");
            }
            // The label comes from the fragment's status rather than from the order, so all rows
            // show the same text.
            if (status == 0)
                holder.setText(R.id.status_in_item_settlement, "未结算");
            else
                holder.setText(R.id.status_in_item_settlement, "已结算");
        }
    }

    /**
     * up reloads from the first page and down loads the given page; changListDatas and
     * refreshComplete each end the spinner once a load returns.
     */
    public interface onRefreshCallBack {

        void up(int status);

        void down(int status, int page);
    }

}
