/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a dialog that offers the first count items, the
 * selected one ticked; a tap selects an item and tells the listener; undoLastSelect goes back to the one before. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MenuDialog extends Dialog {
    private final List<String> items;
    private final int count;
    private final MenuDialogOnButtonClickListener listener;
    private final LinearLayout root;
    private int selectIndex;
    private int lastSelectIndex;

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    public MenuDialog(Context context, List<String> items, int selectIndex, int count, MenuDialogOnButtonClickListener listener) {
        super(context);
        this.items = items;
        this.selectIndex = selectIndex;
        this.lastSelectIndex = selectIndex;
        this.count = Math.min(count, items.size());
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 24, 32, 24);
        setContentView(root);
        draw();
    }

    private void draw() {
        root.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText((i == selectIndex ? "✓ " : "   ") + items.get(i));
            item.setTextSize(16);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(v -> {
                lastSelectIndex = selectIndex;
                selectIndex = index;
                draw();
                listener.onButtonClick(items.get(index));
            });
            root.addView(item);
        }
    }

    public void undoLastSelect() {
        selectIndex = lastSelectIndex;
        draw();
    }
}
