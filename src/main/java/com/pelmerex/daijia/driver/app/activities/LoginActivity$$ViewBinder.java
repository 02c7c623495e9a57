/*
 * Connects LoginActivity's name box, password box, login button and forgot-password text to its
 * fields, and sends taps on the last two to its click method. unbind later clears those fields.
 * Each view is looked up as required, so a layout without any of these ids fails while binding
 * instead of leaving a null field.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class LoginActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_in_login, "field 'nameInLogin'");
    target.nameInLogin = finder.castView(view, R.id.name_in_login, "field 'nameInLogin'");
    view = finder.findRequiredView(source, R.id.password_in_login, "field 'passwordInLogin'");
    target.passwordInLogin = finder.castView(view, R.id.password_in_login, "field 'passwordInLogin'");
    // The same found view is cast into the field and also receives the listener, so the field and
    // the tap handler always refer to one widget.
    view = finder.findRequiredView(source, R.id.login_in_login, "field 'loginInLogin' and method 'click'");
    target.loginInLogin = finder.castView(view, R.id.login_in_login, "field 'loginInLogin'");
    // The debouncing listener ignores a tap that follows right after another, so a quick double
    // tap reaches click only once and does not send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_in_login, "field 'forgetPasswordInLogin' and method 'click'");
    target.forgetPasswordInLogin = finder.castView(view, R.id.forget_password_in_login, "field 'forgetPasswordInLogin'");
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
   * Only the four view fields are cleared here; the listeners set in bind stay attached to their
   * views.
   */
  @Override  public void unbind(T target) {
    target.nameInLogin = null;
    target.passwordInLogin = null;
    target.loginInLogin = null;
    target.forgetPasswordInLogin = null;
  }
}
