/*
 * Wires the report screen's six views. Each is found once in the source hierarchy, cast and stored
 * in the activity's field, and given a debounced listener that forwards to the activity's
 * onViewClicked. The same view objects are kept here so unbind can detach the listeners after
 * clearing the activity's fields; unbind works only once per binding.
 */
package com.fennora.um.ui.message.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.um.R;

public class UMGReportAct_ViewBinding implements Unbinder {
    private UMGReportAct target;

    /**
     * Kept only so unbind can reach the views that carry listeners; they are the same objects
     * assigned to the activity.
     */
    private View sel1Bound;
    private View sel2Bound;
    private View sel3Bound;
    private View sel4Bound;
    private View sel5Bound;
    private View btnNextBound;

    @UiThread
    public UMGReportAct_ViewBinding(UMGReportAct target) {
        // Searching from the decor view requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGReportAct_ViewBinding(final UMGReportAct target, View source) {
        this.target = target;

        // The description names both the field and the handler, so a missing id reports both uses.
        View sel1View = Utils.findRequiredView(source, R.id.iv_sel1, "field 'ivSel1' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not an ImageView, rather than
        // failing later when the field is used.
        target.ivSel1 = Utils.castView(sel1View, R.id.iv_sel1, "field 'ivSel1'", ImageView.class);
        sel1Bound = sel1View;
        // Clicks arriving before the listener's posted re-enable runnable has run are dropped, so
        // a double tap selects once.
        sel1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sel2View = Utils.findRequiredView(source, R.id.iv_sel2, "field 'ivSel2' and method 'onViewClicked'");
        target.ivSel2 = Utils.castView(sel2View, R.id.iv_sel2, "field 'ivSel2'", ImageView.class);
        sel2Bound = sel2View;
        sel2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sel3View = Utils.findRequiredView(source, R.id.iv_sel3, "field 'ivSel3' and method 'onViewClicked'");
        target.ivSel3 = Utils.castView(sel3View, R.id.iv_sel3, "field 'ivSel3'", ImageView.class);
        sel3Bound = sel3View;
        sel3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sel4View = Utils.findRequiredView(source, R.id.iv_sel4, "field 'ivSel4' and method 'onViewClicked'");
        target.ivSel4 = Utils.castView(sel4View, R.id.iv_sel4, "field 'ivSel4'", ImageView.class);
        sel4Bound = sel4View;
        sel4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sel5View = Utils.findRequiredView(source, R.id.iv_sel5, "field 'ivSel5' and method 'onViewClicked'");
        target.ivSel5 = Utils.castView(sel5View, R.id.iv_sel5, "field 'ivSel5'", ImageView.class);
        sel5Bound = sel5View;
        sel5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next button goes through the same handler; onViewClicked distinguishes it by id.
        View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(btnNext, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextBound = btnNext;
        btnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UMGReportAct target = this.target;
        // Nulling target first makes any later call throw instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the activity cannot reach released views after this point.
        target.ivSel1 = null;
        target.ivSel2 = null;
        target.ivSel3 = null;
        target.ivSel4 = null;
        target.ivSel5 = null;
        target.btnNext = null;

        // Listeners capture the activity, so they are removed before the references to their views
        // are dropped.
        sel1Bound.setOnClickListener(null);
        sel1Bound = null;
        sel2Bound.setOnClickListener(null);
        sel2Bound = null;
        sel3Bound.setOnClickListener(null);
        sel3Bound = null;
        sel4Bound.setOnClickListener(null);
        sel4Bound = null;
        sel5Bound.setOnClickListener(null);
        sel5Bound = null;
        btnNextBound.setOnClickListener(null);
        btnNextBound = null;
    }
}
