/*
 * Shows income totals and two order lists, one per page of a ViewPager, tied to statuses 0 and 1.
 * onCreate binds the views, creates IncomePresenter and builds the pager, which asks the presenter
 * for page 1 of both statuses. Replies come back through initViews, which fills the four totals
 * and routes the order list to the fragment chosen by the code. The fragments' up and down
 * callbacks request more data through the same presenter call; a tab tap or swipe moves a cursor
 * image by half the screen width; checkOut logs the user out and returns to the login screen.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.fragments.UnSettlementFragment;
import com.pelmerex.daijia.driver.bean.Response.IncomeResponse;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.IncomePresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.utils.ToastUtil;
import com.pelmerex.daijia.driver.views.IIncomeViewer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IncomeSettlementActivity extends BeanActivity implements IIncomeViewer, UnSettlementFragment.onRefreshCallBack {
    /**
     * Both pages use UnSettlementFragment; this one keeps its default status and receives replies
     * with code 0.
     */
    private UnSettlementFragment unSettlementFragment;
    /**
     * Set to status 1 and fed replies with code 1.
     */
    private UnSettlementFragment settlementFragment;
    @Bind(R.id.num_income_all)
    TextView numIncomeAll;
    @Bind(R.id.num_income_today)
    TextView numIncomeToday;
    @Bind(R.id.to_income_details)
    RelativeLayout toIncomeDetails;
    @Bind(R.id.num_un_settlement)
    TextView numUnSettlement;
    @Bind(R.id.num_has_settlement)
    TextView numHasSettlement;
    @Bind(R.id.un_settlement_order)
    TextView unSettlementOrder;
    @Bind(R.id.has_settlement_order)
    TextView hasSettlementOrder;
    @Bind(R.id.cursor_in_income_settlement)
    ImageView cursorInIncomeSettlement;
    @Bind(R.id.view_pager_in_income_settlement)
    ViewPager viewPagerInIncomeSettlement;

    /**
     * offset is half the screen width in pixels, the cursor's travel between tabs; currIndex is
     * the page the cursor sits on and starts at 0.
     */
    private int offset, currIndex;
    private MyAdapter adapter;
    /**
     * Filled in initViewPage with the two fragments in page order; MyAdapter reads it for every
     * page and for the count.
     */
    List<Fragment> fragments;
    private Dialog loading;
    private IncomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_income_settlement);
        ButterKnife.bind(this);
        mPresenter = new IncomePresenter(this, this);
        initViewPage();

    }

    private void initViewPage() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen offset is 540, so the cursor slides from x 0 to 540 when
        // page 1 is selected.
        offset = dm.widthPixels / 2;
        adapter = new MyAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        unSettlementFragment = new UnSettlementFragment();
        // Both fragments report refresh and load-more actions to this activity through up and
        // down.
        unSettlementFragment.setCallBack(this);
        settlementFragment = new UnSettlementFragment();
        settlementFragment.setCallBack(this);
        settlementFragment.setStatus(1);
        // Requests page 1 for statuses "0" and "1" only after both fragment fields exist, so
        // initViews can hand either reply to its fragment by code.
        mPresenter.getIncomeList("0", 1);
        mPresenter.getIncomeList("1", 1);
        fragments.add(unSettlementFragment);
        fragments.add(settlementFragment);

        // The list is complete before the adapter is attached, since getCount reads its size.
        viewPagerInIncomeSettlement.setAdapter(adapter);
        viewPagerInIncomeSettlement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("select", "" + position);
                Animation animation = null;
                switch (position) {
                    case 0:
                        // The cursor moves only when the tab actually changes: going from index 1
                        // to 0 it slides back from offset to 0 and the label colours swap.
                        if (currIndex == 1) {
                            changeTextColor(0);
                            animation = new TranslateAnimation(offset, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (currIndex == 0) {
                            changeTextColor(1);
                            animation = new TranslateAnimation(0, offset, 0, 0);
                        }
                        break;
                }
                // fillAfter keeps the cursor at its end position after the 300 ms slide instead of
                // snapping back.
                animation.setFillAfter(true);
                animation.setDuration(300);
                cursorInIncomeSettlement.startAnimation(animation);
                // Recorded after the animation starts so the next selection knows which way to
                // slide.
                currIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Colours the selected tab label main_blue and the other secondary_grey1; values other than 0
     * and 1 change nothing.
     */
    private void changeTextColor(int i) {
        switch (i) {
            case 0:
                unSettlementOrder.setTextColor(getResources().getColor(R.color.main_blue));
                hasSettlementOrder.setTextColor(getResources().getColor(R.color.secondary_grey1));
                break;
            case 1:
                hasSettlementOrder.setTextColor(getResources().getColor(R.color.main_blue));
                unSettlementOrder.setTextColor(getResources().getColor(R.color.secondary_grey1));
                break;
        }
    }

    @OnClick({R.id.to_income_details, R.id.un_settlement_order, R.id.has_settlement_order})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.to_income_details:
                break;
            case R.id.un_settlement_order:
                // Changing the page through the pager triggers onPageSelected, which moves the
                // cursor and recolours the labels.
                viewPagerInIncomeSettlement.setCurrentItem(0);
                break;
            case R.id.has_settlement_order:
                viewPagerInIncomeSettlement.setCurrentItem(1);
                break;
        }
    }

    @Override
    String setTitle() {
        return "收入结算";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // Built once on first use and then reused.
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
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from the activity's fragments list, so position 0 is unSettlementFragment
            // and position 1 is settlementFragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void initViews(int code, IncomeResponse datas) {
        // Each total falls back to 0 when StringUtils.isEmpty reports it empty; for example, an
        // empty total income shows the cumulative label followed by "¥ 0", while "128.5" shows as
        // the label with "¥128.5".
        if (!StringUtils.isEmpty(datas.getNotSettledIncome())) {
            numIncomeAll.setText(datas.getNotSettledIncome());
        } else {
            numIncomeAll.setText("0");
        }
        if (!StringUtils.isEmpty(datas.getTodayIncome())) {
            numIncomeToday.setText(datas.getTodayIncome());
        } else {
            numIncomeToday.setText("0");
        }
        if (!StringUtils.isEmpty(datas.getTotalIncome())) {
            numUnSettlement.setText("累计收入" + "¥" + datas.getTotalIncome());
        } else {
            numUnSettlement.setText("累计收入" + "¥ 0");
        }
        if (!StringUtils.isEmpty(datas.getSettledIncome())) {
            numHasSettlement.setText("已结算收入" + "¥" + datas.getSettledIncome());
        } else {
            numHasSettlement.setText("已结算收入" + "¥ 0");
        }
        // Both codes read getSettledOrderList. A non-empty list goes to changListDatas of the
        // fragment picked by code. An empty one shows a no-more-data toast and ends that
        // fragment's refresh. Codes other than 0 and 1 only update the totals.
        if (datas.getSettledOrderList().size() > 0) {
            if (code == 0)
                unSettlementFragment.changListDatas(datas.getSettledOrderList());
            else if (code == 1)
                settlementFragment.changListDatas(datas.getSettledOrderList());
        } else {
            ToastUtil.showToast(getApplicationContext(), "已无更多信息", Toast.LENGTH_SHORT);
            if (code == 0)
                unSettlementFragment.refreshComplete();
            else if (code == 1)
                settlementFragment.refreshComplete();
        }

    }

    @Override
    public void checkOut() {
        // Logging out sets has_login to false with apply, which writes in the background. It then
        // stops LocationService and JPush and opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so
        // activities above an existing LoginActivity in the task are closed.
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login",false);
        editor.apply();
        stopService(new Intent(this, LocationService.class));
        JPushInterface.stopPush(getApplicationContext());
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void showToast(int code) {
        String msg = Constant.getConstantString(code);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void up(int status) {
        // Refresh always reloads page 1; the int status becomes the string the presenter takes, so
        // 1 becomes "1".
        mPresenter.getIncomeList("" + status, 1);
    }

    @Override
    public void down(int status, int page) {
        // Loading more passes the fragment's own page number through unchanged.
        mPresenter.getIncomeList("" + status, page);
    }

    @Override
    protected void onResume() {
        // Umeng analytics session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
