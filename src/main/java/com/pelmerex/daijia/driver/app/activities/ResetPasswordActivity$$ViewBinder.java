/*
 * Binds the reset-password screen's three XEditView fields and its confirm button onto a
 * ResetPasswordActivity for ButterKnife. bind looks up each view by id in the source and casts it
 * into the matching field. unbind clears the same four fields so the activity stops holding the
 * views. findRequiredView fails when an id is absent, so the layout must contain all four ids
 * before bind runs.
 */
package com.pelmerex.daijia.driver.app.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pelmerex.daijia.driver.R;
import com.pelmerex.daijia.driver.widget.XEditView;

public class ResetPasswordActivity$$ViewBinder<T extends com.pelmerex.daijia.driver.app.activities.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted descriptions only appear in the error ButterKnife raises when a lookup or cast
     * fails, naming the field that could not be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_password_in_reset_password, "field 'oldPasswordInResetPassword'");
        target.oldPasswordInResetPassword = finder.castView(view, R.id.old_password_in_reset_password, "field 'oldPasswordInResetPassword'");
        view = finder.findRequiredView(source, R.id.new_password_in_reset_password, "field 'newPasswordInResetPassword'");
        target.newPasswordInResetPassword = finder.castView(view, R.id.new_password_in_reset_password, "field 'newPasswordInResetPassword'");
        view = finder.findRequiredView(source, R.id.check_password_in_reset_password, "field 'checkPasswordInResetPassword'");
        target.checkPasswordInResetPassword = finder.castView(view, R.id.check_password_in_reset_password, "field 'checkPasswordInResetPassword'");
        view = finder.findRequiredView(source, R.id.sure_in_reset_password, "field 'sureInResetPassword'");
        target.sureInResetPassword = finder.castView(view, R.id.sure_in_reset_password, "field 'sureInResetPassword'");
    }

    /**
     * Only the field references are cleared; the views themselves and any listeners set on them
     * are left as they are.
     */
    @Override public void unbind(T target) {
        target.oldPasswordInResetPassword = null;
        target.newPasswordInResetPassword = null;
        target.checkPasswordInResetPassword = null;
        target.sureInResetPassword = null;
    }
}
