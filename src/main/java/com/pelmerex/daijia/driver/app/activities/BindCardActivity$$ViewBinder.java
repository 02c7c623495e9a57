/*
 * Binds BindCardActivity's form views for ButterKnife: bind looks up each required view by id,
 * casts it into the matching field and attaches debouncing click listeners to the gain_yzm and
 * sure buttons; unbind clears all six fields.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmerex.daijia.driver.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout has no view with that id, so every form view is required.
    view = finder.findRequiredView(source, R.id.car_num_input_in_bind_card, "field 'carNumInputInBindCard'");
    target.carNumInputInBindCard = finder.castView(view, R.id.car_num_input_in_bind_card, "field 'carNumInputInBindCard'");
    view = finder.findRequiredView(source, R.id.name_input_in_bind_card, "field 'nameInputInBindCard'");
    target.nameInputInBindCard = finder.castView(view, R.id.name_input_in_bind_card, "field 'nameInputInBindCard'");
    view = finder.findRequiredView(source, R.id.tel_input_in_bind_card, "field 'telInputInBindCard'");
    target.telInputInBindCard = finder.castView(view, R.id.tel_input_in_bind_card, "field 'telInputInBindCard'");
    // The description names both the field and the click method, so a missing view reports both in
    // the failure.
    view = finder.findRequiredView(source, R.id.gain_yzm_in_bind_card, "field 'gainYzmInBindCard' and method 'click'");
    target.gainYzmInBindCard = finder.castView(view, R.id.gain_yzm_in_bind_card, "field 'gainYzmInBindCard'");
    // Both buttons call the same click method, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yzm_input_in_bind_card, "field 'yzmInputInBindCard'");
    target.yzmInputInBindCard = finder.castView(view, R.id.yzm_input_in_bind_card, "field 'yzmInputInBindCard'");
    view = finder.findRequiredView(source, R.id.sure_in_bind_card, "field 'sureInBindCard' and method 'click'");
    target.sureInBindCard = finder.castView(view, R.id.sure_in_bind_card, "field 'sureInBindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.carNumInputInBindCard = null;
    target.nameInputInBindCard = null;
    target.telInputInBindCard = null;
    target.gainYzmInBindCard = null;
    target.yzmInputInBindCard = null;
    target.sureInBindCard = null;
  }
}
