/*
 * Gives every screen a shared lifecycle and helpers: each instance registers itself with
 * ActivitiesManager on create and unregisters on destroy. One loading dialog per screen is built
 * on first use and is shown and hidden through showLoading and hiddenLoading. Toasts go through
 * MyToast, and the status-bar helpers set the window's colour, the icon and text shade via
 * StatusBarManager, and the full-screen flag.
 */
package com.velmero.core.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.velmero.core.common.widget.dialog.LoadingDialog;
import com.velmero.core.common.widget.toast.MyToast;

import butterknife.ButterKnife;

/**
 * Base of every screen: initSetting, then the content view from layoutView(), then the
 * ButterKnife bindings, then initData with the launch extras (never null), then initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManager.getInstance().pushActivity(this);
        initSetting();
        setContentView(layoutView());
        // Must follow setContentView, since ButterKnife looks up the annotated views in the
        // content that was just set.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        initData(bundle == null ? new Bundle() : bundle);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing loading dialog before the activity is torn down, so the dialog's
        // window does not outlive it.
        hiddenLoading();
        ActivitiesManager.getInstance().popActivity(this);
        super.onDestroy();
    }

    /**
     * Runs before the content view is built.
     */
    protected void initSetting() {
    }

    protected void initData(Bundle bundle) {
    }

    protected abstract View layoutView();

    protected abstract void initView();

    public Activity getActivity() {
        return this;
    }

    protected View inflateLayout(@LayoutRes int layoutId) {
        // Inflates with no parent, so the root's layout_ parameters from the XML are not applied;
        // setContentView(View) then gives it match-parent parameters.
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    protected <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    public void showToast(String text) {
        MyToast.showToast(this, text);
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showDataErrorToast() {
        showToast("数据错误");
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "", "loading");
        }
        // The dialog is still created for a finishing activity but is not shown, since showing a
        // window for an activity on its way out can fail.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hiddenLoading() {
        // Does nothing when the dialog was never built or is not showing, so onDestroy can call it
        // unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setStatusBarColor(@ColorRes int colorRes) {
        // Resolves the colour resource to an ARGB int first, because the window takes a colour
        // value, not a resource id.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void setStatusBarBlackFont() {
        StatusBarManager.setWhiteFont(this, false);
    }

    public void setStatusBarWhiteFont() {
        StatusBarManager.setWhiteFont(this, true);
    }

    /**
     * true: full screen, the status bar is hidden; false: shown again.
     */
    public void hideStatusBar(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
