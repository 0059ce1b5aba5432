/*
 * Connects UMGStarActivity's fields and click handler to its layout. The constructor finds each
 * view by id under the source view and assigns it to the matching field: the list, the refresh
 * layout, the select-all and delete controls, the edit menu, the no-result panels, the search
 * field and the content container. Only the select-all row and the delete view get listeners, and
 * both debounce clicks and call onViewClicked. unbind nulls every field and removes both
 * listeners, and it works only once.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;

public class UMGStarActivity_ViewBinding implements Unbinder {
  private UMGStarActivity target;

  private View llAllSelectView;

  private View tvDelView;

  @UiThread
  public UMGStarActivity_ViewBinding(UMGStarActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGStarActivity_ViewBinding(final UMGStarActivity target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredViewAsType throws if the id is missing or the view is not the given class, so a
    // layout change that breaks either fails at bind time.
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
    // The view is cast only after it is found, so the plain View can be kept for unbind and the
    // cast one goes into the field.
    target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    // Held here because unbind needs the view to remove its listener after the activity's field is
    // cleared.
    llAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    // The delete view uses the same onViewClicked as select-all, so that method must branch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on get no listeners and are only assigned to fields.
    target.llEditMenu = Utils.findRequiredViewAsType(source, R.id.ll_edit_menu, "field 'llEditMenu'", LinearLayout.class);
    target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
    target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.tvNotResultEnd = Utils.findRequiredViewAsType(source, R.id.tv_not_result_end, "field 'tvNotResultEnd'", TextView.class);
    target.tvNotResultStart = Utils.findRequiredViewAsType(source, R.id.tv_not_result_start, "field 'tvNotResultStart'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGStarActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
    target.ivAllSelect = null;
    target.llAllSelect = null;
    target.tvDel = null;
    target.llEditMenu = null;
    target.tvNotResult = null;
    target.llNotResult = null;
    target.editSearch = null;
    target.tvNotResultEnd = null;
    target.tvNotResultStart = null;
    target.llContent = null;

    // Listeners are removed last, using the views kept in this class, because the activity's
    // fields are already null by this point.
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
