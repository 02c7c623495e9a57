/*
 * Connects MoreActivity's change-password and about-us texts and its log-out button to their
 * fields, and sends a tap on any of the three to its click method. unbind nulls those fields. Each
 * view is required, so a layout missing one of these ids fails while binding instead of later
 * through a null field.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class MoreActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_in_more, "field 'changePasswordInMore' and method 'click'");
    target.changePasswordInMore = finder.castView(view, R.id.change_password_in_more, "field 'changePasswordInMore'");
    // The debouncing listener ignores a tap that follows right after another, so a double tap
    // opens one screen or one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_in_more, "field 'aboutUsInMore' and method 'click'");
    target.aboutUsInMore = finder.castView(view, R.id.about_us_in_more, "field 'aboutUsInMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_out, "field 'checkOut' and method 'click'");
    target.checkOut = finder.castView(view, R.id.check_out, "field 'checkOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override  public void unbind(T target) {
    target.changePasswordInMore = null;
    target.aboutUsInMore = null;
    target.checkOut = null;
  }
}
