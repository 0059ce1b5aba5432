package com.fennora.um.ui.common.act;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGProtocolAct_ViewBinding implements Unbinder {
    private UMGProtocolAct target;

    @UiThread
    public UMGProtocolAct_ViewBinding(UMGProtocolAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGProtocolAct_ViewBinding(UMGProtocolAct target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGProtocolAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
