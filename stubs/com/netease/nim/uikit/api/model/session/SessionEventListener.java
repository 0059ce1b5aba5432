/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): what the app does on taps in the chat screens. */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);

    void onCustomerServiceClicked(Context context, RecentContact recent);

    void onMultiCollect(Context context, List<IMMessage> messages);

    void onPictureScanQRCode(Context context, String result);
}
