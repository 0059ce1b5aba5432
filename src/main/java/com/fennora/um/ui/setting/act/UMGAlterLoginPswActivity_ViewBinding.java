/*
 * Connects UMGAlterLoginPswActivity's view fields to the views in a layout and routes taps on the
 * send-code and confirm buttons to onViewClicked. The constructor fills every field and listener;
 * unbind clears them, after which this instance cannot be unbound again.
 */
package com.fennora.um.ui.setting.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGAlterLoginPswActivity_ViewBinding implements Unbinder {
    private UMGAlterLoginPswActivity target;

    private View viewConfirmModify;

    private View viewSendCode;

    @UiThread
    public UMGAlterLoginPswActivity_ViewBinding(UMGAlterLoginPswActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGAlterLoginPswActivity_ViewBinding(final UMGAlterLoginPswActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has another type, so a layout
        // change fails here rather than later through a null field.
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        // Kept so unbind can detach the listener after the target's field is cleared.
        viewSendCode = view;
        // DebouncingOnClickListener drops a click that follows another too closely. Both buttons
        // share onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "field 'tvConfirmModify' and method 'onViewClicked'");
        target.tvConfirmModify = Utils.castView(view, R.id.tv_confirm_modify, "field 'tvConfirmModify'", TextView.class);
        viewConfirmModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGAlterLoginPswActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobileNumber = null;
        target.tvSendCode = null;
        target.etCode = null;
        target.etPassword = null;
        target.tvConfirmModify = null;
        target.etAgainPassword = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewConfirmModify.setOnClickListener(null);
        viewConfirmModify = null;
    }
}
