/*
 * Binds the activity's showDetailsInIncomeDetails list to its layout view, failing with a
 * descriptive error if the id is missing or the view is not a ListView, and clears the field on
 * unbind.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;

public class IncomeDetailsActivity$$ViewBinder<T extends IncomeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_details_in_income_details, "field 'showDetailsInIncomeDetails'");
    target.showDetailsInIncomeDetails = finder.castView(view, R.id.show_details_in_income_details, "field 'showDetailsInIncomeDetails'");
  }

  @Override public void unbind(T target) {
    target.showDetailsInIncomeDetails = null;
  }
}
