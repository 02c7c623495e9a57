/*
 * Binds OrderDetailsActivity's annotated fields to views in its layout and clears them again. bind
 * looks up each id with findRequiredView, casts the view to the field's type and stores it on the
 * target. The bottom button, the second info panel and the locate button also get a click listener
 * that forwards to target.click, which switches on the view id. unbind nulls every field that bind
 * set.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.pelmerex.daijia.driver.R;

/**
 * T is bounded by OrderDetailsActivity, and the binder writes the target's fields directly. Those
 * fields therefore need at least package access in the same package.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in the error message. Every id here must therefore exist in the bound layout.
    view = finder.findRequiredView(source, R.id.type_top1_in_order, "field 'typeTop1InOrder'");
    // castView reports a type mismatch using the same field name, so a layout view of the wrong
    // widget class fails here rather than later.
    target.typeTop1InOrder = (TextView) finder.castView(view, R.id.type_top1_in_order, "field 'typeTop1InOrder'");
    view = finder.findRequiredView(source, R.id.name_in_top1_order, "field 'nameInTop1Order'");
    target.nameInTop1Order = (TextView) finder.castView(view, R.id.name_in_top1_order, "field 'nameInTop1Order'");
    view = finder.findRequiredView(source, R.id.date_in_top1_order, "field 'dateInTop1Order'");
    target.dateInTop1Order = (TextView) finder.castView(view, R.id.date_in_top1_order, "field 'dateInTop1Order'");
    view = finder.findRequiredView(source, R.id.start_address_in_top1_order, "field 'startAddressInTop1Order'");
    target.startAddressInTop1Order = (TextView) finder.castView(view, R.id.start_address_in_top1_order, "field 'startAddressInTop1Order'");
    // The description names both the field and the click method because this view feeds both.
    view = finder.findRequiredView(source, R.id.btn_in_order_details, "field 'btnInOrderDetails' and method 'click'");
    target.btnInOrderDetails = (Button) finder.castView(view, R.id.btn_in_order_details, "field 'btnInOrderDetails'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The next six info-panel text views get no listener; only the panel itself, set below, is
    // clickable.
    view = finder.findRequiredView(source, R.id.call_in_info2, "field 'callInInfo2'");
    target.callInInfo2 = (TextView) finder.castView(view, R.id.call_in_info2, "field 'callInInfo2'");
    view = finder.findRequiredView(source, R.id.name_in_info2, "field 'nameInInfo2'");
    target.nameInInfo2 = (TextView) finder.castView(view, R.id.name_in_info2, "field 'nameInInfo2'");
    view = finder.findRequiredView(source, R.id.date_in_info2, "field 'dateInInfo2'");
    target.dateInInfo2 = (TextView) finder.castView(view, R.id.date_in_info2, "field 'dateInInfo2'");
    view = finder.findRequiredView(source, R.id.time_in_info2, "field 'timeInInfo2'");
    target.timeInInfo2 = (TextView) finder.castView(view, R.id.time_in_info2, "field 'timeInInfo2'");
    view = finder.findRequiredView(source, R.id.start_in_info2, "field 'startInInfo2'");
    target.startInInfo2 = (TextView) finder.castView(view, R.id.start_in_info2, "field 'startInInfo2'");
    view = finder.findRequiredView(source, R.id.end_in_info2, "field 'endInInfo2'");
    target.endInInfo2 = (TextView) finder.castView(view, R.id.end_in_info2, "field 'endInInfo2'");
    // Clicking anywhere on this panel reaches click with the panel as the view, and click passes
    // the order's phone number on.
    view = finder.findRequiredView(source, R.id.whole_in_info2, "field 'wholeInInfo2' and method 'click'");
    target.wholeInInfo2 = (RelativeLayout) finder.castView(view, R.id.whole_in_info2, "field 'wholeInInfo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_in_order_details, "field 'findInOrderDetails' and method 'click'");
    target.findInOrderDetails = (ImageButton) finder.castView(view, R.id.find_in_order_details, "field 'findInOrderDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The map is bound like any other view; its lifecycle calls are forwarded by the activity
    // itself.
    view = finder.findRequiredView(source, R.id.map_in_order_details, "field 'mapInOrderDetails'");
    target.mapInOrderDetails = (MapView) finder.castView(view, R.id.map_in_order_details, "field 'mapInOrderDetails'");
    view = finder.findRequiredView(source, R.id.tips_in_order_detial, "field 'tipsInOrderDetial'");
    target.tipsInOrderDetial = (TextView) finder.castView(view, R.id.tips_in_order_detial, "field 'tipsInOrderDetial'");
  }

  /**
   * Clears exactly the 15 fields assigned in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.typeTop1InOrder = null;
    target.nameInTop1Order = null;
    target.dateInTop1Order = null;
    target.startAddressInTop1Order = null;
    target.btnInOrderDetails = null;
    target.callInInfo2 = null;
    target.nameInInfo2 = null;
    target.dateInInfo2 = null;
    target.timeInInfo2 = null;
    target.startInInfo2 = null;
    target.endInInfo2 = null;
    target.wholeInInfo2 = null;
    target.findInOrderDetails = null;
    target.mapInOrderDetails = null;
    target.tipsInOrderDetial = null;
  }
}
