/*
 * Shows a help page in a WebView and reveals an error layout when loading fails. A toast warns on
 * resume if there is no network.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.net.NetWorkStatus;

public class ProblemActivity extends BeanActivity {

    @Bind(R.id.web_in_problem)
    WebView webInProblem;
    @Bind(R.id.error_in_problem)
    LinearLayout errorInProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewInBase(R.layout.activity_problem);
        ButterKnife.bind(this);
        // The page is requested once, in onCreate; resuming the activity does not reload it.
        webInProblem.loadUrl("http://help.example:8071/generationDriveService/views/daijiahtml/qus2.html");
        // Any reported load error makes the error layout visible, and nothing in this class hides
        // it again.
        webInProblem.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorInProblem.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    protected void onResume() {
        // Only a warning; the page request made in onCreate is not retried here.
        if (!NetWorkStatus.isConnect(ProblemActivity.this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
        super.onResume();
    }

    @Override
    String setTitle() {
        return "常见问题帮助";
    }

    @Override
    void doInBack() {
        onBackPressed();
    }
}
