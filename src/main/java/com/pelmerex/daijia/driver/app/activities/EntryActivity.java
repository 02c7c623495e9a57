/*
 * Splash screen that asks EntryPresenter to check for a newer app version before moving on. The
 * presenter drives the screen through IEntryViewer. getVersion reads and displays the installed
 * versionName, showUpdateSelect offers an update, updateProgress feeds the download bar, and
 * setWarning reports a connection problem. toMainFunction continues after a delay, to
 * BootstrapActivity on first launch and to LoginActivity otherwise. Declining the update takes
 * that same toMainFunction path.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.config.AppConfig;
import com.pelmerex.daijia.driver.presenters.EntryPresenter;
import com.pelmerex.daijia.driver.utils.DialogTools;
import com.pelmerex.daijia.driver.utils.MyLog;
import com.pelmerex.daijia.driver.views.IEntryViewer;
import com.umeng.analytics.MobclickAgent;

public class EntryActivity extends Activity  implements IEntryViewer{
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper;
     * onDestroy empties it.
     */
    Handler handler = new Handler();
    private EntryPresenter mPresenter;
    private Dialog updateSelect;
    private LinearLayout downloadLayout;
    private ProgressBar downloadBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        mPresenter=new EntryPresenter(this,this);
        mPresenter.checkVersion();
        downloadLayout=(LinearLayout)findViewById(R.id.download_layout);
        downloadBar=(ProgressBar)findViewById(R.id.download_bar);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // JPush lifecycle hooks sit beside the Umeng ones and are mirrored in onPause.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigation from toMainFunction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void toMainFunction() {
        // Read when this method is called. The default of true sends a fresh install to the intro,
        // and BootstrapActivity writes false once it has been seen.
        final boolean isFirst= AppConfig.getSharedPreferences(this).getBoolean("is_first_entry", true);
        // Holds the splash for 1500 ms before moving on; the post is cancelled if the activity is
        // destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    startActivity(new Intent(EntryActivity.this, BootstrapActivity.class));
                } else {
                    startActivity(new Intent(EntryActivity.this, LoginActivity.class));
                }
                // Finishing the splash means Back from the next screen does not return here.
                finish();
            }
        },1500);
    }

    @Override
    public String getVersion() {
        String version;
        try {
            // Flag 0 asks for no extra package details. Any exception in this block, including a
            // failure while showing the label, is toasted and makes the method return null even
            // when versionName was read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String txtVersion="Version "+version;
            TextView version_show=(TextView)findViewById(R.id.app_version_tv);
            version_show.setText(txtVersion);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            version = null;
        }

        return version;
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateSelect() {
        // The dialog and its listeners are built once; later calls only show it again.
        if(updateSelect==null){
            updateSelect= DialogTools.QuitDialog(this);
            ((TextView)updateSelect.findViewById(R.id.content)).setText("有新版本啦,您是否更新?");
            Button up=(Button)updateSelect.findViewById(R.id.btn_ok);
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK starts the download through the presenter and reveals the progress layout
                    // below the splash.
                    mPresenter.downAPK();
                    downloadLayout.setVisibility(View.VISIBLE);
                    updateSelect.dismiss();
                }
            });
            Button cancel=(Button)updateSelect.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel carries on as if no update existed.
                    toMainFunction();
                    updateSelect.dismiss();
                }
            });
        }
        updateSelect.show();
    }

    @Override
    public void updateProgress(int progress) {
        MyLog.showE("progress",""+progress);
        // ProgressBar clamps the value to its own 0..max range.
        downloadBar.setProgress(progress);
    }

    @Override
    public void finished() {
        // Closes only this activity; no other screen is started here.
        finish();
    }

    /**
     * Only changes the warning text; it neither navigates nor retries.
     */
    @Override
    public void setWarning() {
        ((TextView)findViewById(R.id.warning_tv)).setText("数据连接异常,请检查网络设置后重试");
    }

}
