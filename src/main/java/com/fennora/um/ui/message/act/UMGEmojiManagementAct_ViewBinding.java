/*
 * ButterKnife binder for `UMGEmojiManagementAct`. The constructor looks up the required views by
 * id, casts them and stores them in the activity's fields, and routes taps on the delete text to
 * `onViewClicked` through a debouncing listener. `unbind` clears those fields and detaches the
 * listener.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGEmojiManagementAct_ViewBinding implements Unbinder {
    private UMGEmojiManagementAct target;

    /**
     * Kept so that `unbind` can remove the click listener it set.
     */
    private View tvDelView;

    @UiThread
    public UMGEmojiManagementAct_ViewBinding(UMGEmojiManagementAct target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGEmojiManagementAct_ViewBinding(final UMGEmojiManagementAct target, View source) {
        this.target = target;

        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        tvDelView = view;
        // The debouncing wrapper drops repeated taps that arrive in quick succession, so one burst
        // of taps triggers a single delete request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flDel = Utils.findRequiredViewAsType(source, R.id.fl_del, "field 'flDel'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGEmojiManagementAct target = this.target;
        // A second `unbind` throws because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.tvDel = null;
        target.flDel = null;

        tvDelView.setOnClickListener(null);
        tvDelView = null;
    }
}
