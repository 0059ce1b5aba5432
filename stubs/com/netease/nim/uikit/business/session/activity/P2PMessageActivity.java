/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the one-to-one chat screen. Its title is the peer's
 * name; on opening it asks the app's SessionBridge (when the app has one) for the peer's ID and a renamed-friend
 * tip, which come back through showUserSyNumber and userFansLatelyNickIsUpdate. */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class P2PMessageActivity extends BaseMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        context.startActivity(makeIntent(context, P2PMessageActivity.class, contactId, customization));
    }

    /** The intent that opens a one-to-one chat screen of the given class (this one or a subclass). */
    public static Intent makeIntent(Context context, Class<? extends P2PMessageActivity> cls, String contactId,
                                    SessionCustomization customization) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(Extras.EXTRA_ACCOUNT, contactId);
        intent.putExtra(Extras.EXTRA_TYPE, SessionTypeEnum.P2P);
        intent.putExtra(Extras.EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(UserInfoHelper.getUserDisplayName(sessionId));
        if (customization != null && customization.needSaleRecord) {
            TextView record = new TextView(this);
            record.setId(R.id.nim_title_sale_record);
            record.setText("交易记录");
            record.setPadding(16, 8, 16, 8);
            record.setOnClickListener(v -> customization.goGuaranteeRecord(this));
            ((android.widget.LinearLayout) findViewById(R.id.nim_title_buttons)).addView(record, 0);
        }
        // the app's bridge fetches the peer's ID (and the lately-changed-name tip) for this screen
        com.fennora.um.ui.session.SessionBridge.httpUserSyNumber(this, sessionId);
    }

    /** The peer's ID, under the title. */
    public void showUserSyNumber(String syNumber) {
        setSubTitleText(syNumber == null || syNumber.isEmpty() ? null : "ID:" + syNumber);
    }

    /** The tip that the friend changed the name lately. */
    public void userFansLatelyNickIsUpdate(String tips) {
        showTip(tips);
    }
}
