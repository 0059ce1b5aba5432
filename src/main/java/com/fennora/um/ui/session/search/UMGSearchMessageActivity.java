/*
 * Searches one session's messages for a keyword and lists the hits with sender name, time and
 * text. start passes the session id and type as extras, which initData reads back, and
 * initViewAndUtil binds the adapter to mList and hooks the search box to search. Each search
 * clears the list and then fills it from an asynchronous SDK call. A sequence counter discards any
 * result that arrives after a newer search has begun.
 */
package com.fennora.um.ui.session.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找聊天记录: 本会话中含有关键字的消息, 新的在前.
 */
public class UMGSearchMessageActivity extends UMGMyTitleBarActivity {
    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter always sees the current hits.
     */
    private final List<IMMessage> mList = new ArrayList<>();
    private MyAdapter<IMMessage> mAdapter;
    /**
     * Counts the searches started; each callback keeps its own number and applies its result only
     * if that number still equals this field.
     */
    private int searchSeq;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, UMGSearchMessageActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("sessionType", sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // These keys must match the extra names that start writes.
        sessionId = bundle.getString("sessionId");
        sessionType = (SessionTypeEnum) bundle.getSerializable("sessionType");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_search_message;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "查找聊天记录");
    }

    @Override
    public void initViewAndUtil() {
        RecyclerView rvContent = findView(R.id.rv_content);
        new LayoutManagerTool.Builder(this, rvContent).canScroll(true).build().linearLayoutMgr();
        mAdapter = new MyAdapter<IMMessage>(this, R.layout.item_search_list, mList) {
            @Override
            public void convert(NewViewHolder holder, IMMessage message, int position) {
                // The sender's account is turned into a display name through UserInfoHelper.
                holder.setText(R.id.tv_name, UserInfoHelper.getUserDisplayName(message.getFromAccount()));
                holder.setText(R.id.tv_time, TimeUtil.getTimeShowString(message.getTime(), false));
                holder.setText(R.id.tv_content, message.getContent());
            }
        };
        rvContent.setAdapter(mAdapter);
        // Every search from the box goes through search, which also handles the empty keyword.
        EditTextUtil.setSearchAndNullListener((EditText) findView(R.id.edt_search), this::search);
    }

    private void search(String keyword) {
        // Pre-increment gives this search a new number; e.g. with two quick searches the first
        // holds 1 and the second 2, so the first's late callback sees 1 != 2 and returns.
        final int seq = ++searchSeq;
        // Clearing first keeps old hits off screen while the new query runs, and hiding the empty
        // hint avoids a stale message before results arrive.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        findView(R.id.tv_empty).setVisibility(View.GONE);
        // An empty keyword stops after clearing, so emptying the box clears the list without
        // sending a query.
        if (keyword.isEmpty()) {
            return;
        }
        // The anchor is an empty message of this session with time 0, and at most 100 hits are
        // requested.
        NIMClient.getService(MsgService.class)
                .searchMessageHistory(keyword, new ArrayList<>(), MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Results of an earlier search are dropped so they never mix into the
                        // current list.
                        if (seq != searchSeq) {
                            return;
                        }
                        // A null result leaves the list empty, and the empty hint then shows.
                        if (result != null) {
                            mList.addAll(result);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty hint appears only after a finished search with no hits.
                        findView(R.id.tv_empty).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void initNetLink() {
    }
}
