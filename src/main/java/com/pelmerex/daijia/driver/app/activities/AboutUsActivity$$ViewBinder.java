/*
 * Binds AboutUsActivity's views for ButterKnife: bind looks up each required view by id, casts it
 * into the matching target field and wires the jump_to_net click; unbind clears the fields.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.version_in_about_us, "field 'versionInAboutUs'");
    target.versionInAboutUs = finder.castView(view, R.id.version_in_about_us, "field 'versionInAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_in_about, "field 'tvInAbout'");
    target.tvInAbout = finder.castView(view, R.id.tv_in_about, "field 'tvInAbout'");
    view = finder.findRequiredView(source, R.id.call_in_about_us, "field 'callInAboutUs'");
    target.callInAboutUs = finder.castView(view, R.id.call_in_about_us, "field 'callInAboutUs'");
    view = finder.findRequiredView(source, R.id.jump_to_net, "field 'jumpToNet' and method 'junmpToNet'");
    target.jumpToNet = finder.castView(view, R.id.jump_to_net, "field 'jumpToNet'");
    // Repeat clicks that arrive before the debouncer re-enables itself on the main thread are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.junmpToNet();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.versionInAboutUs = null;
    target.tvInAbout = null;
    target.callInAboutUs = null;
    target.jumpToNet = null;
  }
}
