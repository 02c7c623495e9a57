/*
 * Supplies a shared screen frame for activities: a top bar with a back button and title, and a
 * container that subclasses fill through setContentViewInBase. Subclasses provide the title text
 * and the back action, and call setContentViewInBase after super.onCreate.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.views.IBeanViewer;

public abstract class BeanActivity extends FragmentActivity implements IBeanViewer {
    private ImageView back;
    private TextView title;
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bean);
        // Runs inside super.onCreate, so setTitle is called before the subclass's onCreate
        // continues and cannot depend on fields set there.
        findView();
    }

    private void findView() {
        back = (ImageView) findViewById(R.id.top_left);
        title = (TextView) findViewById(R.id.top_center);
        content = (LinearLayout) findViewById(R.id.content_in_base);
        title.setText(setTitle());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInBack();
            }
        });
    }

    /**
     * 设置标题
     *
     * @return 返回标题
     */
    abstract String setTitle();

    /**
     * 设置返回按钮的执行
     */
    abstract void doInBack();

    /**
     * Hide and show act on the back button found in findView, so they need onCreate to have run.
     */
    protected void hideBack() {
        back.setVisibility(View.GONE);
    }

    protected void showBack() {
        back.setVisibility(View.VISIBLE);
    }

    /**
     * 将子类布局放入父类
     *
     * @param viewId 子类布局Id
     */
    protected void setContentViewInBase(int viewId) {
        // Inflating against content with attachToRoot false gives the child that container's
        // layout params before addView attaches it.
        View view = LayoutInflater.from(this).inflate(viewId, content, false);
        content.addView(view);
    }

    @Override
    public void showNetError() {
        Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
    }
}
