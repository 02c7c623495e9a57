/*
 * Runs a form for binding a bank card: it reads card number, name, phone and yzm from EditTexts
 * and hands them to BindCardPresenter. The presenter calls back through IBindCardViewer to show or
 * hide a loading dialog, show toasts and change the gain_yzm button's text and enabled state.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.BindCardPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.views.IBindCardViewer;

public class BindCardActivity extends BeanActivity implements IBindCardViewer {
    @Bind(R.id.car_num_input_in_bind_card)
    EditText carNumInputInBindCard;
    @Bind(R.id.name_input_in_bind_card)
    EditText nameInputInBindCard;
    @Bind(R.id.tel_input_in_bind_card)
    EditText telInputInBindCard;
    @Bind(R.id.gain_yzm_in_bind_card)
    Button gainYzmInBindCard;
    @Bind(R.id.yzm_input_in_bind_card)
    EditText yzmInputInBindCard;
    @Bind(R.id.sure_in_bind_card)
    Button sureInBindCard;

    private Dialog loading;
    private BindCardPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind, so the views are set before any presenter callback
        // touches them.
        mPresenter = new BindCardPresenter(this,this);
    }

    @OnClick({R.id.gain_yzm_in_bind_card, R.id.sure_in_bind_card})
    public void click(View v){
        // Both buttons share this handler; gain_yzm sends only the phone, sure sends all four
        // inputs.
        switch (v.getId()){
            case R.id.gain_yzm_in_bind_card:
                mPresenter.gainYzm(getTel());
                break;
            case R.id.sure_in_bind_card:
                mPresenter.bind(getCardNum(),getName(),getTel(),getYzm());
                break;
        }
    }

    @Override
    String setTitle() {
        return "绑定银行卡";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for later calls.
        if (loading == null) {
            loading = DialogTools.loadingDialog(this);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when showLoading never ran or the dialog is already dismissed.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showToast(int code) {
        // Maps a numeric code to its message text through Constant before showing it.
        String text = Constant.getConstantString(code);
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getCardNum() {
        // The input getters trim spaces, so a field holding only spaces yields an empty string.
        return carNumInputInBindCard.getText().toString().trim();
    }

    @Override
    public String getName() {
        return nameInputInBindCard.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return telInputInBindCard.getText().toString().trim();
    }

    @Override
    public String getYzm() {
        return yzmInputInBindCard.getText().toString().trim();
    }

    @Override
    public void binding() {
    }

    @Override
    public void setYzmText(String text) {
        // Together with yzmEnable, lets the presenter change the gain_yzm button's label and
        // whether it can be pressed.
        gainYzmInBindCard.setText(text);
    }

    @Override
    public void yzmEnable(boolean isEnable) {
        gainYzmInBindCard.setEnabled(isEnable);
    }
}
