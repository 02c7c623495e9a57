/*
 * Connects nine IncomeSettlementActivity fields to their views in the given source: four income
 * TextViews, the details row, the two tab labels, the tab cursor image and the ViewPager. The
 * details row and both tab labels also forward clicks to the activity's click(View) through
 * listeners that ignore quick repeat taps. Each lookup fails with the quoted description if the id
 * is missing or the view has the wrong type.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class IncomeSettlementActivity$$ViewBinder<T extends IncomeSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num_income_all, "field 'numIncomeAll'");
    target.numIncomeAll = finder.castView(view, R.id.num_income_all, "field 'numIncomeAll'");
    view = finder.findRequiredView(source, R.id.num_income_today, "field 'numIncomeToday'");
    target.numIncomeToday = finder.castView(view, R.id.num_income_today, "field 'numIncomeToday'");
    view = finder.findRequiredView(source, R.id.to_income_details, "field 'toIncomeDetails' and method 'click'");
    target.toIncomeDetails = finder.castView(view, R.id.to_income_details, "field 'toIncomeDetails'");
    // The listener goes on the view just looked up, here the details row; moving this call below
    // another lookup would attach it to the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_un_settlement, "field 'numUnSettlement'");
    target.numUnSettlement = finder.castView(view, R.id.num_un_settlement, "field 'numUnSettlement'");
    view = finder.findRequiredView(source, R.id.num_has_settlement, "field 'numHasSettlement'");
    target.numHasSettlement = finder.castView(view, R.id.num_has_settlement, "field 'numHasSettlement'");
    view = finder.findRequiredView(source, R.id.un_settlement_order, "field 'unSettlementOrder' and method 'click'");
    target.unSettlementOrder = finder.castView(view, R.id.un_settlement_order, "field 'unSettlementOrder'");
    // Tab label for page 0; its click makes the activity switch the ViewPager to that page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.has_settlement_order, "field 'hasSettlementOrder' and method 'click'");
    target.hasSettlementOrder = finder.castView(view, R.id.has_settlement_order, "field 'hasSettlementOrder'");
    // Tab label for page 1, handled like the one above.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cursor_in_income_settlement, "field 'cursorInIncomeSettlement'");
    target.cursorInIncomeSettlement = finder.castView(view, R.id.cursor_in_income_settlement, "field 'cursorInIncomeSettlement'");
    // The ViewPager is bound last; the activity sets its adapter only after bind returns, in
    // onCreate.
    view = finder.findRequiredView(source, R.id.view_pager_in_income_settlement, "field 'viewPagerInIncomeSettlement'");
    target.viewPagerInIncomeSettlement = finder.castView(view, R.id.view_pager_in_income_settlement, "field 'viewPagerInIncomeSettlement'");
  }

  /**
   * Clears all nine fields; it does not remove the click listeners from the views.
   */
  @Override public void unbind(T target) {
    target.numIncomeAll = null;
    target.numIncomeToday = null;
    target.toIncomeDetails = null;
    target.numUnSettlement = null;
    target.numHasSettlement = null;
    target.unSettlementOrder = null;
    target.hasSettlementOrder = null;
    target.cursorInIncomeSettlement = null;
    target.viewPagerInIncomeSettlement = null;
  }
}
