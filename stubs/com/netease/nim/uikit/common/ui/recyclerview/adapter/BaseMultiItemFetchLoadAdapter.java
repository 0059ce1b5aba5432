/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the message list's adapter. Each message is drawn by
 * the view holder registered for its attachment (or the tip holder for tips), text and other messages by the kit's
 * own holders (a picture opens large when tapped); one row type per holder class. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.MsgSelectActivity;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.helper.ForwardHelper;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderNotification;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the kit's real class, which is generic over its item and view holder types and adds
 * fetching older rows and loading more, this stub holds only IMMessage rows and loads nothing
 * itself.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {
    private final List<IMMessage> data = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private final SessionCustomization customization;

    static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        ItemHolder(MsgViewHolderBase holder, ViewGroup parent) {
            super(holder.createView(parent));
            this.holder = holder;
        }
    }

    public BaseMultiItemFetchLoadAdapter(SessionCustomization customization) {
        this.customization = customization != null ? customization : new SessionCustomization();
    }

    public List<IMMessage> getData() {
        return data;
    }

    public void setNewData(List<IMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    /** Puts older messages above the ones shown. */
    public void addDataAtFront(List<IMMessage> messages) {
        data.addAll(0, messages);
        notifyItemRangeInserted(0, messages.size());
    }

    /** Adds the message at the end unless it is shown already. */
    public boolean appendData(IMMessage message) {
        if (indexOf(message) >= 0) {
            return false;
        }
        data.add(message);
        notifyItemInserted(data.size() - 1);
        return true;
    }

    public void remove(IMMessage message) {
        int i = indexOf(message);
        if (i >= 0) {
            data.remove(i);
            notifyItemRemoved(i);
        }
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /** The text that stands for a message that has no holder of its own. */
    public String getDigest(IMMessage message) {
        return customization.getMessageDigest(message);
    }

    private static Class<? extends MsgViewHolderBase> holderOf(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            Class<? extends MsgViewHolderBase> tip = NimUIKitImpl.getTipMsgViewHolder();
            return tip != null ? tip : MsgViewHolderNotification.class;
        }
        if (message.getMsgType() == MsgTypeEnum.notification) {
            return MsgViewHolderNotification.class;
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        }
        Class<? extends MsgViewHolderBase> registered = NimUIKitImpl.getMsgItemViewHolder(message.getAttachment());
        return registered != null ? registered : MsgViewHolderText.class;
    }

    /**
     * Here a row type is made from a holder class the first time a row needs it, in the order rows
     * are met; in the kit, types are registered ahead of time through addItemType.
     */
    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = holderOf(data.get(position));
        if (!holderTypes.contains(c)) {
            holderTypes.add(c);
        }
        return holderTypes.indexOf(c);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            MsgViewHolderBase holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new ItemHolder(holder, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderTypes.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The message menu: copy (text), delete, forward and take back (as the app's filters allow), select several. */
    public boolean onMessageLongClick(final Context context, final IMMessage message) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        if (message.getMsgType() == MsgTypeEnum.text) {
            dialog.addItem("复制", () -> {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, message.getContent()));
            });
        }
        dialog.addItem("删除", () -> {
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            MessageListPanelHelper.getInstance().notifyDeleteMessage(message);
        });
        if (ForwardHelper.canForward(message)) {
            dialog.addItem("转发", () -> ForwardHelper.forward(context, message, null));
        }
        MsgRevokeFilter revokeFilter = NimUIKitImpl.getMsgRevokeFilter();
        if (message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.success
                && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification
                && (revokeFilter == null || !revokeFilter.shouldIgnore(message))) {
            dialog.addItem("撤回", () -> revoke(context, message));
        }
        dialog.addItem("多选", () -> MsgSelectActivity.start(context, message.getSessionId(), message.getSessionType()));
        dialog.show();
        return true;
    }

    /** Takes the message back on the server; here it gives way to a tip as for the other side. */
    private static void revoke(final Context context, final IMMessage message) {
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    new NimMessageRevokeObserver().onEvent(new RevokeMsgNotification(message));
                } else {
                    ToastHelper.showToast(context, "撤回失败");
                }
            }
        });
    }
}
