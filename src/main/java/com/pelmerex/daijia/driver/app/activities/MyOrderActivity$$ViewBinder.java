/*
 * Connects MyOrderActivity's order list, pull-to-refresh container and empty-list tip to their
 * fields by id, and nulls them in unbind. No click listeners are set here; row taps go through the
 * list's adapter.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;

public class MyOrderActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_in_my_order, "field 'listInMyOrder'");
    target.listInMyOrder = finder.castView(view, R.id.list_in_my_order, "field 'listInMyOrder'");
    view = finder.findRequiredView(source, R.id.refresh_in_my_order, "field 'refreshInMyOrder'");
    target.refreshInMyOrder = finder.castView(view, R.id.refresh_in_my_order, "field 'refreshInMyOrder'");
    view = finder.findRequiredView(source, R.id.tips_in_my_order, "field 'tipsInMyOrder'");
    target.tipsInMyOrder = finder.castView(view, R.id.tips_in_my_order, "field 'tipsInMyOrder'");
  }

  /**
   * Only the field references are dropped; the views themselves are not touched.
   */
  @Override  public void unbind(T target) {
    target.listInMyOrder = null;
    target.refreshInMyOrder = null;
    target.tipsInMyOrder = null;
  }
}
