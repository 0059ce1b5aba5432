/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): draws one message of the message list. The row
 * (nim_message_item) holds the sender's name, the avatars and the content; a subclass gives the content layout,
 * finds its views once (inflateContentView) and fills them for each message (bindContentView). */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The whole row. */
    protected View view;
    protected IMMessage message;

    private TextView nameView;
    private TextView portraitLeft;
    private TextView portraitRight;
    private LinearLayout body;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    /** True when the long press was handled here; else the list offers its message menu. */
    protected boolean onItemLongClick() {
        return false;
    }

    /** Drawn in the middle, without avatar, name or bubble. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    /** The bubble of a received message (0: the plain one). */
    protected int leftBackground() {
        return 0;
    }

    /** The bubble of a sent message (0: the plain one). */
    protected int rightBackground() {
        return 0;
    }

    /** Whether the row may show a read receipt (this list shows none). */
    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Makes the row, once per holder. */
    public final View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        nameView = view.findViewById(R.id.message_item_nickname);
        portraitLeft = view.findViewById(R.id.message_item_portrait_left);
        portraitRight = view.findViewById(R.id.message_item_portrait_right);
        body = view.findViewById(R.id.message_item_body);
        contentContainer = view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> onItemLongClick() || adapter.onMessageLongClick(context, message));
        View.OnClickListener avatarClick = v -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) {
                listener.onAvatarClicked(context, message);
            }
        };
        View.OnLongClickListener avatarLongClick = v -> {
            SessionEventListener listener = NimUIKitImpl.getSessionListener();
            if (listener != null) {
                listener.onAvatarLongClicked(context, message);
            }
            return listener != null;
        };
        portraitLeft.setOnClickListener(avatarClick);
        portraitRight.setOnClickListener(avatarClick);
        portraitLeft.setOnLongClickListener(avatarLongClick);
        portraitRight.setOnLongClickListener(avatarLongClick);
        return view;
    }

    /** Fills the row for the message. */
    public final void bind(IMMessage message) {
        this.message = message;
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        boolean head = !middle && isShowHeadImage();
        String name = message.getSessionType() == SessionTypeEnum.Team
                ? TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount())
                : UserInfoHelper.getUserDisplayName(message.getFromAccount());
        String initial = TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
        portraitLeft.setText(initial);
        portraitRight.setText(initial);
        portraitLeft.setVisibility(head && received ? View.VISIBLE : View.GONE);
        portraitRight.setVisibility(head && !received ? View.VISIBLE : View.GONE);
        body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameView.setText(name);
        nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (!middle && isShowBubble()) {
            int bubble = received ? leftBackground() : rightBackground();
            if (bubble != 0) {
                contentContainer.setBackgroundResource(bubble);
            } else {
                contentContainer.setBackgroundColor(received ? 0xFFFFFFFF : 0xFFA9E87E);
            }
        } else {
            contentContainer.setBackground(null);
        }
        bindContentView();
    }
}
