/*
 * Tip attachment for a group join event, with nine fields each mapped to one flat JSON key.
 * parseData overwrites all nine, turning missing keys into "" or 0. packData writes all nine back,
 * except that string fields that are still null are dropped by org.json. The constructor defaults
 * keep state, reason and head present in JSON built from a fresh, unparsed instance.
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

public class JoinGroupTipAttachment extends CustomAttachment {

  private static final String KEY_TID = "tid";
  private static final String KEY_ACCID = "accid";
  private static final String KEY_NUMBER = "number";
  private static final String KEY_STATE = "state";
  private static final String KEY_NO = "no";
  private static final String KEY_REASON = "reason";
  private static final String KEY_HEAD = "head";
  private static final String KEY_RECEIVER_ACCIDS = "receiverAccids";
  private static final String KEY_USERS = "users";


  private String tid;
  private String accid;
  private int number;
  private int state;
  private String no;
  private String reason;
  private String head;
  private String receiverAccids;
  private String users;


  public JoinGroupTipAttachment() {
    super(CustomAttachmentType.JoinGroupTip);
    // Without these defaults, a locally built instance would pack no reason or head, because put
    // with a null value drops the key. tid, accid, no, users and receiverAccids have no default
    // and are left out until they are set.
    state = 0;
    reason = "";
    head = "";
  }

  @Override
  protected void parseData(JSONObject data) {
    tid = data.optString(KEY_TID);
    accid = data.optString(KEY_ACCID);
    // optInt gives 0 for a missing key and converts numeric strings, so "3" becomes 3.
    number = data.optInt(KEY_NUMBER);
    state =  data.optInt(KEY_STATE);
    no = data.optString(KEY_NO);
    reason  = data.optString(KEY_REASON);
    head = data.optString(KEY_HEAD);
    // users and receiverAccids are held as strings. If the JSON holds an array there, optString
    // returns its text, such as ["a","b"] giving "[\"a\",\"b\"]", and packData writes it back as a
    // string rather than as an array.
    users = data.optString(KEY_USERS);
    receiverAccids = data.optString(KEY_RECEIVER_ACCIDS);
  }

  @Override
  protected JSONObject packData() {

    JSONObject data = new JSONObject();


    try {
      data.put(KEY_TID, tid);
      data.put(KEY_ACCID, accid);
      // number and state are primitives, so they are always present in the packed object.
      data.put(KEY_NUMBER, number);
      data.put(KEY_STATE, state);
      data.put(KEY_NO, no);
      data.put(KEY_REASON, reason);
      data.put(KEY_HEAD, head);
      data.put(KEY_USERS, users);
      data.put(KEY_RECEIVER_ACCIDS, receiverAccids);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }



  public String getTid() {
    return tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getNo() {
    return no;
  }

  public void setNo(String no) {
    this.no = no;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getHead() {
    return head;
  }

  public void setHead(String head) {
    this.head = head;
  }

  public String getReceiverAccids() {
    return receiverAccids;
  }

  public void setReceiverAccids(String receiverAccids) {
    this.receiverAccids = receiverAccids;
  }

  public String getUsers() {
    return users;
  }

  public void setUsers(String users) {
    this.users = users;
  }
}
