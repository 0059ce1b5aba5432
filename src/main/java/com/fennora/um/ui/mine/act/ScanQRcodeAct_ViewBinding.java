/*
 * Binds the scanner screen's views into ScanQRcodeAct: a back row, the ZXingView preview, two
 * image buttons and a QR button. Four of them send clicks to the activity's single onViewClicked,
 * so the clicked View is what tells them apart. The preview gets a field but no listener. Each
 * clickable view is kept in a private field so that unbind can remove its listener, and unbind may
 * run only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.fennora.um.R;

public class ScanQRcodeAct_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a second unbind is detected.
     */
    private ScanQRcodeAct target;

    /**
     * These fields hold the four clickable views so that their listeners can be cleared in unbind.
     */
    private View view2131297949;
    private View view2131298136;
    private View view2131298137;
    private View view2131298138;

    @UiThread
    public ScanQRcodeAct_ViewBinding(ScanQRcodeAct target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQRcodeAct_ViewBinding(final ScanQRcodeAct target, View source) {
        this.target = target;

        View view;
        // The view is found once and cast to LinearLayout for the field, so the field and the
        // listener share one instance. A missing ll_back throws, naming both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297949 = view;
        // The debouncing listener shares one flag with all such listeners, so a second tap that
        // arrives before the flag is re-enabled by a post is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // zxingview is bound as a field only and gets no click listener.
        target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onViewClicked'");
        target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
        view2131298136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like ivLight, ivPhoto is both a field and a click source for the same handler.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131298137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The QR button is cast to Button, so the layout must supply a Button or a subclass, or
        // the cast fails here.
        view = Utils.findRequiredView(source, R.id.btn_QRcode, "field 'btnQRcode' and method 'onViewClicked'");
        target.btnQRcode = Utils.castView(view, R.id.btn_QRcode, "field 'btnQRcode'", Button.class);
        view2131298138 = view;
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
        ScanQRcodeAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.llBack = null;
        // zxingview is nulled here, but its listener is not cleared below because it never had
        // one.
        target.zxingview = null;
        target.ivLight = null;
        target.ivPhoto = null;
        target.btnQRcode = null;

        // Each anonymous listener captures target. Clearing it unlinks the view from the activity
        // before the field is dropped.
        view2131297949.setOnClickListener(null);
        view2131297949 = null;
        view2131298136.setOnClickListener(null);
        view2131298136 = null;
        view2131298137.setOnClickListener(null);
        view2131298137 = null;
        view2131298138.setOnClickListener(null);
        view2131298138 = null;
    }
}
