/*
 * Shows a two-page swipeable intro of full-screen images. Once a swipe comes to rest on the last
 * page, the entry button fades in. Tapping the button records in shared preferences that the intro
 * has been seen, opens LoginActivity and closes this screen. The page-selected callback keeps
 * current_state in step with the page, and the scroll-state callback reads it to decide when to
 * reveal the button.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BootstrapActivity extends Activity {

	private ViewPagerAdapter adapter;
	
	private int current_state=0;//当前位置状态，0代表不是第二页，1是第二页，第二页需要有“进入”按钮显示
	
	/**
	 * Pages are built once; the adapter adds and removes these same view instances instead of
	 * creating new ones.
	 */
	private List<View> views=new ArrayList<>();
	
	@Bind(R.id.viewpage_in_leadingactivity)
	ViewPager pager;
	
	@Bind(R.id.entry_in)
	Button entry;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leading);
		// Must follow setContentView so pager and entry are found; both are used just below.
		ButterKnife.bind(this);

		views.add(getViewByDrawableId(R.drawable.ydy_1));
		views.add(getViewByDrawableId(R.drawable.ydy_2));

		adapter=new ViewPagerAdapter();
		//设置适配器
		pager.setAdapter(adapter);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			public void onPageSelected(int position) {
				// Comparing with views.size()-1 makes the last page follow the list, which is
				// index 1 with the two images added above.
				if(position==views.size()-1)//最后一页
				{
					current_state=1;
				} else {
					// Leaving the last page hides the button at once; reaching it only sets the
					// flag, and the button waits for the idle state below.
					entry.setVisibility(View.GONE);
					current_state=0;
				}
			}

			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					entry.setVisibility(View.GONE);
				}
				//当前页面停留的时候
				else if (state == ViewPager.SCROLL_STATE_IDLE
						&& current_state == 1) {
					// Fades alpha from 0 to 1 over 1200 ms, each time the pager settles on the
					// last page.
					entry.setVisibility(View.VISIBLE);
					ObjectAnimator.ofFloat(entry, "alpha", 0f, 1f).setDuration(1200).start();
				}

			}
		});
	}

	private View getViewByDrawableId(int drawableId) {
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		ImageView iv=new ImageView(this);
		iv.setLayoutParams(mParams);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageResource(drawableId);
		return iv;
	}

	private class ViewPagerAdapter extends PagerAdapter {

		public int getCount() {
			return views.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		public Object instantiateItem(ViewGroup container,int position) {
            container.addView(views.get(position));
			return views.get(position);
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cached view is only detached here, so it can be added again when the page comes
			// back into range.
			container.removeView(views.get(position));
		}
	}

	@OnClick(R.id.entry_in)
	public void jumpToMain() {
		//设置已经不是第一次进入
		setUsedCount();
		//跳转到登陆Activity
		Intent intent=new Intent(this, LoginActivity.class);
		startActivity(intent);
		//关闭当前页面
		finish();
	}

	public void setUsedCount() {
		//设置不是第一次进入
		SharedPreferences.Editor editor= AppConfig.getSharedPreferences(this).edit();
		// EntryActivity reads this key with a default of true to choose between this intro and
		// login, so writing false sends later launches straight to LoginActivity.
		editor.putBoolean("is_first_entry",false);
		editor.apply();
	}

}
