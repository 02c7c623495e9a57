/*
 * Password-change screen that collects the old, new and confirmation passwords and hands their
 * trimmed text to ResetPasswordPresenter when the confirm button is pressed. It also serves as the
 * IResetPasswordViewer, supplying the loading dialog, toasts, field getters and the sure and
 * checkOut endings. Tapping a field's right-hand icon toggles that field between plain and masked
 * text, with one boolean per field recording the state. Both sure and checkOut end the session the
 * same way: they clear has_login, stop LocationService and JPush, then open LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.ResetPasswordPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.views.IResetPasswordViewer;
import com.pelmerex.daijia.driver.widget.XEditView;

public class ResetPasswordActivity extends BeanActivity implements XEditView.DrawableRightListener, IResetPasswordViewer {

    @Bind(R.id.old_password_in_reset_password)
    XEditView oldPasswordInResetPassword;
    @Bind(R.id.new_password_in_reset_password)
    XEditView newPasswordInResetPassword;
    @Bind(R.id.check_password_in_reset_password)
    XEditView checkPasswordInResetPassword;
    @Bind(R.id.sure_in_reset_password)
    Button sureInResetPassword;

    /**
     * Each flag is true while its field shows plain text; onDrawableRightClick reads it before the
     * toggle and flips it afterwards.
     */
    private boolean oldPasswordShow = false;
    private boolean newPasswordShow = false;
    private boolean checkPasswordShow = false;

    private ResetPasswordPresenter mPresenter;
    /**
     * Created on the first showLoading and reused afterwards, so one dialog instance serves every
     * request.
     */
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_reset_password);
        // Must follow setContentViewInBase so the ids exist, and must precede the listener setup
        // below, which dereferences the bound fields.
        ButterKnife.bind(this);
        mPresenter = new ResetPasswordPresenter(this, this);
        oldPasswordInResetPassword.setDrawableRightListener(this);
        newPasswordInResetPassword.setDrawableRightListener(this);
        checkPasswordInResetPassword.setDrawableRightListener(this);
        sureInResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three fields are read at click time, so whatever the user typed after
                // onCreate is what the presenter receives.
                mPresenter.resetPassword(getOldPassword(), getNewPassword(), getCheckPassword());
            }
        });
    }

    @Override
    String setTitle() {
        return "修改密码";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }


    @Override
    public void onDrawableRightClick(View view) {
        // The old flag is passed before it is flipped. For example, with oldPasswordShow false the
        // old field turns to plain text with icon_ck_2, and the flag becomes true. Ids not listed
        // here are ignored.
        switch (view.getId()) {
            case R.id.old_password_in_reset_password:
                changePasswordState(oldPasswordShow, oldPasswordInResetPassword);
                oldPasswordShow = !oldPasswordShow;
                break;
            case R.id.new_password_in_reset_password:
                changePasswordState(newPasswordShow, newPasswordInResetPassword);
                newPasswordShow = !newPasswordShow;
                break;
            case R.id.check_password_in_reset_password:
                changePasswordState(checkPasswordShow, checkPasswordInResetPassword);
                checkPasswordShow = !checkPasswordShow;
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
        // The guard makes hideLoading harmless when called before any showLoading or when called
        // twice.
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
    public String getOldPassword() {
        // trim drops leading and trailing whitespace, so " abc " reaches the presenter as "abc";
        // the other two getters behave the same way.
        return oldPasswordInResetPassword.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return newPasswordInResetPassword.getText().toString().trim();
    }

    @Override
    public String getCheckPassword() {
        return checkPasswordInResetPassword.getText().toString().trim();
    }

    @Override
    public void sure() {
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", false);
        // apply writes the preference in the background; the in-memory value is already false when
        // the next steps run.
        editor.apply();
        Intent it2 = new Intent(this, LocationService.class);
        stopService(it2);
        JPushInterface.stopPush(getApplicationContext());
        Intent it = new Intent(this, LoginActivity.class);
        // If LoginActivity is already in the task, every activity above it, including this one, is
        // finished; otherwise a new LoginActivity is started on top.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @Override
    public void checkOut() {
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", false);
        editor.apply();
        Intent it2 = new Intent(this, LocationService.class);
        stopService(it2);
        JPushInterface.stopPush(getApplicationContext());
        Intent it = new Intent(this, LoginActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }


    /**
     * mIsShow is the state before the click: false switches to plain text with icon_ck_2, and true
     * switches to masked text with icon_ck_1. setSelection(v.length()) keeps the cursor at the end
     * of the text after the transformation changes.
     */
    private void changePasswordState(boolean mIsShow, XEditView v) {
        if (!mIsShow) {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_ck_2, 0);
            v.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());// 显示密码
            v.setSelection(v.length());
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_ck_1, 0);
            v.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());// 隐藏密码
            v.setSelection(v.length());
        }

    }
}
