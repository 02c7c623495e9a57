/*
 * Shows the driver's ratings: a header with a count, a score and a rating bar, above a list of
 * individual appraisals. AppraisalPresenter fills the screen through the IAppraisalViewer
 * callbacks. onCreate builds the adapter over the shared mDatas list and asks for the first batch.
 * Tapping the footer, which the presenter adds or removes through changeFoot, makes the same
 * request again. initList appends rather than replaces, so batches accumulate and getDataSize
 * reports how many rows are already held. checkOut logs out by clearing the login flag, stopping
 * location and push, and returning to LoginActivity.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.app.adapter.CommonAdapter;
import com.pelmerex.daijia.driver.bean.AppraisalContent;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.AppraisalPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.StringUtils;
import com.pelmerex.daijia.driver.utils.ViewHolder;
import com.pelmerex.daijia.driver.views.IAppraisalViewer;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DriverAppraisalActivity extends BeanActivity implements IAppraisalViewer {
    @Bind(R.id.num_in_appraisal)
    TextView numInAppraisal;
    @Bind(R.id.count_appraisal)
    TextView countAppraisal;
    @Bind(R.id.ratingBar_in_appraisal)
    RatingBar ratingBarInAppraisal;
    private AppraisalPresenter mPresenter;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private Dialog loading;

    @Bind(R.id.apprasial_list)
    ListView appraisalList;
    /**
     * Inflated once without a parent; changeFoot adds and removes this same instance.
     */
    private View footer;
    private MyAdapter adapter;
    /**
     * The adapter is given this list, and initList appends to it before calling
     * notifyDataSetChanged.
     */
    private List<AppraisalContent> mDatas=new ArrayList<>();
    @Bind(R.id.top_in_appraisal)
    RelativeLayout topInAppraisal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_appraisal);
        ButterKnife.bind(this);
        footer= View.inflate(this,R.layout.list_footer,null);
        mPresenter=new AppraisalPresenter(this,this);
        // Starts with zero visible lines because mDatas is still empty; initList raises the count
        // as rows arrive.
        adapter=new MyAdapter(mDatas,mDatas.size(),this,R.layout.item_appraisal);
        appraisalList.setAdapter(adapter);
        mPresenter.loadDatas();
        // The footer issues the same loadDatas call as the first load.
        footer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mPresenter.loadDatas();
            }
        });

    }

    @Override
    String setTitle() {
        return "查看评价";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showLoading(){
        if (loading == null) {
            loading = DialogTools.loadingDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading(){
        if((loading != null) && loading.isShowing()){
            loading.dismiss();
        }
    }
    @Override
    public void showToast(int code){
        String text = Constant.getConstantString(code);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void setAppraisalCount(String count) {
        if(numInAppraisal!=null){
            numInAppraisal.setText(count);
        }

    }
    @Override
    public void setSource(String source) {
        // An empty value leaves the header as it was. A non-empty one must parse as a float: "4.5"
        // sets both the text and the rating to 4.5, while a non-numeric value makes Float.valueOf
        // throw NumberFormatException.
        if(!StringUtils.isEmpty(source)) {
            if (countAppraisal != null)
                countAppraisal.setText(source);
            if(ratingBarInAppraisal!=null)
                ratingBarInAppraisal.setRating(Float.valueOf(source));
        }
    }
    @Override
    public void initList(List<AppraisalContent> datas) {
        mDatas.addAll(datas);
        // Visible lines track the whole list: 10 rows held plus a batch of 10 gives 20.
        adapter.setShowLines(mDatas.size());
        adapter.notifyDataSetChanged();
    }
    @Override
    public void showListView(int flag){
        if(appraisalList!=null){
            appraisalList.setVisibility(flag);
        }
        // The header background follows the list: white when it is GONE, main_grey for VISIBLE or
        // INVISIBLE.
        if(flag== View.GONE){
            topInAppraisal.setBackgroundColor(getResources().getColor(R.color.white));
        }else{
            topInAppraisal.setBackgroundColor(getResources().getColor(R.color.main_grey));
        }
    }

    @Override
    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public void changeFoot(boolean show) {
        if(show){
            appraisalList.addFooterView(footer);
        }else{
            appraisalList.removeFooterView(footer);
        }
    }

    @Override
    public void checkOut() {
        // The login flag is cleared before background work stops. CLEAR_TOP then closes any
        // activities above an existing LoginActivity in the task.
        SharedPreferences.Editor editor= AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", false);
        editor.apply();
        stopService(new Intent(this, LocationService.class));
        JPushInterface.stopPush(getApplicationContext());
        Intent it=new Intent(this, LoginActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    private class MyAdapter extends CommonAdapter<AppraisalContent>{

        /**
         * One formatter serves the whole adapter. Parsing and formatting use the same pattern, and
         * parse ignores trailing text, so any time part after year-month-day is dropped.
         */
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        public MyAdapter(List<AppraisalContent> datas, int showLines, Context ctx, int layoutId) {
            super(datas, showLines, ctx, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, AppraisalContent s) {
            // Both branches set the text because rows are recycled; skipping one would leave a
            // previous row's description showing.
            if(!StringUtils.isEmpty(s.getEvaluationContent()))
                holder.setText(R.id.des_in_item_appraisal,s.getEvaluationContent());
            else
                holder.setText(R.id.des_in_item_appraisal,"");
            // Cleared first so a recycled row shows no stale time when the date is null or fails
            // to parse.
            holder.setText(R.id.time_in_item_appraisal,"");
            if(s.getCreateDate()!=null){
                try {
                    Date date=format.parse(s.getCreateDate());
                    holder.setText(R.id.time_in_item_appraisal,format.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The grade must be a float string, as in setSource, or Float.valueOf throws.
            if(!StringUtils.isEmpty(s.getEvaluationGrade())){
                RatingBar mBar=holder.getView(R.id.ratingBar_in_item_appraisal);
                mBar.setRating(Float.valueOf(s.getEvaluationGrade()));
            }
        }

    }

    @Override
    protected void onResume() {
        // Umeng session tracking; it is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
