/*
 * Binds the group red-envelope viewing screen's views by finding each required id under a source
 * view and writing it into the activity's package-visible fields. It also attaches one debounced
 * click listener, on the go-to-wallet text, which forwards to the activity's onViewClicked.
 * ButterKnife's required lookups throw when an id is absent, so the binding can only be built once
 * the activity's layout is in place. unbind reverses everything, nulling each field and detaching
 * the listener, and it may succeed only once.
 */
package com.fennora.um.ui.radPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.velmero.core.common.widget.imageview.CircleImageView;

/**
 * 查看群红包
 */
public class UMGCheckGroupRedEnvelopeAct_ViewBinding implements Unbinder {
  private UMGCheckGroupRedEnvelopeAct target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after that
   * field has been set to null.
   */
  private View tvReceiverGoWalletView;

  @UiThread
  public UMGCheckGroupRedEnvelopeAct_ViewBinding(UMGCheckGroupRedEnvelopeAct target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UMGCheckGroupRedEnvelopeAct_ViewBinding(final UMGCheckGroupRedEnvelopeAct target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.ivBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'ivBorder'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgTotal = Utils.findRequiredViewAsType(source, R.id.tv_msg_total, "field 'tvMsgTotal'", TextView.class);
    View view;
    // This one view is both a field and a click source, so it is found untyped once, then cast for
    // the field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet' and method 'onViewClicked'");
    target.tvReceiverGoWallet = Utils.castView(view, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet'", TextView.class);
    tvReceiverGoWalletView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UMGCheckGroupRedEnvelopeAct target = this.target;
    // A null target means unbind has already run, so a second call fails immediately rather than
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgHead = null;
    target.ivBorder = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvMsgTotal = null;
    target.tvReceiverGoWallet = null;
    target.smartRefreshLayout = null;
    target.llBack = null;

    // Without this the view would keep the anonymous listener, and through its captured target the
    // activity, alive after unbinding.
    tvReceiverGoWalletView.setOnClickListener(null);
    tvReceiverGoWalletView = null;
  }
}
