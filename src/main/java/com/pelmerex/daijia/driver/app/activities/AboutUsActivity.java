/*
 * Shows the about page inside BeanActivity's frame: the app version, a website link opened through
 * the system, and a call row that asks for confirmation before dialing. Views are bound by
 * ButterKnife after the layout is inflated into the base container.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.utils.DialogTools;

public class AboutUsActivity extends BeanActivity {

    @Bind(R.id.version_in_about_us)
    TextView versionInAboutUs;
    @Bind(R.id.tv_in_about)
    TextView tvInAbout;
    @Bind(R.id.call_in_about_us)
    RelativeLayout callInAboutUs;
    @Bind(R.id.jump_to_net)
    RelativeLayout jumpToNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which looks up the views inside this inflated layout.
        setContentViewInBase(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // Runs after binding because it writes to versionInAboutUs.
        initVersion();
        // call_in_about_us has no @OnClick, so its listener is set here by hand.
        callInAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCall();
            }
        });
    }

    @Override
    String setTitle() {
        return "关于我们";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }

    @OnClick(R.id.jump_to_net)
    public void junmpToNet() {
        Intent it = new
                Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
        startActivity(it);
    }

    /**
     * 拨打电话
     */
    private void phoneCall() {
        // The dialog layout must contain content, btn_ok and btn_cancel views, or the lookups
        // below return null.
        final Dialog dialog = DialogTools.QuitDialog(this);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        content.setText("拨打电话");
        Button up = (Button) dialog.findViewById(R.id.btn_ok);
        // 确定按钮事件监听
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once without the dialer screen and requires the CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        // 取消按钮事件监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initVersion() {
        String version_str = null;
        try {
            version_str = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String txtVersion;
        // Two or more dots take the first branch: "1.2.3" gives "1.2" + "." + "3", shown as
        // 版本v1.2.3; "1.2" has one dot and goes to the else.
        if (version_str.indexOf(".") != version_str.lastIndexOf(".")) {
            txtVersion = "版本v" + version_str.substring(0, version_str.lastIndexOf(".")) + "." + version_str.substring(version_str.lastIndexOf(".") + 1);
        } else {
            txtVersion = "版本v" + version_str;
        }
        versionInAboutUs.setText(txtVersion);
    }


}
