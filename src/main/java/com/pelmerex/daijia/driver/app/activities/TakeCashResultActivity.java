/*
 * Withdrawal-result screen with bank and amount text views and a confirm button, bound by
 * ButterKnife after setContentViewInBase. The button reaches click() through its @OnClick binding,
 * and the back action calls onBackPressed.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.daijia.driver.R;

public class TakeCashResultActivity extends BeanActivity {
    @Bind(R.id.money_in_take_cash_result)
    TextView moneyInTakeCashResult;
    @Bind(R.id.bank_in_take_cash_result)
    TextView bankInTakeCashResult;
    @Bind(R.id.sure_in_take_cash_result)
    Button sureInTakeCashResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_take_cash_result);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure_in_take_cash_result)
    public void click() {
    }

    @Override
    String setTitle() {
        return "提现";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }
}
