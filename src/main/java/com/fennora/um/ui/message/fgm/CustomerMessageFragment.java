/*
 * Chat screen for a customer-service conversation. Each outgoing text message is also sent to an
 * auto-reply request through MyRongIMUtil, and the input panel offers image, video, location and
 * MyStarAction actions.
 */
package com.fennora.um.ui.message.fgm;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fennora.um.ui.session.action.MyStarAction;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class CustomerMessageFragment extends MessageFragment {

    @Override
    public boolean sendMessage(IMMessage msg) {
        // Only text messages trigger the auto-reply call, and its result is ignored. Every
        // message, text or not, is still handed to the base send, whose return value is passed
        // back unchanged.
        if (msg.getMsgType() == MsgTypeEnum.text) {
            MyRongIMUtil.getInstance(getContext())
                    .httpRequestCustomerAutoReply(msg.getContent(), new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                        }
                    });
        }


        return super.sendMessage(msg);
    }


    @Override
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<BaseAction>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        actions.add(new MyStarAction());
        return actions;
    }


}
