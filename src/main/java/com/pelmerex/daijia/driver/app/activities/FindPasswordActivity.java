/*
 * Lets the user reset a password from three text inputs. Taps go through click(View), which reads
 * the trimmed inputs and hands them to FindPasswordPresenter. The presenter answers through the
 * IFindPasswordViewer methods here: it toggles password masking, shows toasts or a loading dialog,
 * enables and relabels the code button during its countdown, and leaves the screen with back().
 * The presenter is created in onCreate after the views are bound, and its countdown is stopped in
 * onDestroy.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.FindPasswordPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.views.IFindPasswordViewer;

public class FindPasswordActivity extends BeanActivity implements IFindPasswordViewer {
    @Bind(R.id.gain_yzm_in_find_password)
    Button gainYzmInFindPassword;
    @Bind(R.id.tel_in_find_password)
    EditText telInFindPassword;
    @Bind(R.id.yzm_in_find_password)
    EditText yzmInFindPassword;
    @Bind(R.id.password_in_find_password)
    EditText passwordInFindPassword;
    @Bind(R.id.sure_in_find_password)
    Button sureInFindPassword;
    @Bind(R.id.hide_or_show)
    CheckBox hideOrShow;
    private Dialog loading;
    private FindPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_find_password);
        // Binding follows setContentViewInBase so the required views can be found, and the
        // presenter is created only after the fields are set.
        ButterKnife.bind(this);
        mPresenter = new FindPasswordPresenter(this, this);
    }

    @Override
    String setTitle() {
        return "找回密码";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @Override
    public String getTel() {
        // Trimming means input made only of spaces reaches the presenter as an empty string; the
        // code and password getters below do the same.
        return telInFindPassword.getText().toString().trim();
    }

    @Override
    public String getYZM() {
        return yzmInFindPassword.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordInFindPassword.getText().toString().trim();
    }

    @Override
    public boolean getShowPasswordState() {
        return hideOrShow.isChecked();
    }

    @OnClick({R.id.gain_yzm_in_find_password, R.id.sure_in_find_password, R.id.hide_or_show})
    public void click(View view) {
        // Each of the three ids maps to one presenter call; any other id does nothing.
        switch (view.getId()) {
            case R.id.gain_yzm_in_find_password:
                mPresenter.check(getTel());
                break;
            case R.id.sure_in_find_password:
                mPresenter.reset(getTel(), getYZM(), getPassword());
                break;
            case R.id.hide_or_show:
                // A CheckBox toggles before its click listener runs, so the state passed here is
                // already the new one.
                mPresenter.changePasswordState(getShowPasswordState());
        }
    }

    @Override
    public void hidePassword() {
        passwordInFindPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the caret; setting the selection to the text
        // length puts it back after the last character.
        passwordInFindPassword.setSelection(passwordInFindPassword.length());
    }

    @Override
    public void showPassword() {
        passwordInFindPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordInFindPassword.setSelection(passwordInFindPassword.length());
    }

    @Override
    public void showToast(int code) {
        String msg = Constant.getConstantString(code);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards, so repeated calls show the same
        // instance.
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
    public void enableBtn(boolean b) {
        // If the bound field has been cleared, the call does nothing instead of failing.
        if (gainYzmInFindPassword != null) {
            gainYzmInFindPassword.setEnabled(b);
        }
    }

    @Override
    public void yzmCountDown(String s) {
        if (gainYzmInFindPassword != null) {
            gainYzmInFindPassword.setText(s);
        }
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's countdown before the activity is torn down so it does not keep
        // running past this screen.
        mPresenter.stopCountDown();
        super.onDestroy();
    }
}
