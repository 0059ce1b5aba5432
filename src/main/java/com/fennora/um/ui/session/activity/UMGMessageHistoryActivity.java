package com.fennora.um.ui.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.fennora.um.ui.message.fgm.HelperMessageFragment;

/**
 * 聊天记录: 会话的历史消息, 只看不发 (滑到顶加载更早的消息). 服务器只保存一份历史, 清空过的消息
 * 总不再返回, 所以 persistClear 两种都是如此.
 */
public class UMGMessageHistoryActivity extends BaseMessageActivity {

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType, boolean persistClear) {
        Intent intent = new Intent(context, UMGMessageHistoryActivity.class);
        intent.putExtra(Extras.EXTRA_ACCOUNT, sessionId);
        intent.putExtra(Extras.EXTRA_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("聊天记录");
    }

    @Override
    protected MessageFragment fragment() {
        return new HelperMessageFragment();
    }
}
