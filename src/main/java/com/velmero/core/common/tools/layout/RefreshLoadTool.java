package com.velmero.core.common.tools.layout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull to refresh and load more on a SmartRefreshLayout, with one listener for both.
 */
public class RefreshLoadTool {

    public interface RefreshLoadListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public static void initRefreshLoad(SmartRefreshLayout refreshLayout, RefreshLoadListener listener) {
        refreshLayout.setOnRefreshListener(listener::onRefresh);
        refreshLayout.setOnLoadmoreListener(listener::onLoadMore);
    }

    /**
     * Ends a running refresh and a running load.
     */
    public static void finish(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
