/*
 * Butter Knife binding for UMGUsdtRechargeChannelActivity: the constructor fills tvRate and
 * rvContent from the layout, and unbind nulls both and forbids a second call.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGUsdtRechargeChannelActivity_ViewBinding implements Unbinder {
    private UMGUsdtRechargeChannelActivity target;

    @UiThread
    public UMGUsdtRechargeChannelActivity_ViewBinding(UMGUsdtRechargeChannelActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGUsdtRechargeChannelActivity_ViewBinding(UMGUsdtRechargeChannelActivity target,
            View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or belongs to
        // another view type.
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGUsdtRechargeChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields set in the constructor are cleared here; any new binding needs a matching
        // line.
        target.tvRate = null;
        target.rvContent = null;
    }
}
