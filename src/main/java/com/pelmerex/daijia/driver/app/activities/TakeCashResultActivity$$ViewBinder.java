/*
 * Connects TakeCashResultActivity's bank and amount TextViews and its confirm button through
 * ButterKnife. bind looks up each id and casts the view into its field, failing if an id is
 * missing. It also attaches a click listener to the button that calls target.click(). unbind nulls
 * the three fields but leaves that listener on the view.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class TakeCashResultActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.TakeCashResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bank_in_take_cash_result, "field 'bankInTakeCashResult'");
        target.bankInTakeCashResult = finder.castView(view, R.id.bank_in_take_cash_result, "field 'bankInTakeCashResult'");
        view = finder.findRequiredView(source, R.id.money_in_take_cash_result, "field 'moneyInTakeCashResult'");
        target.moneyInTakeCashResult = finder.castView(view, R.id.money_in_take_cash_result, "field 'moneyInTakeCashResult'");
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message.
        view = finder.findRequiredView(source, R.id.sure_in_take_cash_result, "field 'sureInTakeCashResult' and method 'click'");
        target.sureInTakeCashResult = finder.castView(view, R.id.sure_in_take_cash_result, "field 'sureInTakeCashResult'");
        // DebouncingOnClickListener drops further taps until the current one has been handled and
        // the next frame runs, so a rapid double tap calls click() only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View view) {
                        target.click();
                    }
                });
    }

    @Override public void unbind(T target) {
        target.bankInTakeCashResult = null;
        target.moneyInTakeCashResult = null;
        target.sureInTakeCashResult = null;
    }
}
