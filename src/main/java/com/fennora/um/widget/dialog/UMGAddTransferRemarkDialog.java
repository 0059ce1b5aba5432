/*
 * Collects a free-text transfer remark in a common dialog whose left button confirms and right
 * button cancels. The layout id and builder are supplied to BaseSpecificDialog through overrides,
 * and initDialogView captures the remark field. On confirm the text goes to an optional
 * RequestCallBack registered with setRequestCallBack.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fennora.um.R;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

/**
 * @desc 添加转账说明
 */
public class UMGAddTransferRemarkDialog extends BaseSpecificDialog {

    private EditText editRemark;
    private RequestCallBack requestCallBack;

    public UMGAddTransferRemarkDialog(Context context) {
        super(context);
    }

    /**
     * No view in this layout is wired to this handler, so it is left empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_add_transfer_remark;
    }

    @Override
    public UMGCommonDialog.Builder requestDialogBuilder() {
        // The left button carries the confirm label and the right one the cancel label.
        return new UMGCommonDialog.Builder(getContext())
                .strTitle("添加转账说明")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The dialog is dismissed before the callback runs; the remark is read
                        // afterwards from the retained editRemark field.
                        dialog.dismiss();
                        // The callback is optional; without one, confirming just closes the
                        // dialog.
                        if (requestCallBack != null) {
                            requestCallBack.success(EditTextUtil.getEditString(editRemark));
                        }
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void initDialogView(View view) {
        // Captured here so the left-button handler can read the remark later.
        editRemark = view.findViewById(R.id.edit_remark);
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }
}
