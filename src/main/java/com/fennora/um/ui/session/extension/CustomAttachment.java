/*
 * Base for custom message attachments. It holds the numeric type, reads fields through fromJson
 * and the subclass parseData, and has toJson send the subclass packData result to
 * CustomAttachParser.packData so "type" is added.
 */
package com.fennora.um.ui.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {

  protected int type;

  CustomAttachment(int type) {
    this.type = type;
  }

  /**
   * A null object is skipped, so the fields keep their defaults.
   */
  public void fromJson(JSONObject data) {
    if (null != data) {
      parseData(data);
    }
  }


  @Override
  public String toJson(boolean send) {
    return CustomAttachParser.packData(type, packData());
  }

  public int getType() {
    return type;
  }

  protected abstract void parseData(JSONObject data);

  protected abstract JSONObject packData();
}
