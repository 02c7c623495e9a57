/*
 * Connects DriverAppraisalActivity's five annotated views for ButterKnife. bind finds each view in
 * the source by resource id, casts it to the field's declared type and stores it on the target.
 * unbind sets all five fields back to null. Every lookup is required, so a layout lacking any of
 * these ids makes bind fail instead of leaving a field null. No click handlers are attached here.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;

public class DriverAppraisalActivity$$ViewBinder<T extends DriverAppraisalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num_in_appraisal, "field 'numInAppraisal'");
    target.numInAppraisal = finder.castView(view, R.id.num_in_appraisal, "field 'numInAppraisal'");
    view = finder.findRequiredView(source, R.id.count_appraisal, "field 'countAppraisal'");
    target.countAppraisal = finder.castView(view, R.id.count_appraisal, "field 'countAppraisal'");
    view = finder.findRequiredView(source, R.id.ratingBar_in_appraisal, "field 'ratingBarInAppraisal'");
    target.ratingBarInAppraisal = finder.castView(view, R.id.ratingBar_in_appraisal, "field 'ratingBarInAppraisal'");
    view = finder.findRequiredView(source, R.id.apprasial_list, "field 'appraisalList'");
    target.appraisalList = finder.castView(view, R.id.apprasial_list, "field 'appraisalList'");
    view = finder.findRequiredView(source, R.id.top_in_appraisal, "field 'topInAppraisal'");
    target.topInAppraisal = finder.castView(view, R.id.top_in_appraisal, "field 'topInAppraisal'");
  }

  /**
   * Once these are null, setAppraisalCount, setSource and the list part of showListView skip their
   * updates because they check for null first.
   */
  @Override public void unbind(T target) {
    target.numInAppraisal = null;
    target.countAppraisal = null;
    target.ratingBarInAppraisal = null;
    target.appraisalList = null;
    target.topInAppraisal = null;
  }
}
