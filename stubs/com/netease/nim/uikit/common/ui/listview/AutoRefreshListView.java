/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a ListView that asks its listener for more rows when
 * it is scrolled to its end (Mode.END), its start (Mode.START) or either (Mode.BOTH), until a load brings fewer rows
 * than were asked for. */
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AutoRefreshListView extends ListView {

    public enum Mode {
        START, END, BOTH
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Mode mode = Mode.START;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean hasMore = true;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener l : scrollListeners) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                for (OnScrollListener l : scrollListeners) {
                    l.onScroll(view, first, visible, total);
                }
                if (refreshListener == null || refreshing || !hasMore || total == 0) {
                    return;
                }
                if (mode != Mode.START && first + visible >= total) {
                    refreshing = true;
                    refreshListener.onRefreshFromEnd();
                } else if (mode != Mode.END && first == 0 && visible < total) {
                    refreshing = true;
                    refreshListener.onRefreshFromStart();
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** count rows came of requestCount asked for: fewer means there are no more. */
    public void onRefreshComplete(int count, int requestCount, boolean needReverse) {
        refreshing = false;
        hasMore = count >= requestCount;
    }
}
