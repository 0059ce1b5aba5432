/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): which messages may not be taken back. */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
