/*
 * Records who took a red packet from whom, stores that as six JSON values for the CustomAttachment
 * base (which gets 6), and builds the text shown for it. obtain fills a new instance through the
 * setters, parseData fills it from JSON, and packData writes the same keys back. getDesc compares
 * the stored sender and receiver ids with the logged-in account from NimUIKit to pick one of four
 * sentences. It uses display names from MyRongIMUtil when that returns one.
 */
package com.fennora.um.ui.session.extension;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.utils.rongIM.MyRongIMUtil;

import org.json.JSONObject;

/**
 * 红包领取提示消息附件类
 */
public class RedPacketTipAttachment extends CustomAttachment {
    // JSON key
    private static final String KEY_ISLAST = "isLast";
    private static final String KEY_RECEIVE_ACCID = "openId";
    /**
     * The receiver's id and name go under the plain "openId" and "name" keys, while the sender's
     * use "fromOpenId" and "fromName".
     */
    private static final String KEY_RECEIVE_USERNAME = "name";
    private static final String KEY_SENDACCID = "fromOpenId";
    private static final String KEY_SENDUSERNAME = "fromName";
    private static final String KEY_REDORDERNO = "hongBaoOrderNo";

    // 数据
    private boolean isLast; //是否最後一个领取的
    private String openId; //领取用户
    private String name; //领取用户名称
    private String fromOpenId; //发送用户
    private String fromName; //发送用户名
    private String hongBaoOrderNo; //红包编号


    public RedPacketTipAttachment() {
        super(6);
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String getReceiveAccid() {
        return openId;
    }

    public void setReceiveAccid(String receiveAccid) {
        this.openId = receiveAccid;
    }


    public String getReceiveUserName() {
        return name;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.name = receiveUserName;
    }

    public String getSendAccid() {
        return fromOpenId;
    }

    public void setSendAccid(String sendAccid) {
        this.fromOpenId = sendAccid;
    }

    public String getSendUserName() {
        return fromName;
    }

    public void setSendUserName(String sendUserName) {
        this.fromName = sendUserName;
    }


    public void setRedOrderNo(String redpacketno) {
        this.hongBaoOrderNo = redpacketno;
    }

    public String getRedOrderNo() {
        return hongBaoOrderNo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // optBoolean gives false when isLast is missing or not a boolean, and each missing string
        // becomes an empty string.
        this.isLast = data.optBoolean(KEY_ISLAST);
        this.openId = data.optString(KEY_RECEIVE_ACCID);
        this.name = data.optString(KEY_RECEIVE_USERNAME);
        this.fromOpenId = data.optString(KEY_SENDACCID);
        this.fromName = data.optString(KEY_SENDUSERNAME);
        this.hongBaoOrderNo = data.optString(KEY_REDORDERNO);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_ISLAST, isLast);
            data.put(KEY_RECEIVE_ACCID, openId);
            data.put(KEY_RECEIVE_USERNAME, name);
            data.put(KEY_SENDACCID, fromOpenId);
            data.put(KEY_SENDUSERNAME, fromName);
            data.put(KEY_REDORDERNO, hongBaoOrderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a new attachment from the six values; each argument goes to its own setter, so the
     * order of the calls below does not matter.
     */
    public static RedPacketTipAttachment obtain(boolean isLast, String receiveAccid, String receiveUserName, String sendAccid, String SendUsername, String redpackno) {
        RedPacketTipAttachment redPacketAttachment = new RedPacketTipAttachment();
        redPacketAttachment.setIsLast(isLast);
        redPacketAttachment.setReceiveUserName(receiveUserName);
        redPacketAttachment.setSendAccid(sendAccid);
        redPacketAttachment.setSendUserName(SendUsername);
        redPacketAttachment.setRedOrderNo(redpackno);
        redPacketAttachment.setReceiveAccid(receiveAccid);
        return redPacketAttachment;
    }

    /**
     * 组装领取提示文本
     */
    public String getDesc(Context mContext) {
        // This initial empty value is always replaced, since each of the four branches below
        // assigns desc.
        String desc = "";

        // A display name from MyRongIMUtil takes priority; when it returns null or an empty
        // string, the name stored in the attachment is used instead.
        String sendUsername = MyRongIMUtil.getInstance(mContext).getUserShowName(getSendAccid());
        if (sendUsername == null || sendUsername.equals("")) {
            sendUsername = getSendUserName();
        }

        String receiveUsername = MyRongIMUtil.getInstance(mContext).getUserShowName(getReceiveAccid());
        if (receiveUsername == null || receiveUsername.equals("")) {
            receiveUsername = getReceiveUserName();
        }

        /**
         * 这里，B，S，R分别指当前用户、红包的发送方、红包的领取方。
         */
        if (getReceiveAccid().equals(NimUIKit.getAccount())) {
            // Example: with the current account "u1", receiver "u1" and sender "u2", this test
            // fails and the text becomes 你领取了 plus the sender's name plus 的红包.
            if (getSendAccid().equals(NimUIKit.getAccount())) {
                // B == S == R
                // 显示文本：“你领取了自己的红包”
                desc = "你领取了自己的" + "红包";
            } else {
                // B == R
                // 显示文本：“你领取了{发送方人名}的红包”
                desc = "你领取了" + sendUsername + "的红包";
            }
        } else {
            // Reached when someone other than the current user took the packet; this test chooses
            // between addressing the current user as the sender and naming both sides.
            if (getSendAccid().equals(NimUIKit.getAccount())) {
                // B == S，B != R
                // 显示文本：“{领取方人名}领取了您的红包”
                desc = receiveUsername + "领取了您的红包";
            } else {
                // B != S && B != R
                // 显示文本：“{领取方人名}领取了{发送方人名}的红包”
                desc = receiveUsername + "领取了" + sendUsername + "的红包";
            }
        }

        return desc;
    }
}
