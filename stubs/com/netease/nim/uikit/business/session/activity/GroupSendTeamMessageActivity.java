/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the team chat screen opened for a group send; it
 * carries the group send's session id and start under "sessionId" and "start". */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class GroupSendTeamMessageActivity extends TeamMessageActivity {

    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor, String sessionId, String start) {
        Intent intent = makeIntent(context, GroupSendTeamMessageActivity.class, tid, customization, backToClass);
        context.startActivity(intent.putExtra("sessionId", sessionId).putExtra("start", start));
    }
}
