/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): a robot message's attachment. No robot answers
 * here; such a message only comes as JSON from the server. */
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public class RobotAttachment implements MsgAttachment {
    private final String json;
    private final boolean robotSend;

    public RobotAttachment(JSONObject o) {
        json = o.toString();
        robotSend = o.optBoolean("robotSend");
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
