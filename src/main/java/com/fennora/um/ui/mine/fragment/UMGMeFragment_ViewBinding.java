/*
 * Butter Knife binding for UMGMeFragment: the constructor looks up the header views, the item rows
 * and the account list in the fragment's root view, stores them in the fragment's fields, and
 * points every clickable row at the single target.onViewClicked. Each clickable view is also kept
 * in a private viewNNN field so unbind can remove its listener; unbind then nulls the fragment's
 * fields and these references. The constructor and unbind must stay in step: a view bound in one
 * and not the other leaves a listener holding the fragment, or a null dereference.
 */
package com.fennora.um.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;
import com.norvilia.newui.widget.UMGSlideRecyclerView;
import com.norvilia.newui.widget.item.UMGMeItemLayout;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

public class UMGMeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and used as the already-unbound marker.
     */
    private UMGMeFragment target;

    /**
     * Each keeps one clicked view only so that unbind can detach its listener; nothing else reads
     * them.
     */
    private View view2131298280;
    private View view2131298281;
    private View view2131298282;
    private View view2131298283;
    private View view2131298277;
    private View view2131298279;
    private View view2131298278;
    private View view2131298272;
    private View view2131298189;
    private View view2131297818;
    private View view2131298284;
    private View view2131298285;
    private View view2131298286;
    private View view2131298287;
    private View view2131298289;
    private View view2131298288;
    private View view2131298290;
    private View view2131298291;
    private View view2131298293;

    /**
     * Only a View-taking constructor exists, so the fragment must pass its own inflated root; the
     * search is limited to that view tree.
     */
    @UiThread
    public UMGMeFragment_ViewBinding(final UMGMeFragment target, View source) {
        this.target = target;

        // Reused for every lookup below; each value is saved to its own field before the next
        // lookup overwrites it.
        View view;
        // Required lookups throw an exception that names the field when the id is missing or the
        // view has a different type, so layout edits surface at bind time.
        target.cHead = Utils.findRequiredViewAsType(source, R.id.c_head, "field 'cHead'", UMGCircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        // Rows that are both a field and a click target are found untyped first, then castView
        // checks their type before the field is set.
        view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
        target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", UMGMeItemLayout.class);
        // Saved for unbind; without it the listener could not be removed later.
        view2131298280 = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one's
        // re-enable has run on the main thread, so a fast double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same onViewClicked with the tapped view, so the fragment
                // must tell the rows apart by view id.
                target.onViewClicked(p0);
            }
        });
        // The same field-and-click pattern as llShop, for ll_draw; each row gets its own listener
        // instance.
        view = Utils.findRequiredView(source, R.id.ll_draw, "field 'llDraw' and method 'onViewClicked'");
        target.llDraw = Utils.castView(view, R.id.ll_draw, "field 'llDraw'", UMGMeItemLayout.class);
        view2131298281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lianghao, "field 'llLianghao' and method 'onViewClicked'");
        target.llLianghao = Utils.castView(view, R.id.ll_lianghao, "field 'llLianghao'", UMGMeItemLayout.class);
        view2131298282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_welfare, "field 'llWelfare' and method 'onViewClicked'");
        target.llWelfare = Utils.castView(view, R.id.ll_welfare, "field 'llWelfare'", UMGMeItemLayout.class);
        view2131298283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qianbao, "field 'llQianbao' and method 'onViewClicked'");
        target.llQianbao = Utils.castView(view, R.id.ll_qianbao, "field 'llQianbao'", UMGMeItemLayout.class);
        view2131298277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_vip follows the same pattern: the row is both reachable through its field and tapped
        // through the shared handler.
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
        target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", UMGMeItemLayout.class);
        view2131298279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llOperator is bound as a field only; no listener is attached here.
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_me_property, "field 'llMeProperty' and method 'onViewClicked'");
        target.llMeProperty = Utils.castView(view, R.id.ll_me_property, "field 'llMeProperty'", UMGMeItemLayout.class);
        view2131298278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three are also field-only bindings with no click handling in this class.
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivVipKuang = Utils.findRequiredViewAsType(source, R.id.iv_vip_kuang, "field 'ivVipKuang'", ImageView.class);
        target.rvAccountList = Utils.findRequiredViewAsType(source, R.id.rv_account_list, "field 'rvAccountList'", UMGSlideRecyclerView.class);
        // From here on, views are bound for their click only: the fragment holds no field for
        // them, so the viewNNN field is the sole reference unbind can use.
        view = Utils.findRequiredView(source, R.id.cl_info, "method 'onViewClicked'");
        view2131298272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClicked'");
        view2131298189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up by a numeric resource id rather than an R.id name; it is handled exactly like
        // its neighbours.
        view = Utils.findRequiredView(source, 2131297818, "method 'onViewClicked'");
        view2131297818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining rows down to ll_add_count follow the click-only pattern, each with its own
        // saved view for unbind.
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
        view2131298284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onViewClicked'");
        view2131298285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_security, "method 'onViewClicked'");
        view2131298286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_waiguanshezhi, "method 'onViewClicked'");
        view2131298287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        view2131298289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notification_sound, "method 'onViewClicked'");
        view2131298288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
        view2131298290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        view2131298291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click binding; unbind also clears the matching view field last.
        view = Utils.findRequiredView(source, R.id.ll_add_count, "method 'onViewClicked'");
        view2131298293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Runs once per binding; afterwards the fragment's view fields are null, so code that touches
     * them after unbind fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        UMGMeFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the local copy is the only reference used for the resets below.
        this.target = null;

        // Every field the constructor assigned on the fragment is set back to null.
        target.cHead = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.llShop = null;
        target.llDraw = null;
        target.llLianghao = null;
        target.llWelfare = null;
        target.llQianbao = null;
        target.llVip = null;
        target.llOperator = null;
        target.llMeProperty = null;
        target.ivVip = null;
        target.ivVipKuang = null;
        target.rvAccountList = null;

        // Listeners are removed before the references are dropped, so the released views no longer
        // hold callbacks that reference the fragment.
        view2131298280.setOnClickListener(null);
        // Nulling each view after removing its listener lets the views be collected along with the
        // fragment's layout.
        view2131298280 = null;
        view2131298281.setOnClickListener(null);
        view2131298281 = null;
        view2131298282.setOnClickListener(null);
        view2131298282 = null;
        view2131298283.setOnClickListener(null);
        view2131298283 = null;
        view2131298277.setOnClickListener(null);
        view2131298277 = null;
        view2131298279.setOnClickListener(null);
        view2131298279 = null;
        view2131298278.setOnClickListener(null);
        view2131298278 = null;
        view2131298272.setOnClickListener(null);
        view2131298272 = null;
        view2131298189.setOnClickListener(null);
        view2131298189 = null;
        view2131297818.setOnClickListener(null);
        view2131297818 = null;
        view2131298284.setOnClickListener(null);
        view2131298284 = null;
        view2131298285.setOnClickListener(null);
        view2131298285 = null;
        view2131298286.setOnClickListener(null);
        view2131298286 = null;
        view2131298287.setOnClickListener(null);
        view2131298287 = null;
        view2131298289.setOnClickListener(null);
        view2131298289 = null;
        view2131298288.setOnClickListener(null);
        view2131298288 = null;
        view2131298290.setOnClickListener(null);
        view2131298290 = null;
        view2131298291.setOnClickListener(null);
        view2131298291 = null;
        view2131298293.setOnClickListener(null);
        view2131298293 = null;
    }
}
