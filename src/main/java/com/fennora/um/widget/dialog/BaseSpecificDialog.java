/*
 * Base for confirm dialogs that carry a subclass layout. The first show() inflates the layout,
 * lets initDialogView bind it, builds the UMGCommonDialog from requestDialogBuilder and inserts
 * the layout into it. Later calls reuse that dialog.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvilia.newui.widget.dialog.UMGCommonDialog;

/**
 * 带按钮的通用弹窗，中间放子类的布局：标题和按钮由 requestDialogBuilder() 给出
 */
public abstract class BaseSpecificDialog implements View.OnClickListener {
    private final Context context;
    private UMGCommonDialog dialog;

    public BaseSpecificDialog(Context context) {
        this.context = context;
    }

    public abstract int requestLayoutId();

    public abstract UMGCommonDialog.Builder requestDialogBuilder();

    public abstract void initDialogView(View view);

    public Context getContext() {
        return context;
    }

    public void show() {
        if (dialog == null) {
            // The layout is inflated without a parent, so its root's own layout_ attributes are
            // not applied.
            View view = LayoutInflater.from(context).inflate(requestLayoutId(), null);
            initDialogView(view);
            dialog = requestDialogBuilder().buildDialog();
            // 布局放在提示文字下面；没有提示文字时只显示布局
            TextView message = dialog.getTvMessage();
            ViewGroup box = (ViewGroup) message.getParent();
            // Inserting at the index after the message puts the layout between the message and the
            // rest of the dialog.
            box.addView(view, box.indexOfChild(message) + 1);
            if (TextUtils.isEmpty(message.getText())) {
                message.setVisibility(View.GONE);
            }
        }
        dialog.show();
    }
}
