/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the body of a chat: the session's messages (older ones
 * load when the list is pulled to its top), the messages that arrive or that the app puts into the session, and the
 * input panel (the kit's picture, video and location actions, then the customization's) that sends through
 * MsgService; a message deleted on this device leaves the list. Started with the Extras of the chat screen as its
 * arguments. */
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.activity.WatchMessagePictureActivity;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends Fragment implements MessageListPanelHelper.LocalMessageObserver {
    private static final int LOAD_COUNT = 20;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;

    private List<BaseAction> actions;
    private InputPanel inputPanel;
    private RecyclerView messageListView;
    private BaseMultiItemFetchLoadAdapter adapter;
    private boolean loading;
    private boolean hasMore = true;

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        boolean added = false;
        for (IMMessage m : messages) {
            if (isMyMessage(m)) {
                added |= adapter.appendData(m);
            }
        }
        if (added) {
            scrollToBottom();
            if (isResumed()) {
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
            }
        }
    };

    private final Observer<IMMessage> deleteObserver = this::onDeleteMessage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        Bundle args = getArguments();
        sessionId = args.getString(Extras.EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) args.getSerializable(Extras.EXTRA_TYPE);
        customization = (SessionCustomization) args.getSerializable(Extras.EXTRA_CUSTOMIZATION);

        adapter = new BaseMultiItemFetchLoadAdapter(customization);
        messageListView = rootView.findViewById(R.id.messageListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadMessages(true);
                }
            }
        });
        if (customization != null && customization.backgroundUri != null) {
            try {
                Uri uri = Uri.parse(customization.backgroundUri);
                messageListView.setBackground(Drawable.createFromStream(getContext().getContentResolver().openInputStream(uri), null));
            } catch (Exception e) {
                // a background that cannot be read leaves the plain one
            }
        }

        actions = getActionList();
        inputPanel = new InputPanel(new Container(getActivity(), sessionId, sessionType, this), rootView, actions, customization);

        MessageListPanelHelper.getInstance().registerObserver(this, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMessageDelete(deleteObserver, true);
        loadMessages(false);
        return rootView;
    }

    /** The input panel's actions: the kit's picture, video and location, then the customization's. */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /** The newest messages, or (older) those above the first one shown. */
    private void loadMessages(final boolean older) {
        if (loading || (older && !hasMore)) {
            return;
        }
        loading = true;
        IMMessage anchor = older && !adapter.getData().isEmpty() ? adapter.getData().get(0) : null;
        query(anchor, LOAD_COUNT).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        loading = false;
                        if (result == null || adapter == null) {
                            return;
                        }
                        hasMore = result.size() >= LOAD_COUNT;
                        if (older) {
                            adapter.addDataAtFront(result);
                        } else {
                            adapter.setNewData(result);
                            scrollToBottom();
                        }
                    }
                });
    }

    /** Up to limit messages older than anchor (null: the newest): the session's local history. */
    protected InvocationFuture<List<IMMessage>> query(IMMessage anchor, int limit) {
        return NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, anchor, limit);
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == sessionType && sessionId.equals(message.getSessionId());
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Sends the message when the customization allows it, and shows it at the end of the list. */
    public boolean sendMessage(IMMessage message) {
        if (customization != null && !customization.isAllowSendMessage(message)) {
            return false;
        }
        adapter.appendData(message);
        scrollToBottom();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != 200 && getActivity() != null) {
                    ToastHelper.showToast(getActivity(), "发送失败");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return true;
    }

    @Override
    public void onAddMessage(IMMessage message) {
        if (isMyMessage(message) && adapter.appendData(message)) {
            scrollToBottom();
        }
    }

    @Override
    public void onDeleteMessage(IMMessage message) {
        if (isMyMessage(message)) {
            adapter.remove(message);
        }
    }

    @Override
    public void onClearMessages(String account) {
        if (sessionId.equals(account)) {
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        inputPanel.onResume();
        if (sessionType == SessionTypeEnum.Team) {
            NimUIKitImpl.getAitManager().setInput(inputPanel.getEditText());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NimUIKitImpl.getAitManager().setInput(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageListPanelHelper.getInstance().registerObserver(this, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMessageDelete(deleteObserver, false);
        adapter = null;
    }

    /** Hands an activity result to the action whose request code it is; a picture to add to my emoji to the customization. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WatchMessagePictureActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && customization != null) {
            customization.saveBrow(getActivity(), data.getStringExtra(WatchMessagePictureActivity.EXTRA_ADD_TO_EMOJI), inputPanel);
        }
        for (BaseAction action : actions) {
            if (action.getType() == requestCode) {
                action.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
