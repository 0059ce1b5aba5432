package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.ui.message.fgm.CustomerMessageFragment;

/**
 * 客服聊天界面: 发出的文字由客服自动回复; 从商城打开时带上所咨询商品的 id.
 */
public class UMGCustomerP2PMessageActivity extends P2PMessageActivity {

    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor) {
        start(context, account, customization, null, anchor);
    }

    public static void start(Context context, String account, SessionCustomization customization, String goodId, IMMessage anchor) {
        context.startActivity(makeIntent(context, UMGCustomerP2PMessageActivity.class, account, customization)
                .putExtra("goodId", goodId)
                .putExtra(Extras.EXTRA_ANCHOR, anchor));
    }

    @Override
    protected MessageFragment fragment() {
        return new CustomerMessageFragment();
    }

    /** The message fragment has its view from onStart on. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String goodId = getIntent().getStringExtra("goodId");
        if (savedInstanceState == null && goodId != null) {
            messageFragment.sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, "咨询商品：" + goodId));
        }
    }
}
