/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the kind of an audio/video call. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
