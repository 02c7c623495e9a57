/*
 * Withdrawal screen that lists card strings in a ListView whose footer holds the amount field, an
 * add-card link and the confirm button. onCreate binds the list, builds TakeCashPresenter, sets up
 * the adapter and footer, then calls getCards. The ITakeCashViewer method initList appends the
 * delivered cards and raises the adapter's line count. Confirming passes the trimmed amount text
 * to takeCash, and the add-card link opens BindCardActivity.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.adapter.CommonAdapter;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.TakeCashPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.ViewHolder;
import com.pelmerex.daijia.driver.views.ITakeCashViewer;

import java.util.ArrayList;
import java.util.List;

public class TakeCashActivity extends BeanActivity implements View.OnClickListener, ITakeCashViewer {

    @Bind(R.id.card_list_in_take_cash)
    ListView cardListInTakeCash;

    /**
     * This is the list handed to the adapter; initList appends to it rather than replacing it.
     */
    private List<String> datas;
    private MyAdapter adapter;

    private EditText moneyTake;
    private TextView addBankCard;
    private Button next;
    private Dialog loading;

    private TakeCashPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_take_cash);
        ButterKnife.bind(this);
        mPresenter = new TakeCashPresenter(this, this);
        // initList uses datas and adapter, so initViews has to run before getCards requests the
        // cards.
        initViews();
        mPresenter.getCards();
    }

    private void initViews() {
        datas = new ArrayList<String>();
        // showLines starts at 0 because the list is still empty.
        adapter = new MyAdapter(datas, datas.size(), this, R.layout.item_card_in_take_cash);
        // The footer is inflated separately, so its views are found on v rather than on the
        // activity's content layout.
        View v = LayoutInflater.from(this).inflate(R.layout.foot_in_take_cash, null);
        next = (Button) v.findViewById(R.id.sure_in_take_cash);
        moneyTake = (EditText) v.findViewById(R.id.money_in_take_cash);
        addBankCard = (TextView) v.findViewById(R.id.add_card_in_take_cash);
        cardListInTakeCash.setAdapter(adapter);
        cardListInTakeCash.addFooterView(v);
        next.setOnClickListener(this);
        addBankCard.setOnClickListener(this);
    }

    @Override
    String setTitle() {
        return "提现";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // The add-card link and the confirm button share this listener and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.add_card_in_take_cash:
                startActivity(new Intent(this, BindCardActivity.class));
                break;
            case R.id.sure_in_take_cash:
                mPresenter.takeCash(getMoney());
                break;
        }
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
        // An empty string means there is no message for the code, so no toast is shown.
        if (!text.equals("")) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void next() {

    }

    @Override
    public String getMoney() {
        // The raw trimmed text is returned without parsing, so " 100 " becomes "100" and an empty
        // field becomes "".
        return moneyTake.getText().toString().trim();
    }

    @Override
    public void initList(List<String> datas) {
        // Cards accumulate across calls, and the line count follows the total: 2 cards and then 1
        // more gives showLines 3.
        this.datas.addAll(datas);
        adapter.setShowLines(this.datas.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the list, line count, context and item layout through to CommonAdapter.
     */
    private class MyAdapter extends CommonAdapter<String> {

        public MyAdapter(List<String> datas, int showLines, Context ctx, int layoutId) {
            super(datas, showLines, ctx, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {

        }
    }
}
