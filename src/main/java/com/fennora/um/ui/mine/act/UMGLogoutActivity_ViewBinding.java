/*
 * Connects the log-off screen's mobile number text, code input and send button to the activity's
 * fields, and routes taps on the send and confirm views to the activity's onViewClicked. Both
 * clicked views are kept so unbind can detach their listeners before dropping its references.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGLogoutActivity_ViewBinding implements Unbinder {
    private UMGLogoutActivity target;

    private View viewSendCode;
    private View viewConfirmModify;

    @UiThread
    public UMGLogoutActivity_ViewBinding(UMGLogoutActivity target) {
        // Using the decor view as root means the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGLogoutActivity_ViewBinding(final UMGLogoutActivity target, View source) {
        this.target = target;

        View view;
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The send view is both a field and a click source, so it is looked up once as a plain
        // View and then cast.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, then
        // forwards the rest to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The confirm view has no field in the activity and is held only in viewConfirmModify, so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "method 'onViewClicked'");
        viewConfirmModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGLogoutActivity target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobileNumber = null;
        target.etCode = null;
        target.tvSendCode = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewConfirmModify.setOnClickListener(null);
        viewConfirmModify = null;
    }
}
