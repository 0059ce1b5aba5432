/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): turns a custom message's attachment JSON back into an attachment. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
