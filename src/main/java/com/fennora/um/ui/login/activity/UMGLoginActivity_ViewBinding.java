/*
 * Connects UMGLoginActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up six views into the activity's fields. It also attaches a debouncing
 * listener to seven clickable views, each of which calls onViewClicked with the tapped view, and
 * that method switches on the view id. unbind reverses both steps and may run only once.
 */
package com.fennora.um.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings are already gone.
     */
    private UMGLoginActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener.
     * view2131296630 holds fl_back, which is both an activity field and a click target.
     */
    private View view2131296630;
    private View view2131297643;
    private View view2131297711;
    private View view2131297671;
    private View view2131297813;
    private View view2131297576;
    private View view2131297772;

    @UiThread
    public UMGLoginActivity_ViewBinding(UMGLoginActivity target) {
        // Searches from the window's decor view, so every id must be present in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGLoginActivity_ViewBinding(final UMGLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here at bind time rather than on first use.
        target.ivNationalFlag = Utils.findRequiredViewAsType(source, R.id.iv_national_flag, "field 'ivNationalFlag'", ImageView.class);
        target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        view2131296630 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread. This keeps a double tap from starting login or a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining six views are not fields of the activity; they are looked up only to
        // attach listeners.
        view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onViewClicked'");
        view2131297643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view2131297711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        view2131297671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
        view2131297813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_appeal, "method 'onViewClicked'");
        view2131297576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        view2131297772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGLoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNationalFlag = null;
        target.tvPhoneCode = null;
        target.etMobileNumber = null;
        target.etPassword = null;
        target.cbProtocol = null;
        target.flBack = null;

        // Removing the listeners means the views no longer hold inner classes that refer to the
        // activity.
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131297643.setOnClickListener(null);
        view2131297643 = null;
        view2131297711.setOnClickListener(null);
        view2131297711 = null;
        view2131297671.setOnClickListener(null);
        view2131297671 = null;
        view2131297813.setOnClickListener(null);
        view2131297813 = null;
        view2131297576.setOnClickListener(null);
        view2131297576 = null;
        view2131297772.setOnClickListener(null);
        view2131297772 = null;
    }
}
