/*
 * Shows a red-packet dialog for a chat message, lets the user claim the packet, and posts a tip
 * message when the claim succeeds. showDialog stores the session and order number, then
 * requestPrivateRedDetailByRedNo fetches the packet's details. The shared requestCallBack fills in
 * the sender's info and passes the packet state to showRedDialog. That method either shows this
 * dialog or goes straight to a record screen. Clicking the open button sends a private or group
 * claim. An ended or expired reply starts the detail request again, so the dialog is redrawn in
 * that state.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.anim.UMGAwardRotateAnimation;
import com.fennora.um.bean.UMGRedDetailBean;
import com.fennora.um.m_enum.RedModeEnum;
import com.fennora.um.m_enum.RedStateEnum;
import com.fennora.um.ui.radPacket.UMGCheckGroupRedEnvelopeAct;
import com.fennora.um.ui.radPacket.UMGCheckPrivateRedEnvelopeAct;
import com.fennora.um.ui.radPacket.util.RedUtil;
import com.fennora.um.ui.session.extension.RedPacketAttachment;
import com.fennora.um.ui.session.extension.RedPacketTipAttachment;
import com.fennora.um.ui.session.net.AccountRedCanReceiveVo;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.PixelsTools;
import com.velmero.core.common.tools.base.SharedPreferencesTool;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.dialog.LoadingDialog;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.Random;

import org.json.JSONObject;

/**
 * 红包对话框
 */

public class UMGRedEnvelopeDialog extends BaseCustomDialog implements View.OnClickListener {

    private ImageView iv_tips_bg;
    private ImageView ivHead;
    private ImageView ivBorder;
    private TextView tvName, tvTip, tvTip2, tvContent, tvRecord;
    private ImageView ivOpen;

    /**
     * Loading indicator created fresh for each detail request; both branches of requestCallBack
     * dismiss it.
     */
    private LoadingDialog myDialog;
    private String sessionId;
    /**
     * Set from the attachment in showDialog, then overwritten with the server's order number in
     * the detail success callback; the claim requests, the record screens and the preference keys
     * all read it.
     */
    private String redOrderNo;

    private SessionTypeEnum conversationType;
    private RedUtil redUtil;
    /**
     * Stored by setUserInfo before showRedDialog can make the open button visible, so the private
     * claim path can read the sender id and order number from it.
     */
    private AccountRedCanReceiveVo accountRedCanReceiveVo;

    public UMGRedEnvelopeDialog(Context context) {
        super(context);
        // Issues the detail request and both claim requests for this dialog.
        redUtil = new RedUtil(getContext());
    }

    @Override
    public int requestDialogWidth() {
        // The dialog spans the full screen width.
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_red_envelope;
    }

    @Override
    public void initDialogView(View view) {
        // The tip, open button and record link start hidden; showRedDialog reveals them according
        // to the packet state, so a fresh dialog shows none of them until details arrive.
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        iv_tips_bg = view.findViewById(R.id.iv_tips_bg);
        ivHead = view.findViewById(R.id.iv_head);
        ivBorder = view.findViewById(R.id.iv_border);
        tvName = view.findViewById(R.id.tv_name);
        tvTip = view.findViewById(R.id.tv_tip);
        tvTip2 = view.findViewById(R.id.tv_tip2);
        tvContent = view.findViewById(R.id.tv_content);
        ivOpen = view.findViewById(R.id.iv_open);
        tvRecord = view.findViewById(R.id.tv_record);
        ivOpen.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvTip.setVisibility(View.GONE);
        ivOpen.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_open) {
            // The rotation repeats until a claim callback calls clearAnimation; the success and
            // error branches below each do so.
            UMGAwardRotateAnimation rotateAnimation = new UMGAwardRotateAnimation();
            rotateAnimation.setRepeatCount(Animation.INFINITE);//无限重复
            ivOpen.startAnimation(rotateAnimation);

            // A claim request is sent only for P2P and Team sessions.
            if (conversationType == SessionTypeEnum.P2P) {
                //领取私聊红包
                RequestCallBack requestCallBack = new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject json = (JSONObject) data;
                        UMGRedDetailBean redDetailBean = GsonUtil.gsonToBean(json.optJSONObject("response"), UMGRedDetailBean.class);
                        // The claim reply's "response" object is parsed into a bean so its state
                        // can be checked before anything is sent.
                        int redState = redDetailBean.getHongBaoPreStatus();
                        //已领完或已过期，重新请求红包详情
                        if (redState == RedStateEnum.RECEIVE_END.getValue()
                                || redState == RedStateEnum.OUT_24HOUR.getValue()) {

                            // For an ended or expired claim, the spinner stops and the button is
                            // hidden. The detail request then runs again, and its callback redraws
                            // this dialog in the ended or expired layout.
                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);
                            //请求数据
                            requestPrivateRedDetailByRedNo(redOrderNo);
                            return;
                        }
                        ivOpen.clearAnimation();

                        // The private tip's first flag is always false; the receiver is the
                        // current account, and the sender and order number come from the stored
                        // detail response, not from the claim reply.
                        RedPacketTipAttachment attachment = RedPacketTipAttachment.obtain(false, NimUIKit.getAccount(), MyRongIMUtil.getInstance(getActivity()).getUserShowName(NimUIKit.getAccount()), accountRedCanReceiveVo.getFromOpenId(), MyRongIMUtil.getInstance(getActivity()).getUserShowName(accountRedCanReceiveVo.getFromOpenId())
                                , accountRedCanReceiveVo.getHongBaoOrderNo());
                        IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, attachment);

