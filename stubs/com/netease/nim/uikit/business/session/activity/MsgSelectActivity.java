/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): picks several messages of a session (ticked in a list)
 * and hands them to the app's SessionEventListener.onMultiCollect ("收藏"), or merges those that may be forwarded into
 * one message through the app's registered creator and forwards it ("合并转发"). */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.helper.ForwardHelper;
import com.netease.nim.uikit.business.session.module.MultiRetweetMsgCreatorFactory;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgSelectActivity extends Activity {
    private final List<IMMessage> messages = new ArrayList<>();

    /** A CreateMessageCallback whose failures are dropped; subclasses take onFinished. */
    public static class CreateMessageCallbackImpl implements CreateMessageCallback {
        @Override
        public void onFinished(IMMessage message) {
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MsgSelectActivity.class);
        intent.putExtra(Extras.EXTRA_ACCOUNT, sessionId).putExtra(Extras.EXTRA_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择消息");
        title.setTextSize(17);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        final ListView list = new ListView(this);
        list.setId(R.id.nim_select_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button collect = new Button(this);
        collect.setId(R.id.nim_select_collect);
        collect.setText("收藏");
        Button forward = new Button(this);
        forward.setId(R.id.nim_select_forward);
        forward.setText("合并转发");
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(collect);
        root.addView(forward);
        setContentView(root);

        String sessionId = getIntent().getStringExtra(Extras.EXTRA_ACCOUNT);
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(Extras.EXTRA_TYPE);
        SessionCustomization common = sessionType == SessionTypeEnum.Team
                ? NimUIKitImpl.getCommonTeamSessionCustomization() : NimUIKitImpl.getCommonP2PSessionCustomization();
        final SessionCustomization digests = common != null ? common : new SessionCustomization();
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, null, 100)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        List<String> rows = new ArrayList<>();
                        for (IMMessage m : result == null ? new ArrayList<IMMessage>() : result) {
                            messages.add(m);
                            rows.add(UserInfoHelper.getUserDisplayName(m.getFromAccount()) + ": " + digests.getMessageDigest(m));
                        }
                        list.setAdapter(new ArrayAdapter<>(MsgSelectActivity.this, android.R.layout.simple_list_item_multiple_choice, rows));
                    }
                });
        collect.setOnClickListener(v -> {
            List<IMMessage> selected = selected(list);
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null && !selected.isEmpty()) {
                listener.onMultiCollect(this, selected);
            }
            finish();
        });
        forward.setOnClickListener(v -> {
            List<IMMessage> selected = new ArrayList<>();
            for (IMMessage m : selected(list)) {
                if (ForwardHelper.canForward(m)) {
                    selected.add(m);
                }
            }
            if (selected.isEmpty()) {
                ToastHelper.showToast(this, "没有可转发的消息");
                return;
            }
            MultiRetweetMsgCreatorFactory.createMsg(selected, false, new CreateMessageCallbackImpl() {
                @Override
                public void onFinished(IMMessage message) {
                    ForwardHelper.forward(MsgSelectActivity.this, message, MsgSelectActivity.this::finish);
                }
            });
        });
    }

    /** The messages ticked in the list. */
    private List<IMMessage> selected(ListView list) {
        List<IMMessage> selected = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < messages.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(messages.get(i));
            }
        }
        return selected;
    }
}
