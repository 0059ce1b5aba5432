/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a dialog that lists choices under a title; a tap on a
 * choice closes it and runs the choice. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends Dialog {
    private final List<String> titles = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    private String title;

    public interface onSeparateItemClickListener {
        void onClick();
    }

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(String itemTitle, onSeparateItemClickListener listener) {
        titles.add(itemTitle);
        listeners.add(listener);
    }

    public void clearData() {
        titles.clear();
        listeners.clear();
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 24, 32, 24);
        if (title != null) {
            TextView t = new TextView(getContext());
            t.setText(title);
            t.setTextColor(Color.GRAY);
            t.setPadding(0, 0, 0, 16);
            root.addView(t);
        }
        for (int i = 0; i < titles.size(); i++) {
            final onSeparateItemClickListener listener = listeners.get(i);
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setTextColor(Color.BLACK);
            item.setTextSize(16);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener((View v) -> {
                dismiss();
                listener.onClick();
            });
            root.addView(item);
        }
        setContentView(root);
        super.show();
    }
}
