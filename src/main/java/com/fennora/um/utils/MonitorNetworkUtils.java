/*
 * Swaps a view for a no-network view and back, putting the no-network view in the same parent at
 * the same position with the same layout params. Only one swap is active at a time: replacedView
 * records it, showView does nothing while it is set, and dismissView undoes it. The Activity
 * passed to the constructor is not kept.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 断网时用“无网络”视图顶替页面上的一块视图，恢复后换回来
 */
public class MonitorNetworkUtils {
    private View notNetView;
    private View replacedView;

    public MonitorNetworkUtils(Activity activity) {
    }

    public void setNotNetView(View notNetView) {
        this.notNetView = notNetView;
    }

    /**
     * 把 replaceView 换成无网络视图（没有设置无网络视图时不换）
     */
    public void showView(View replaceView) {
        // Does nothing when no offline view is set, when a swap is already active, or when the
        // target is not attached to a ViewGroup.
        if (notNetView == null || replacedView != null || !(replaceView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) replaceView.getParent();
        // Inserting at the target's own index puts the offline view in its place and shifts the
        // target one position later.
        parent.addView(notNetView, parent.indexOfChild(replaceView), replaceView.getLayoutParams());
        // The target is hidden rather than removed, so it keeps its place and state for
        // dismissView.
        replaceView.setVisibility(View.GONE);
        replacedView = replaceView;
    }

    /**
     * 去掉无网络视图，换回原来的视图
     */
    public void dismissView() {
        if (replacedView == null) {
            return;
        }
        ((ViewGroup) notNetView.getParent()).removeView(notNetView);
        replacedView.setVisibility(View.VISIBLE);
        // Clearing the record lets the next showView swap again.
        replacedView = null;
    }
}
