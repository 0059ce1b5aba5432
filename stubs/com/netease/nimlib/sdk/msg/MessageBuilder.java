/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): makes the messages that MsgService sends. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage msg = new IMMessage(sessionId, sessionType, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A message that holds no content, used as an anchor for queries from the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessage msg = new IMMessage(sessionId, sessionType, MsgTypeEnum.undef);
        msg.setTime(time);
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        IMMessage msg = new IMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        msg.setContent(content);
        msg.setAttachment(attachment);
        return msg;
    }

    /**
     * Here only the path and display name are put into the attachment; the SDK's builder also
     * reads the picture's file size and its width and height.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return file(new IMMessage(sessionId, sessionType, MsgTypeEnum.image), new ImageAttachment(), file, displayName);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment();
        attachment.setDuration(duration);
        return file(new IMMessage(sessionId, sessionType, MsgTypeEnum.audio), attachment, file, null);
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        return file(new IMMessage(sessionId, sessionType, MsgTypeEnum.video), attachment, file, displayName);
    }

    /** A copy of the message (its content, attachment and extension) for another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        IMMessage msg = new IMMessage(sessionId, sessionType, message.getMsgType());
        msg.setContent(message.getContent());
        msg.setAttachment(message.getAttachment());
        msg.setRemoteExtension(message.getRemoteExtension());
        return msg;
    }

    private static IMMessage file(IMMessage msg, FileAttachment attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName != null ? displayName : file.getName());
        msg.setAttachment(attachment);
        return msg;
    }
}