                        // The message is added to the visible list first, then saved locally, then
                        // sent, so it appears in the chat before the send completes.
                        MessageListPanelHelper.getInstance().notifyAddMessage(message);

                        //本地保存消息
                        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                        //发送消息
                        NIMClient.getService(MsgService.class).sendMessage(message, true);

                        MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isHongBaoSoundIsOpen();

                        // After the tip is sent, the private record screen opens and this dialog
                        // closes.
                        UMGCheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
                        dismiss();
                    }

                    @Override
                    public void error(Object data) {
                        // On failure the spinner stops and the button is hidden so it cannot be
                        // pressed again, and the server's "desc" text is shown.
                        JSONObject error = (JSONObject) data;
                        ivOpen.clearAnimation();
                        ivOpen.setVisibility(View.GONE);
                        showToast(error.optString("desc"));
                    }
                };
                redUtil.requestRedReceiptOne(redOrderNo, requestCallBack);
            } else if (conversationType == SessionTypeEnum.Team) {
                //领取群
                RequestCallBack requestCallBack = new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject json = (JSONObject) data;
                        // The raw reply string is passed on to the group record screen along with
                        // the surplus timestamp.
                        String strData = json.toString();
                        JSONObject jsoData = json.optJSONObject("response");
                        UMGRedDetailBean redDetailBean = GsonUtil.gsonToBean(jsoData,
                                UMGRedDetailBean.class);

                        int redState = redDetailBean.getHongBaoPreStatus();
                        //已领完或已过期，重新请求红包详情
                        if (redState == RedStateEnum.RECEIVE_END.getValue()
                                || redState == RedStateEnum.OUT_24HOUR.getValue()) {

                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);
                            //请求数据
                            requestPrivateRedDetailByRedNo(redOrderNo);
                            return;
                        }

                        //创建消息
                        RedPacketTipAttachment attachment = RedPacketTipAttachment.obtain(redDetailBean.getSurplus() == 0 ? true : false, NimUIKit.getAccount(),
                                MyRongIMUtil.getInstance(getActivity()).getUserShowName(NimUIKit.getAccount()),
                                redDetailBean.getSendAccid(),
                                MyRongIMUtil.getInstance(getActivity()).getUserShowName(redDetailBean.getSendAccid()),
                                redDetailBean.getRedOrderNo());
                        // Unlike the private case, the sender and order number come from the claim
                        // reply, and the first flag is true when getSurplus() is 0; for example,
                        // claiming the last packet, which leaves surplus 0, sets it to true.
                        IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, attachment);

                        MessageListPanelHelper.getInstance().notifyAddMessage(message);

                        //本地保存消息
                        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                        //发送消息
                        NIMClient.getService(MsgService.class).sendMessage(message, true);

                        Long surplusTimestamp = redDetailBean.getSurplusTimestamp();
                        ivOpen.clearAnimation();

                        //是否声音播放
                        MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isHongBaoSoundIsOpen();
                        //红包领取 成功
                        UMGCheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, strData, surplusTimestamp);
                        dismiss();

                    }

                    @Override
                    public void error(Object data) {
                        JSONObject error = (JSONObject) data;
                        ivOpen.clearAnimation();
                        ivOpen.setVisibility(View.GONE);
                        showToast(error.optString("desc"));
                    }
                };
                // The group claim is sent with null as its second argument.
                redUtil.requestReceiptFromGroup(redOrderNo, null, requestCallBack);
            }

        } else if (id == R.id.tv_record) {
            //私聊 和群 打开不一样
            if (conversationType == SessionTypeEnum.P2P) {
                // The record link opens the private or the group record screen by session type,
                // then closes the dialog.
                UMGCheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            } else if (conversationType == SessionTypeEnum.Team) {
                UMGCheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            }
            dismiss();

        }

    }

    /**
     * Entry point for callers; it does not show the window itself, since showRedDialog decides
     * whether the dialog appears at all.
     */
    public void showDialog(final RedPacketAttachment attachment, final String sessionId, SessionTypeEnum conversationType) {
        String strRedDNo = attachment.getRedOrderNo();
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        this.redOrderNo = strRedDNo;
        requestPrivateRedDetailByRedNo(strRedDNo);
    }

    private void requestPrivateRedDetailByRedNo(String strRedDNo) {
        // The loading dialog cannot be closed by touching outside it, so the user waits for the
        // detail reply.
        myDialog = new LoadingDialog(getActivity(), "", "loading");
        myDialog.showDialogOutSildeNoClose();
        // Passes the field requestCallBack, the same one used when a claim reports the packet as
        // ended or expired.
        redUtil.requestRedPrereadRedByRedNo(strRedDNo, requestCallBack);
    }

    /**
     * Field initializers run before the constructor body, so this callback exists before any
     * request is made. Its success data is cast to AccountRedCanReceiveVo, while the claim
     * callbacks receive a JSONObject.
     */
    private RequestCallBack requestCallBack = new RequestCallBack() {
        @Override
        public void success(Object data) {
            // setUserInfo runs before showRedDialog so that accountRedCanReceiveVo is stored
            // before the open button can become visible.
            myDialog.dismiss();
            AccountRedCanReceiveVo accountRedCanReceiveVo = (AccountRedCanReceiveVo) data;
            redOrderNo = accountRedCanReceiveVo.getHongBaoOrderNo();
            //设置用户信息
            setUserInfo(accountRedCanReceiveVo, conversationType);
            //显示红包状态
            showRedDialog(accountRedCanReceiveVo, conversationType);
        }

        @Override
        public void error(Object data) {
            // Any error closes this dialog and the loader. Code "000015" opens a confirm dialog
            // whose left button goes to the shop and whose right button only closes it; any other
            // code shows the "content" text as a toast.
            dismiss();
            myDialog.dismiss();
            JSONObject jsonObject = (JSONObject) data;
            String code = jsonObject.optString("code");
            if (code.equals("000015")) {
                //提示后可跳转商城
                new UMGCommonDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(jsonObject.optString("content")).strRight("取消").strLeft("确定").myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        MyRongIMUtil.getInstance(UMGRedEnvelopeDialog.this.getActivity()).gotoShop();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog().showDialog();
            } else {
                ToastHelper.showToast(MyApplication.getInstance(), jsonObject.optString("content"));
            }
        }
    };

    //点击红包判断
    private void showRedDialog(AccountRedCanReceiveVo accountRedCanReceiveVo, SessionTypeEnum conversationType) {

        //拼手气红包
        if (accountRedCanReceiveVo.getHongBaoType() == RedModeEnum.LUCKY.getValue()) {
            // LUCKY packets reveal tvTip, and DIRECTIONAL packets swap the open button's
            // background; other types keep the defaults.
            tvTip.setVisibility(View.VISIBLE);
        }
        //指定红包
        else if (accountRedCanReceiveVo.getHongBaoType() == RedModeEnum.DIRECTIONAL.getValue()) {
            ivOpen.setBackgroundResource(R.drawable.um_hb_open_z);
        }
        String strMessage = accountRedCanReceiveVo.getDesc();
        if (strMessage == null) {
            strMessage = "";
        }
        // Only CAN_RECEIVE, RECEIVE_END and OUT_24HOUR call show(). HAD_RECEIVE and MY_SELF_RED
        // open a record screen without showing the dialog, and UN_KNOW shows a toast of the
        // description, which becomes "" when it is null.
        int code = accountRedCanReceiveVo.getHongBaoPreStatus();
        //红包可以领取
        if (RedStateEnum.CAN_RECEIVE.getValue() == code) {
            ivOpen.setVisibility(View.VISIBLE);
            //可以看详情
            if (accountRedCanReceiveVo.getFromOpenId().equals(NimUIKit.getAccount())) {
                tvRecord.setVisibility(View.VISIBLE);
            }

            String[] arr = tvTip2.getContext().getResources().getStringArray(R.array.red_tips_arr);
            // nextInt(48) returns 0 to 47, so red_tips_arr must hold at least 48 entries; a draw
            // of 12, for example, shows arr[12].
            int value = new Random().nextInt(48);
            tvTip2.setText(arr[value]);
            show();
        }
        //已领取
        else if (RedStateEnum.HAD_RECEIVE.getValue() == code) {
            //跳查看领取记录界面
            if (conversationType == SessionTypeEnum.P2P) {
                // For HAD_RECEIVE, every session type other than P2P goes to the group screen,
                // while MY_SELF_RED below opens one only for P2P or Team.
                UMGCheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            } else {
                UMGCheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            }
        }
        //自己发的红包
        else if (RedStateEnum.MY_SELF_RED.getValue() == code) {
            if (conversationType == SessionTypeEnum.P2P) {
                UMGCheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            } else if (conversationType == SessionTypeEnum.Team) {
                UMGCheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo);
            }
        }
        //红包已领完
        else if (RedStateEnum.RECEIVE_END.getValue() == code) {
            // The ended layout replaces the name text set in setUserInfo with the ended message
            // and shows the record link.
            iv_tips_bg.setBackgroundResource(R.drawable.um_hb_bg_s);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("红包已派完");
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setText("温馨提示：" + tvTip2.getContext().getString(R.string.text_red_package_end));
            tvRecord.setVisibility(View.VISIBLE);
            show();
            // Records in the "RedEnvelopeId" preferences that this order has ended, under
            // "receive_end" followed by the order number.
            SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
            sharedPreferencesTool.setParam("receive_end" + redOrderNo, true);
        }
        //红包过期
        else if (RedStateEnum.OUT_24HOUR.getValue() == code) {
            iv_tips_bg.setBackgroundResource(R.drawable.um_hb_bg_s);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("很抱歉，红包已过期");
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setText(String.format(tvTip2.getResources().getString(R.string.red_package_system_expired2)));
            // The expired flag goes into the same preferences, under "timeOut" followed by the
            // order number.
            SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
            sharedPreferencesTool.setParam("timeOut" + redOrderNo, true);
            tvRecord.setVisibility(View.VISIBLE);
            show();
        }
        //未知状态
        else if (RedStateEnum.UN_KNOW.getValue() == code) {
            showToast(strMessage);
        }
    }

    /**
     * Stores the detail response for the claim path, then fills in the packet text, avatar, sender
     * name and border.
     */
    private void setUserInfo(AccountRedCanReceiveVo accountRedCanReceiveVo, SessionTypeEnum conversationType) {
        this.accountRedCanReceiveVo = accountRedCanReceiveVo;
        //红包信息
        if (!TextUtils.isEmpty(accountRedCanReceiveVo.getName())) {
            tvContent.setText(accountRedCanReceiveVo.getName());
        } else {
            tvContent.setText(getContext().getString(R.string.text_red_packet_default_message));
        }

        //头像
        MyRongIMUtil.getInstance(getContext()).setUserIcon(getActivity(), accountRedCanReceiveVo.getFromOpenId(), ivHead);
        //名字
        if (conversationType == SessionTypeEnum.P2P) {
            // Private chats show just the sender's name; in groups the name is given a suffix
            // string.
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(accountRedCanReceiveVo.getFromOpenId(), tvName);
        } else {
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(accountRedCanReceiveVo.getFromOpenId(), tvName, tvName.getResources().getString(R.string.red_package_name_suffix));
        }
        //边框
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accountRedCanReceiveVo.getFromOpenId());
        // The border stays hidden unless the sender's extension JSON has isNiceNumbers set to
        // true; niceNumbersLevel, which is 0 when absent, picks the image.
        ivBorder.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                JSONObject extensionObject = new JSONObject(userInfo.getExtension());
                boolean isNiceNumber = extensionObject.optBoolean("isNiceNumbers");
                int auth_type = extensionObject.optInt("niceNumbersLevel");

                if (isNiceNumber) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder, auth_type);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null userInfo or malformed extension JSON, leaves the
            // border hidden and only prints the trace.
            e.printStackTrace();
        }
    }


}
