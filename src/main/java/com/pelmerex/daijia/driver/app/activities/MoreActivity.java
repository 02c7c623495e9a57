/*
 * Runs the "more" screen. Its entries open password reset, open about-us, or start logging out.
 * Logging out first shows a confirmation dialog, which passes the saved phone number to
 * MorePresenter.exit. The IMoreViewer callbacks exit and checkOut each clear the saved login flag,
 * stop LocationService and push delivery, and return to LoginActivity. BeanActivity gets the title
 * and back action through setTitle and doInBack.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.LocationService;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.MorePresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.views.IMoreViewer;

public class MoreActivity extends BeanActivity implements IMoreViewer {

    @Bind(R.id.change_password_in_more)
    TextView changePasswordInMore;
    @Bind(R.id.about_us_in_more)
    TextView aboutUsInMore;
    @Bind(R.id.check_out)
    Button checkOut;
    private MorePresenter mPresenter;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after the layout is set, or the @Bind fields cannot be found.
        setContentViewInBase(R.layout.activity_more);
        ButterKnife.bind(this);
        mPresenter = new MorePresenter(this, this);
    }

    @OnClick({R.id.about_us_in_more, R.id.change_password_in_more, R.id.check_out})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_password_in_more:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.about_us_in_more:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.check_out:
                // Logging out does not happen at once; it waits for the user to confirm in the
                // dialog.
                exitDialog();
                break;
        }
    }

    @Override
    String setTitle() {
        return "更多";
    }

    @Override
    void doInBack() {
        // The base screen's back action is routed to the normal back handling.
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
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int code) {
        String text = Constant.getConstantString(code);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exit() {
        // exit and checkOut have the same effects in a different order: this one launches
        // LoginActivity before it clears the login flag.
        Intent it2 = new Intent(MoreActivity.this, LocationService.class);
        stopService(it2);
        Intent it = new Intent(MoreActivity.this, LoginActivity.class);
        // CLEAR_TOP closes the activities above an existing LoginActivity in the task, so pressing
        // back from the login screen cannot return here.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        // With the flag false, LoginActivity.onStart stays on the login screen instead of jumping
        // to MainActivity.
        editor.putBoolean("has_login", false);
        editor.apply();
        JPushInterface.stopPush(getApplicationContext());
    }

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


    private void exitDialog() {
        // The dialog layout must contain content, btn_ok and btn_cancel, because each lookup
        // result is used without a null check.
        final Dialog dialog = DialogTools.QuitDialog(this);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        content.setText("确认退出?");
        Button up = (Button) dialog.findViewById(R.id.btn_ok);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String tel = AppConfig.getSharedPreferences(MoreActivity.this).getString("user_tel", "");
                // If no phone is saved, confirming only closes the dialog and nothing is logged
                // out.
                if (!tel.equals("")) {
                    mPresenter.exit(tel);
                }
                // The dialog closes straight after the presenter call, without waiting for its
                // result.
                dialog.dismiss();
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
