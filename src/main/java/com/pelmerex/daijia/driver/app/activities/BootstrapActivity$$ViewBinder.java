/*
 * Connects BootstrapActivity's views for ButterKnife. bind finds the pager and the entry button in
 * the source by resource id, casts them into the target's fields, and sends entry clicks to
 * jumpToMain. unbind clears both fields again. Each lookup is required, so a layout without either
 * id makes bind fail.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class BootstrapActivity$$ViewBinder<T extends BootstrapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpage_in_leadingactivity, "field 'pager'");
    target.pager = finder.castView(view, R.id.viewpage_in_leadingactivity, "field 'pager'");
    view = finder.findRequiredView(source, R.id.entry_in, "field 'entry' and method 'jumpToMain'");
    target.entry = finder.castView(view, R.id.entry_in, "field 'entry'");
    // The debouncing listener ignores a click that closely follows another, so a quick double tap
    // runs jumpToMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMain();
      }
    });
  }

  /**
   * After this, the activity holds no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.entry = null;
  }
}
