/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the record of an audio/video call in a chat.
 * Calls are not made here; a record only comes as JSON from the server. */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public class AVChatAttachment implements MsgAttachment {
    private final String json;
    private final int duration;
    private final AVChatType type;
    private final AVChatRecordState state;

    public AVChatAttachment(JSONObject o) {
        json = o.toString();
        duration = o.optInt("duration");
        type = "VIDEO".equals(o.optString("type")) ? AVChatType.VIDEO : AVChatType.AUDIO;
        state = "Missed".equals(o.optString("state")) ? AVChatRecordState.Missed
                : "Rejected".equals(o.optString("state")) ? AVChatRecordState.Rejected : AVChatRecordState.Success;
    }

    public int getDuration() {
        return duration;
    }

    public AVChatType getType() {
        return type;
    }

    public AVChatRecordState getState() {
        return state;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
