/*
 * Shows a bottom-anchored list of guarantee appeal reasons and reports the tapped reason to a
 * listener. initDialog builds the MyCustomDialog with a cancel button, then finds the RecyclerView
 * in its root view and gives it a linear layout manager. It binds the caller's list through a
 * BaseRecyclerAdapter whose row click calls onSelect and dismisses the dialog.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennora.um.R;
import com.fennora.um.ui.guarantee.AccountGuaranteeAppealReasonVo;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

import java.util.List;

/**
 *选择发起质押理由
 */

public class UMGSelectGuaranteeReasonDialog extends XPBaseUtil {

    private OnSelectClickListener onSelectClickListener;
    private MyCustomDialog dialog;
    private List<AccountGuaranteeAppealReasonVo> accountGuaranteeAppealReasonVos;

    public interface OnSelectClickListener {
        void onSelect(View view, int index);

        void onCancel(View view);
    }

    RecyclerView recyclerView;
    private BaseRecyclerAdapter<AccountGuaranteeAppealReasonVo> adapter;

    /**
     * The list goes to the adapter as given. It and the listener are used without null checks, so
     * both must be set.
     */
    public UMGSelectGuaranteeReasonDialog(Context context, OnSelectClickListener onSelectClickListener, List<AccountGuaranteeAppealReasonVo> accountGuaranteeAppealReasonVos) {
        super(context);
        this.onSelectClickListener = onSelectClickListener;
        this.accountGuaranteeAppealReasonVos = accountGuaranteeAppealReasonVos;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_guarantee_reason)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        onSelectClickListener.onCancel(v);
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.5f)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .build();

        // Looked up only after build(), since the root view exists only once the dialog is built.
        recyclerView = dialog.getRootView().findViewById(R.id.recyclerView);
        new LayoutManagerTool.Builder(
                 getActivity(), recyclerView
        ).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<AccountGuaranteeAppealReasonVo>(getActivity(), R.layout.item_guarantee_reason, accountGuaranteeAppealReasonVos) {
            @Override
            public void convert(final ViewHolder holder, final AccountGuaranteeAppealReasonVo bean,final int position) {
                holder.setText(R.id.tv_reason, bean.getReason());

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value passed on is the reason's getNvd(), not the row position. For
                        // example, the row at position 0 whose getNvd() is 3 reports 3.
                        onSelectClickListener.onSelect(v, bean.getNvd());
                        dialog.dismiss();
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);
    }
    /**
     * Exposes the built dialog so callers can use Dialog methods that this class does not wrap.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }





}
