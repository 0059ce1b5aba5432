/*
 * ButterKnife binding for UMGForgetPswActivity: it assigns seven view fields on the target and
 * attaches debounced click listeners to four views. Each listener forwards to
 * target.onViewClicked, which switches on the view id. The binding keeps its own references to the
 * four clickable views so that unbind can detach their listeners even though two of them have no
 * field on the activity. unbind nulls the target's fields and these references.
 */
package com.fennora.um.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGForgetPswActivity_ViewBinding implements Unbinder {
    private UMGForgetPswActivity target;

    /**
     * Held only so that unbind can remove the listeners; confirm and "has account" are not stored
     * on the activity.
     */
    private View viewImageCode;
    private View viewSendCode;
    private View viewConfirmModify;
    private View viewHasAccount;

    @UiThread
    public UMGForgetPswActivity_ViewBinding(UMGForgetPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGForgetPswActivity_ViewBinding(final UMGForgetPswActivity target, View source) {
        this.target = target;

        View view;
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'etImageCode'", EditText.class);
        // The same view serves as both the ivImageCode field and a click source, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onViewClicked'");
        target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
        viewImageCode = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap fires one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etAgainPassword = Utils.findRequiredViewAsType(source, R.id.et_again_password, "field 'etAgainPassword'", EditText.class);
        // These two views are click targets only, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm_modify, "method 'onViewClicked'");
        viewConfirmModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_has_account, "method 'onViewClicked'");
        viewHasAccount = view;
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
        UMGForgetPswActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobileNumber = null;
        target.etImageCode = null;
        target.ivImageCode = null;
        target.tvSendCode = null;
        target.etCode = null;
        target.etPassword = null;
        target.etAgainPassword = null;

        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity after unbinding.
        viewImageCode.setOnClickListener(null);
        viewImageCode = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewConfirmModify.setOnClickListener(null);
        viewConfirmModify = null;
        viewHasAccount.setOnClickListener(null);
        viewHasAccount = null;
    }
}
