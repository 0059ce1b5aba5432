/*
 * Attachment for a personal card message, carrying four strings about the shown user under fixed
 * JSON keys. CustomAttachment.fromJson calls parseData when an incoming attachment is decoded, and
 * toJson calls packData when it is sent; the parser then adds "type" to the same object. The
 * fields sit flat beside "type" rather than under a nested key.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

public class CardMsgAttachment extends CustomAttachment {


  private static final String KEY_CARDUSERNAME = "cardUserName";
  private static final String KEY_CARDUSERID = "cardUserId";
  private static final String KEY_CARDUSERNO = "cardUserNo";
  private static final String KEY_CARDUSERHEAD = "cardUserHead";

  private String cardUserName;
  private String cardUserId;
  private String cardUserNo;
  private String cardUserHead;


  public CardMsgAttachment() {
    super(CustomAttachmentType.CardMsg);
  }

  @Override
  protected void parseData(JSONObject data) {

    // optString turns a missing or null key into "", so after parsing no field is null, although a
    // setter can still store null.
    cardUserName = data.optString(KEY_CARDUSERNAME);
    cardUserId = data.optString(KEY_CARDUSERID);
    cardUserNo = data.optString(KEY_CARDUSERNO);
    cardUserHead = data.optString(KEY_CARDUSERHEAD);

  }

  @Override
  protected JSONObject packData() {
    JSONObject data = new JSONObject();

    try {

      // org.json removes the key when put gets a null value, so a field that was never set is left
      // out of the packed object and reads back as "" when parsed again.
      data.put(KEY_CARDUSERNAME, cardUserName);
      data.put(KEY_CARDUSERID, cardUserId);
      data.put(KEY_CARDUSERNO, cardUserNo);
      data.put(KEY_CARDUSERHEAD, cardUserHead);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return data;
  }


  public String   getCardUserId() {
    return cardUserId;
  }

  public void setCardUserId(String cardUserId) {
    this.cardUserId = cardUserId;
  }

  public String getCardUserName() {
    return cardUserName;
  }

  public void setCardUserName(String cardUserName) {
    this.cardUserName = cardUserName;
  }

  public String getCardUserNo() {
    return cardUserNo;
  }

  public void setCardUserNo(String cardUserNo) {
    this.cardUserNo = cardUserNo;
  }

  public String getCardUserHead() {
    return cardUserHead;
  }

  public void setCardUserHead(String cardUserHead) {
    this.cardUserHead = cardUserHead;
  }
}
