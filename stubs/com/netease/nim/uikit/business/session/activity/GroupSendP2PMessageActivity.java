/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the one-to-one chat screen opened for a group send;
 * it carries the group send's session id and start under "sessionId" and "start". */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class GroupSendP2PMessageActivity extends P2PMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor,
                             String sessionId, String start) {
        Intent intent = makeIntent(context, GroupSendP2PMessageActivity.class, contactId, customization);
        context.startActivity(intent.putExtra("sessionId", sessionId).putExtra("start", start));
    }
}
