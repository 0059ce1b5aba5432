/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a picture message's attachment. */
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
