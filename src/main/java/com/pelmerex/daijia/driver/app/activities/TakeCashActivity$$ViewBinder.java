/*
 * Binds the withdrawal screen's card ListView into TakeCashActivity. bind looks up
 * card_list_in_take_cash, casts it into cardListInTakeCash and fails if the layout lacks that id;
 * unbind clears the field.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;

public class TakeCashActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.TakeCashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.card_list_in_take_cash, "field 'cardListInTakeCash'");
        target.cardListInTakeCash = finder.castView(view, R.id.card_list_in_take_cash, "field 'cardListInTakeCash'");
    }

    @Override public void unbind(T target) {
        target.cardListInTakeCash = null;
    }
}
