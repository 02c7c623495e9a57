/*
 * Wires FindPasswordActivity's six bound fields to views found in the given source, and sends
 * clicks on the code button, the confirm button and the show-password checkbox to the activity's
 * single click(View) handler. Each lookup reuses one local view variable, so every listener is
 * attached to the view found just before it. unbind clears the same six fields.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout; castView then converts the view to the field's declared type, failing the same way
    // on a type mismatch.
    view = finder.findRequiredView(source, R.id.gain_yzm_in_find_password, "field 'gainYzmInFindPassword' and method 'click'");
    target.gainYzmInFindPassword = finder.castView(view, R.id.gain_yzm_in_find_password, "field 'gainYzmInFindPassword'");
    // The debouncing listener ignores a repeat tap that lands before the previous one has been
    // handled, so a quick double tap reaches click(View) once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tel_in_find_password, "field 'telInFindPassword'");
    target.telInFindPassword = finder.castView(view, R.id.tel_in_find_password, "field 'telInFindPassword'");
    view = finder.findRequiredView(source, R.id.yzm_in_find_password, "field 'yzmInFindPassword'");
    target.yzmInFindPassword = finder.castView(view, R.id.yzm_in_find_password, "field 'yzmInFindPassword'");
    view = finder.findRequiredView(source, R.id.password_in_find_password, "field 'passwordInFindPassword'");
    target.passwordInFindPassword = finder.castView(view, R.id.password_in_find_password, "field 'passwordInFindPassword'");
    view = finder.findRequiredView(source, R.id.sure_in_find_password, "field 'sureInFindPassword' and method 'click'");
    target.sureInFindPassword = finder.castView(view, R.id.sure_in_find_password, "field 'sureInFindPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hide_or_show, "field 'hideOrShow' and method 'click'");
    target.hideOrShow = finder.castView(view, R.id.hide_or_show, "field 'hideOrShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity stops referencing the views; after this, the
   * null checks in enableBtn and yzmCountDown turn those calls into no-ops.
   */
  @Override public void unbind(T target) {
    target.gainYzmInFindPassword = null;
    target.telInFindPassword = null;
    target.yzmInFindPassword = null;
    target.passwordInFindPassword = null;
    target.sureInFindPassword = null;
    target.hideOrShow = null;
  }
}
