/*
 * Opens a one-to-one chat screen for the helper and system-notice accounts. It reuses
 * P2PMessageActivity's intent building and supplies HelperMessageFragment as the message fragment.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.ui.message.fgm.HelperMessageFragment;

/**
 * 支付助手及系统通知账号的聊天界面: 只看消息, 不能发送.
 */
public class UMGHelperMessageActivity extends P2PMessageActivity {

    /**
     * Builds the intent from account and customization. A non-null anchor is added under
     * Extras.EXTRA_ANCHOR, and a null anchor leaves the extra out.
     */
    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor) {
        Intent intent = makeIntent(context, UMGHelperMessageActivity.class, account, customization);
        if (anchor != null) {
            intent.putExtra(Extras.EXTRA_ANCHOR, anchor);
        }
        context.startActivity(intent);
    }

    /**
     * Overrides the base activity's fragment choice, so this screen shows HelperMessageFragment.
     */
    @Override
    protected MessageFragment fragment() {
        return new HelperMessageFragment();
    }
}
