/*
 * Finds the code input and send-code views of UMGCodeVerifyActivity and stores them in its fields.
 * Debounced clicks on tv_send_code go to onViewClicked. unbind clears both fields and the
 * listener, and throws if called twice.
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

public class UMGCodeVerifyActivity_ViewBinding implements Unbinder {
    private UMGCodeVerifyActivity target;

    /**
     * Kept apart from target.tvSendCode so unbind can still detach the listener after the field is
     * nulled.
     */
    private View tvSendCodeView;

    @UiThread
    public UMGCodeVerifyActivity_ViewBinding(UMGCodeVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGCodeVerifyActivity_ViewBinding(final UMGCodeVerifyActivity target, View source) {
        this.target = target;

        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // Debouncing suppresses rapid repeat taps on the send-code view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGCodeVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvSendCode = null;
        // Removing the listener drops its reference to the activity.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
    }
}
