/*
 * Runs the login screen. It pre-fills the saved phone number, passes the trimmed name and password
 * to LoginPresenter, and on success saves the login flag, phone, user name and token before
 * opening MainActivity. The presenter talks back through the ILoginViewer methods, which read from
 * and write to this activity's views. onStart jumps straight to MainActivity while the saved login
 * flag is set. Back presses need two taps within two seconds to leave the app.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.app.AppManager;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.config.Constant;
import com.pelmerex.daijia.driver.presenters.LoginPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.ILoginViewer;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends Activity implements ILoginViewer {

    @Bind(R.id.name_in_login)
    EditText nameInLogin;
    @Bind(R.id.password_in_login)
    EditText passwordInLogin;
    @Bind(R.id.login_in_login)
    Button loginInLogin;
    @Bind(R.id.forget_password_in_login)
    TextView forgetPasswordInLogin;
    /**
     * Created only after binding, because its callbacks read the bound fields through getName and
     * getPassword.
     */
    private LoginPresenter mPresenter;
    /**
     * Built on the first showLoading and then reused for every later request.
     */
    private Dialog loading;
    /**
     * 记录双击退出的标志 true/false
     */
    private Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager so that AppExit can close this screen together with the
        // others.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the @Bind fields are filled from the inflated layout
        // and stay null before this call.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this, this);
        // An empty default means no phone has been saved, so the name box is pre-filled only when
        // a non-empty value exists.
        if (!AppConfig.getSharedPreferences(this).getString("user_tel", "").equals("")) {
            nameInLogin.setText(AppConfig.getSharedPreferences(this).getString("user_tel", ""));
        }
        nameInLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the name box also empties the password box, so a password never stays
                // filled in without a name.
                if (s.length() <= 0) {
                    passwordInLogin.setText("");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens. When the flag is true it
        // opens MainActivity but does not finish this activity.
        if (AppConfig.getSharedPreferences(this).getBoolean("has_login", false)) {
            MyLog.showE("isLogin", AppConfig.getSharedPreferences(this).getBoolean("has_login", false) + "");
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @OnClick({R.id.login_in_login, R.id.forget_password_in_login})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.login_in_login:
                mPresenter.login(getName(), getPassword());
                break;
            case R.id.forget_password_in_login:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    @Override
    public String getName() {
        // Trimming drops surrounding spaces, so "  138 " is sent and saved as "138".
        return nameInLogin.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordInLogin.getText().toString().trim();
    }

    @Override
    public void loginIn(String userName, String token) {
        // The password is removed rather than stored. user_tel takes the text the user typed,
        // while user_name takes the name passed in by the presenter. apply writes to disk in the
        // background.
        SharedPreferences.Editor editor = AppConfig.getSharedPreferences(this).edit();
        editor.putBoolean("has_login", true);
        editor.remove("user_password");
        editor.putString("user_tel", getName());
        editor.putString("user_name", userName);
        editor.putString(AppConfig.TOKEN, token);
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToast(int code) {
        // The numeric code is turned into its message text by Constant before it is shown.
        String text = Constant.getConstantString(code);
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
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
        // This only dismisses a dialog that is on screen, so calling it before showLoading, or
        // twice in a row, does nothing.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called, so one press alone cannot finish this screen.
        exitBy2Click();
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets the flag, shows a hint and schedules a reset for 2000 ms later. A
        // second press before the reset exits. Example: presses at 0 s and 1.5 s exit, but a press
        // at 2.5 s only shows the hint again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            MyLog.showE("des","main结束");
            // To exit, the app finishes this screen, tells the analytics SDK that the process is
            // ending, and then has AppManager close every registered activity.
            finish();
            MobclickAgent.onKillProcess(this);
            AppManager.getAppManager().AppExit();
        }
    }

    @Override
    protected void onResume() {
        // Paired with the call in onPause so the analytics SDK can time how long the page is
        // shown.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
