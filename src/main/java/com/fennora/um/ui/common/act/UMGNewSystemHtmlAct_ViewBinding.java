package com.fennora.um.ui.common.act;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGNewSystemHtmlAct_ViewBinding implements Unbinder {
    private UMGNewSystemHtmlAct target;

    @UiThread
    public UMGNewSystemHtmlAct_ViewBinding(UMGNewSystemHtmlAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGNewSystemHtmlAct_ViewBinding(UMGNewSystemHtmlAct target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGNewSystemHtmlAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
