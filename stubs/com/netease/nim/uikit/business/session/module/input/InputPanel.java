/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a chat's input bar: the text box with its send button,
 * the emoji button, and a button for each of the chat's actions. With stickers (withSticker) the emoji button opens the
 * sticker panel: my emoji as the app last stored them (SharedPreferences "EmojiList"), each sent as the customization's
 * sticker attachment, and the emoji management; without, it opens the management at once. */
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Unlike the UI kit's input panel, which also offers voice recording and shows the actions in a
 * paged panel behind a "more" button, this stub has no recording. It lays every action out as a
 * plain text button in one row. Its sticker panel lists the stored emoji only as numbered text
 * labels, with no pictures.
 */
public class InputPanel {
    private static final int[] ACTION_IDS = {R.id.nim_action_0, R.id.nim_action_1, R.id.nim_action_2, R.id.nim_action_3,
            R.id.nim_action_4, R.id.nim_action_5, R.id.nim_action_6, R.id.nim_action_7};

    private final Container container;
    private final SessionCustomization customization;
    private final List<BaseAction> actions;
    private final EditText messageEditText;
    private final LinearLayout actionsLayout;
    private final LinearLayout stickerPanel;

    public InputPanel(Container container, View view, List<BaseAction> actions, SessionCustomization customization) {
        this.container = container;
        this.actions = actions;
        this.customization = customization;
        messageEditText = view.findViewById(R.id.editTextMessage);
        actionsLayout = view.findViewById(R.id.actionsLayout);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSendButtonPressed());
        stickerPanel = view.findViewById(R.id.nim_sticker_panel);
        view.findViewById(R.id.buttonEmoji).setOnClickListener(v -> {
            if (customization != null && customization.withSticker) {
                stickerPanel.setVisibility(stickerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (customization != null) {
                customization.startEmojiManagementAct();
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && container.sessionType == SessionTypeEnum.Team
                        && NimUIKitImpl.getOptions().aitEnable && customization != null) {
                    customization.showAitContact(container.activity, container.account);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        onResume();
    }

    public EditText getEditText() {
        return messageEditText;
    }

    /** Draws the action buttons again (e.g. after what they offer changed). */
    public void onResume() {
        actionsLayout.removeAllViews();
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(container);
            TextView button = new TextView(container.activity);
            if (i < ACTION_IDS.length) {
                button.setId(ACTION_IDS[i]);
            }
            button.setText(action.getTitleId());
            if (action.getIconResId() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            }
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }
        drawStickers();
    }

    private void drawStickers() {
        stickerPanel.removeAllViews();
        if (customization == null || !customization.withSticker) {
            return;
        }
        JSONArray emoji;
        try {
            emoji = new JSONArray(container.activity.getSharedPreferences("EmojiList", Context.MODE_PRIVATE)
                    .getString("EmojiList" + NimUIKit.getAccount(), "[]"));
        } catch (JSONException e) {
            emoji = new JSONArray();
        }
        for (int i = 0; i < emoji.length(); i++) {
            final String image = emoji.optJSONObject(i).optString("image");
            sticker("表情" + (i + 1)).setOnClickListener(v -> sendSticker(image));
        }
        sticker("管理").setOnClickListener(v -> customization.startEmojiManagementAct());
    }

    private TextView sticker(String text) {
        TextView item = new TextView(container.activity);
        item.setText(text);
        item.setPadding(24, 12, 24, 12);
        stickerPanel.addView(item);
        return item;
    }

    private void sendSticker(String image) {
        MsgAttachment attachment = customization.createStickerAttachment("my", image);
        if (attachment != null) {
            container.proxy.sendMessage(MessageBuilder.createCustomMessage(container.account, container.sessionType, attachment));
        }
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text))) {
            messageEditText.setText("");
        }
    }
}
