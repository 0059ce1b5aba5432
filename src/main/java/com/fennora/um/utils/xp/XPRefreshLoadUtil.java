/*
 * Drives paged list loading for a SmartRefreshLayout and a recycler adapter. Pull-to-refresh
 * resets to page 1 and clears the shared list, while load-more advances currentPage; both ask the
 * caller's RefreshLoadCallBack to fetch that page. The caller passes the JSON reply to
 * refreshListData, which appends parsed items to the list given to startRefresh, updates totalPage
 * and the load-more switch, and notifies the adapter. startRefresh must run before any refresh or
 * load-more, since it supplies the list, adapter and callback that reloadListData uses.
 * stopRefreshLoad ends the spinners on the UI thread.
 */
package com.fennora.um.utils.xp;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velmero.core.common.tools.layout.RefreshLoadTool;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;

import java.util.List;

import org.json.JSONObject;

public class XPRefreshLoadUtil<T> extends XPBaseUtil {
    /**
     * Stays -1 until a reply carries a non-zero totalPage, and while it is -1 loadMore keeps
     * requesting further pages.
     */
    private int totalPage = -1;//总页数，-1 表示未知
    private int currentPage = 1;//当前第几页
    private int pageSize = 10;//每页多少条
    private BaseRecyclerAdapter<T> mAdapter;
    private List<T> listObject;
    private RefreshLoadCallBack refreshLoadCallBack;
    private ReLoadCallBack reLoadCallBack;

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Set by the two-argument constructor, which also attaches the refresh and load-more
     * listeners, or by setRefreshLayout, which attaches none.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * No refresh or load-more listeners are attached here, so gestures do nothing until the caller
     * drives loading itself.
     */
    public XPRefreshLoadUtil(Context context) {
        super(context);
    }

    public XPRefreshLoadUtil(Context context, SmartRefreshLayout refreshLayout) {
        super(context);
        this.refreshLayout = refreshLayout;
        initRefreshLayout();
    }

    /**
     * Requests currentPage, which is 1 unless setCurrentPage changed it first.
     */
    public void startRefresh(List<T> listObject, BaseRecyclerAdapter<T> adapter, RefreshLoadCallBack refreshLoadCallBack) {
        this.listObject = listObject;
        this.mAdapter = adapter;
        this.refreshLoadCallBack = refreshLoadCallBack;
        if (this.refreshLoadCallBack != null) refreshLoadCallBack.httpListRecord(currentPage, pageSize);
    }

    private void initRefreshLayout() {
        RefreshLoadTool.initRefreshLoad(refreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    public void loadMore() {
        // With totalPage 3 and currentPage 2, page 3 is requested; at currentPage 3 only the
        // load-more animation is ended after 1000 ms. The page number is advanced before the
        // request is made.
        if (totalPage > currentPage || totalPage == -1) {
            if (refreshLoadCallBack != null) refreshLoadCallBack.httpListRecord(++currentPage, pageSize);
        } else {
            refreshLayout.finishLoadmore(1000);
        }
    }

    /**
     * Clearing and notifying before the request empties the list on screen. reloadCallBack fires
     * before the page-1 request.
     */
    public void reloadListData() {
        totalPage = -1;
        currentPage = 1;
        listObject.clear();
        notifyDataChanged();
        refreshLayout.setEnableLoadmore(true);
        if (reLoadCallBack != null) reLoadCallBack.reloadCallBack();
        if (refreshLoadCallBack != null) refreshLoadCallBack.httpListRecord(currentPage, pageSize);
    }

    public void stopRefreshLoad() {
        // Switching to the UI thread lets this be called from a network callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) return;
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                if (refreshLayout.isLoading()) refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 将指定字段中的数组追加到列表
     */
    public void refreshListData(JSONObject object, String listName, Class<T> classs) {
        // A missing array makes optJSONArray return null, so toString throws and nothing is
        // appended. totalPage is kept when the field is absent or 0, since optInt then returns 0.
        try {
            List<T> list = GsonUtil.gsonToList(object.optJSONArray(listName).toString(), classs);
            listObject.addAll(list);
            if (object.optInt("totalPage") != 0)
                totalPage = object.optInt("totalPage");// 得到总页数
            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 list、children、response 字段中的数组追加到列表
     */
    public void refreshListData(JSONObject object, Class<T> classs) {
        // Each of the three arrays is parsed in its own try, so a reply carrying only "children"
        // still gets appended.
        try {
            List<T> list = GsonUtil.gsonToList(object.optJSONArray("list").toString(), classs);
            listObject.addAll(list);
            // A totalCount of -1 marks the page count as unknown, and then an empty page turns
            // load-more off.
            if (object.optInt("totalCount") == -1) {
                totalPage = -1;
                if (list.size() <= 0 && refreshLayout != null) {//没有更多数据了
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                if (object.optInt("totalPage") != 0)
                    totalPage = object.optInt("totalPage");// 得到总页数
                // If totalPage stays -1 because the reply had none, currentPage 1 >= -1 still
                // turns load-more off.
                if (currentPage >= totalPage && refreshLayout != null) refreshLayout.setEnableLoadmore(false);
            }
            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<T> list = GsonUtil.gsonToList(object.optJSONArray("children").toString(), classs);
            listObject.addAll(list);
            if (object.optInt("totalPage") != 0)
                totalPage = object.optInt("totalPage");// 得到总页数
            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<T> list = GsonUtil.gsonToList(object.optJSONArray("response").toString(), classs);
            listObject.addAll(list);
            // "total" is checked before "totalCount", and either one being -1 marks the count as
            // unknown.
            if (object.optInt("total") == -1) {
                totalPage = -1;
                if (list.size() <= 0) {//没有更多数据了
                    refreshLayout.setEnableLoadmore(false);
                }
            } else if (object.optInt("totalCount") == -1) {
                totalPage = -1;
                if (list.size() <= 0) {//没有更多数据了
                    refreshLayout.setEnableLoadmore(false);
                }
            } else {
                if (object.optInt("totalPage") != 0)
                    totalPage = object.optInt("totalPage");// 得到总页数
                if (currentPage >= totalPage) refreshLayout.setEnableLoadmore(false);
            }
            notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before startRefresh has set an adapter.
     */
    private void notifyDataChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReLoadCallBack(ReLoadCallBack reLoadCallBack) {
        this.reLoadCallBack = reLoadCallBack;
    }

    public interface ReLoadCallBack {
        void reloadCallBack();
    }

    /**
     * Receives the page number, counted from 1, and the page size, 10 by default.
     */
    public interface RefreshLoadCallBack {
        void httpListRecord(int currentPage, int pageSize);
    }
}
