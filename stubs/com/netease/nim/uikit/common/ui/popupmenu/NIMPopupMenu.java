/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a popup list of menu entries under a view; a tap
 * closes it and tells the listener. notifyData draws the entries list again. */
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class NIMPopupMenu {
    private final Context context;
    private final List<PopupMenuItem> items;
    private final MenuItemClickListener listener;
    private final LinearLayout root;
    private final PopupWindow popupWindow;

    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, MenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        notifyData();
    }

    public void notifyData() {
        root.removeAllViews();
        for (final PopupMenuItem item : items) {
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(Color.BLACK);
            view.setPadding(32, 20, 32, 20);
            view.setOnClickListener(v -> {
                popupWindow.dismiss();
                listener.onItemClick(item);
            });
            root.addView(view);
        }
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
