/*
 * Binds ProblemActivity's web view and error layout by id. bind fails, naming the field, if either
 * view is missing or of the wrong type. unbind nulls both fields.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;

public class ProblemActivity$$ViewBinder<T extends ProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_in_problem, "field 'webInProblem'");
    target.webInProblem = (WebView) finder.castView(view, R.id.web_in_problem, "field 'webInProblem'");
    view = finder.findRequiredView(source, R.id.error_in_problem, "field 'errorInProblem'");
    target.errorInProblem = (LinearLayout) finder.castView(view, R.id.error_in_problem, "field 'errorInProblem'");
  }

  /**
   * Clears the same two fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.webInProblem = null;
    target.errorInProblem = null;
  }
}
