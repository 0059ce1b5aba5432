/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the team chat screen. Its title is the team's name;
 * myTeamMember is this account's membership in the team shown last; while it shows, the app's screenshot listener
 * (SessionHelper.screenShotListenManager) runs. */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamMessageActivity extends BaseMessageActivity {

    public static TeamMember myTeamMember;

    private Class<? extends Activity> backToClass;

    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        context.startActivity(makeIntent(context, TeamMessageActivity.class, tid, customization, backToClass));
    }

    /** The intent that opens a team chat screen of the given class (this one or a subclass). */
    public static Intent makeIntent(Context context, Class<? extends TeamMessageActivity> cls, String tid,
                                    SessionCustomization customization, Class<? extends Activity> backToClass) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(Extras.EXTRA_ACCOUNT, tid);
        intent.putExtra(Extras.EXTRA_TYPE, SessionTypeEnum.Team);
        intent.putExtra(Extras.EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(Extras.EXTRA_BACK_TO_CLASS, backToClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra(Extras.EXTRA_BACK_TO_CLASS);
        Team team = NimUIKitImpl.getTeamProvider().getTeamById(sessionId);
        setTitleText(team != null ? team.getName() : sessionId);
        myTeamMember = NimUIKitImpl.getTeamProvider().getTeamMember(sessionId, NimUIKitImpl.getAccount());
    }

    /** While the team chat shows, the app's screenshot listener runs. */
    @Override
    protected void onResume() {
        super.onResume();
        com.fennora.um.utils.ScreenShotListenManager.startTeamListen(this, sessionId);
    }

    @Override
    protected void onPause() {
        com.fennora.um.utils.ScreenShotListenManager.stopTeamListen();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToClass != null) {
            startActivity(new Intent(this, backToClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
