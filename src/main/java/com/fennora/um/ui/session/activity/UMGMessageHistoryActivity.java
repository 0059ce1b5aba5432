/*
 * Shows one session's message history on a read-only screen built on the chat UI's base activity,
 * with the list coming from a nested fragment that pages through the cloud history. start puts the
 * session id, session type and persistClear flag into the intent extras. The fragment reads
 * persistClear from its arguments under the same key, so both sides must keep using that key.
 */
package com.fennora.um.ui.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.ui.message.fgm.HelperMessageFragment;

import java.util.List;

/**
 * 聊天记录: 会话的云端历史消息, 只看不发 (滑到顶加载更早的消息). persistClear 为 true 时清空过的消息
 * 也一并取回; 为 false 时从记录过的清空之后取 (清空本地聊天记录不记录清空, 云端历史仍在).
 */
public class UMGMessageHistoryActivity extends BaseMessageActivity {

    /**
     * Key shared by start and CloudMessageFragment.query; Bundle.getBoolean returns false for a
     * missing key, so renaming only one side quietly turns persistClear off.
     */
    private static final String EXTRA_PERSIST_CLEAR = "persistClear";

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType, boolean persistClear) {
        Intent intent = new Intent(context, UMGMessageHistoryActivity.class);
        intent.putExtra(Extras.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(Extras.EXTRA_TYPE, sessionType);
        intent.putExtra(EXTRA_PERSIST_CLEAR, persistClear);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("聊天记录");
    }

    @Override
    protected MessageFragment fragment() {
        // A fresh CloudMessageFragment, so the message list pages through the cloud query below.
        return new CloudMessageFragment();
    }

    /** 云端历史: 以屏幕的 Extras 为参数, 其中 persistClear 决定清空过的消息是否取回. */
    public static class CloudMessageFragment extends HelperMessageFragment {
        @Override
        protected InvocationFuture<List<IMMessage>> query(IMMessage anchor, int limit) {
            // With no anchor, as on the first load, an empty message of this session with time 0
            // is the starting point; otherwise paging starts from the given anchor.
            IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
            boolean persistClear = getArguments().getBoolean(EXTRA_PERSIST_CLEAR);
            // limit caps how many messages one page returns, and persistClear is passed through
            // unchanged from the screen's arguments.
            return NIMClient.getService(MsgService.class).pullMessageHistory(from, limit, false, persistClear);
        }
    }
}
