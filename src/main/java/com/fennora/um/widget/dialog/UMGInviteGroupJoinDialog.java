/*
 * Asks the user for a reason for joining a group. Through overrides, it gives its base the remark
 * layout and a UMGCommonDialog builder with title and buttons, and initDialogView captures the
 * remark field from the view it receives. The left button dismisses and, when a callback is set,
 * reports the remark text through success. The right button only dismisses.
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

public class UMGInviteGroupJoinDialog extends BaseSpecificDialog {
	private RequestCallBack requestCallBack;

	private EditText editRemark;

	public UMGInviteGroupJoinDialog(Context context) {
		super(context);
	}

	@Override
	public int requestLayoutId() {
		return R.layout.dialog_group_join_remark;
	}

	@Override
	public UMGCommonDialog.Builder requestDialogBuilder() {
		return new UMGCommonDialog.Builder(getContext())
				.strTitle("请向群主描述入群原因。")
				.strLeft("确定")
				.strRight("取消")
				.myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
					@Override
					public void onLeftBtnFun(Dialog dialogInterface) {
						dialogInterface.dismiss();
						// The callback is optional; without setRequestCallBack the left button
						// just closes the dialog.
						if (requestCallBack != null) {
							requestCallBack.success(EditTextUtil.getEditString(editRemark));
						}
					}

					@Override
					public void onRightBtnFun(Dialog dialogInterface) {
						dialogInterface.dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initDialogView(View view) {
		editRemark = (EditText) view.findViewById(R.id.edit_remark);
	}


	public  void setRequestCallBack(RequestCallBack requestCallBack) {
		this.requestCallBack = requestCallBack;
	}
}
