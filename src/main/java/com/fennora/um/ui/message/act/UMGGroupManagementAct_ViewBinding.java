package com.fennora.um.ui.message.act;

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

public class UMGGroupManagementAct_ViewBinding implements Unbinder {
    private UMGGroupManagementAct target;

    private View view2131297903;
    private View view2131298006;
    private View view2131298007;
    private View view2131298008;
    private View view2131298010;
    private View view2131298011;
    private View view2131298015;
    private View view2131298014;
    private View view2131298003;
    private View view2131298004;
    private View view2131298013;
    private View view2131298009;
    private View view2131298012;

    @UiThread
    public UMGGroupManagementAct_ViewBinding(UMGGroupManagementAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UMGGroupManagementAct_ViewBinding(final UMGGroupManagementAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view2131297903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_group_invite_confirm, "field 'ivGroupInviteConfirm' and method 'onViewClicked'");
        target.ivGroupInviteConfirm = Utils.castView(view, R.id.iv_group_invite_confirm, "field 'ivGroupInviteConfirm'", ImageView.class);
        view2131298006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_group_screen_notice, "field 'ivGroupScreenNotice' and method 'onViewClicked'");
        target.ivGroupScreenNotice = Utils.castView(view, R.id.iv_group_screen_notice, "field 'ivGroupScreenNotice'", ImageView.class);
        view2131298007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_group_banned, "field 'ivGroupBanned' and method 'onViewClicked'");
        target.ivGroupBanned = Utils.castView(view, R.id.iv_group_banned, "field 'ivGroupBanned'", ImageView.class);
        view2131298008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_do_not_add, "field 'ivDoNotAdd' and method 'onViewClicked'");
        target.ivDoNotAdd = Utils.castView(view, R.id.iv_do_not_add, "field 'ivDoNotAdd'", ImageView.class);
        view2131298010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_no_hongbao_all, "field 'ivNoHongbaoAll' and method 'onViewClicked'");
        target.ivNoHongbaoAll = Utils.castView(view, R.id.iv_no_hongbao_all, "field 'ivNoHongbaoAll'", ImageView.class);
        view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        view2131298015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view2131298014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llManeger1 = Utils.findRequiredViewAsType(source, R.id.ll_maneger1, "field 'llManeger1'", LinearLayout.class);
        target.llManeger2 = Utils.findRequiredViewAsType(source, R.id.ll_maneger2, "field 'llManeger2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_management_authority, "field 'tvManagementAuthority' and method 'onViewClicked'");
        target.tvManagementAuthority = Utils.castView(view, R.id.tv_management_authority, "field 'tvManagementAuthority'", TextView.class);
        view2131298003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_management_transfer, "field 'tvManagementTransfer' and method 'onViewClicked'");
        target.tvManagementTransfer = Utils.castView(view, R.id.tv_management_transfer, "field 'tvManagementTransfer'", TextView.class);
        view2131298004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        view2131298013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_banned_list, "method 'onViewClicked'");
        view2131298009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_red_pack, "method 'onViewClicked'");
        view2131298012 = view;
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
        UMGGroupManagementAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivHead = null;
        target.ivGroupInviteConfirm = null;
        target.ivGroupScreenNotice = null;
        target.ivGroupBanned = null;
        target.ivDoNotAdd = null;
        target.ivNoHongbaoAll = null;
        target.tvQuit = null;
        target.tvClear = null;
        target.llManeger1 = null;
        target.llManeger2 = null;
        target.tvManagementAuthority = null;
        target.tvManagementTransfer = null;

        view2131297903.setOnClickListener(null);
        view2131297903 = null;
        view2131298006.setOnClickListener(null);
        view2131298006 = null;
        view2131298007.setOnClickListener(null);
        view2131298007 = null;
        view2131298008.setOnClickListener(null);
        view2131298008 = null;
        view2131298010.setOnClickListener(null);
        view2131298010 = null;
        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131298015.setOnClickListener(null);
        view2131298015 = null;
        view2131298014.setOnClickListener(null);
        view2131298014 = null;
        view2131298003.setOnClickListener(null);
        view2131298003 = null;
        view2131298004.setOnClickListener(null);
        view2131298004 = null;
        view2131298013.setOnClickListener(null);
        view2131298013 = null;
        view2131298009.setOnClickListener(null);
        view2131298009 = null;
        view2131298012.setOnClickListener(null);
        view2131298012 = null;
    }
}
