/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a dialog with a title, a message and the OK and cancel
 * buttons; either closes it and tells the listener. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyAlertDialog extends Dialog {

    /**
     * The button labels are fixed in this stub; the kit's dialog lets callers set its buttons and
     * their labels.
     */
    public EasyAlertDialog(Context context, CharSequence title, CharSequence message,
                           final EasyAlertDialogHelper.OnDialogActionListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 24, 32, 24);
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(context);
            t.setText(title);
            t.setTextSize(17);
            root.addView(t);
        }
        TextView m = new TextView(context);
        m.setText(message);
        m.setPadding(0, 16, 0, 16);
        root.addView(m);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(android.R.id.button2, "取消", listener::doCancelAction));
        buttons.addView(button(android.R.id.button1, "确定", listener::doOkAction));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(int id, String text, Runnable action) {
        Button b = new Button(getContext());
        b.setId(id);
        b.setText(text);
        b.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        return b;
    }
}
