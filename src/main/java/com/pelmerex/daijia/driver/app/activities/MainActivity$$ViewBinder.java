/*
 * Binds the views of MainActivity's layout to its annotated fields and routes clicks to its click
 * method. bind looks up each view id in the source, casts it to the field's type and stores it on
 * the target. For the eight clickable ids it also attaches a listener that forwards to
 * target.click with the clicked view, so click must tell its sources apart by id. unbind nulls the
 * same sixteen fields, and bind must run after the target's content view is set, since every
 * lookup is required.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.widget.ListViewForScrollView;
import com.pelmerex.daijia.driver.widget.SlidingMenu;

/**
 * Generic over T so the same binder also serves subclasses of MainActivity; it only touches
 * package-visible fields and the public click method.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each id is looked up, cast and assigned before
   * the next. A missing id or a wrong type stops binding with an error that names the field from
   * the description string. Source is the object the finder searches for the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view is stored and is also
    // a click source.
    view = finder.findRequiredView(source, R.id.order_in_sliding, "field 'orderInSliding' and method 'click'");
    target.orderInSliding = (Button) finder.castView(view, R.id.order_in_sliding, "field 'orderInSliding'");
    // The debouncing listener drops clicks that arrive too close together, so a fast double tap on
    // a button triggers one click rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click binding, like this menu, only get the find-and-cast step.
    view = finder.findRequiredView(source, R.id.menu_in_main, "field 'menuInMain'");
    target.menuInMain = (SlidingMenu) finder.castView(view, R.id.menu_in_main, "field 'menuInMain'");
    view = finder.findRequiredView(source, R.id.top_left, "field 'topLeft' and method 'click'");
    target.topLeft = (ImageView) finder.castView(view, R.id.top_left, "field 'topLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_center, "field 'topCenter'");
    target.topCenter = (TextView) finder.castView(view, R.id.top_center, "field 'topCenter'");
    view = finder.findRequiredView(source, R.id.to_order_in_main, "field 'toOrderInMain' and method 'click'");
    target.toOrderInMain = (ImageButton) finder.castView(view, R.id.to_order_in_main, "field 'toOrderInMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The cast to the custom ListViewForScrollView type means the layout must declare that class
    // for this id, or binding fails.
    view = finder.findRequiredView(source, R.id.order_list_in_main, "field 'orderListInMain'");
    target.orderListInMain = (ListViewForScrollView) finder.castView(view, R.id.order_list_in_main, "field 'orderListInMain'");
    view = finder.findRequiredView(source, R.id.driver_name, "field 'driverName'");
    target.driverName = (TextView) finder.castView(view, R.id.driver_name, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driver_tel, "field 'driverTel'");
    target.driverTel = (TextView) finder.castView(view, R.id.driver_tel, "field 'driverTel'");
    view = finder.findRequiredView(source, R.id.income_in_sliding, "field 'incomeInSliding' and method 'click'");
    target.incomeInSliding = (Button) finder.castView(view, R.id.income_in_sliding, "field 'incomeInSliding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apprasial_in_sliding, "field 'apprasialInSliding' and method 'click'");
    target.apprasialInSliding = (Button) finder.castView(view, R.id.apprasial_in_sliding, "field 'apprasialInSliding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_in_sliding, "field 'helpInSliding' and method 'click'");
    target.helpInSliding = (Button) finder.castView(view, R.id.help_in_sliding, "field 'helpInSliding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_in_sliding, "field 'moreInSliding' and method 'click'");
    target.moreInSliding = (Button) finder.castView(view, R.id.more_in_sliding, "field 'moreInSliding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relation_in_sliding, "field 'relationInSliding' and method 'click'");
    target.relationInSliding = (Button) finder.castView(view, R.id.relation_in_sliding, "field 'relationInSliding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.traveling_in_main, "field 'travelingInMain'");
    target.travelingInMain = (ListViewForScrollView) finder.castView(view, R.id.traveling_in_main, "field 'travelingInMain'");
    view = finder.findRequiredView(source, R.id.tips1_in_main, "field 'tips1InMain'");
    target.tips1InMain = (TextView) finder.castView(view, R.id.tips1_in_main, "field 'tips1InMain'");
    view = finder.findRequiredView(source, R.id.tips2_in_main, "field 'tips2InMain'");
    target.tips2InMain = (TextView) finder.castView(view, R.id.tips2_in_main, "field 'tips2InMain'");
  }

  /**
   * Clears exactly the fields set in bind; the listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.orderInSliding = null;
    target.menuInMain = null;
    target.topLeft = null;
    target.topCenter = null;
    target.toOrderInMain = null;
    target.orderListInMain = null;
    target.driverName = null;
    target.driverTel = null;
    target.incomeInSliding = null;
    target.apprasialInSliding = null;
    target.helpInSliding = null;
    target.moreInSliding = null;
    target.relationInSliding = null;
    target.travelingInMain = null;
    target.tips1InMain = null;
    target.tips2InMain = null;
  }
}
