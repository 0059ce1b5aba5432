/*
 * Attachment for a guarantee order: two ids, an order number, a price, a subtitle and a status,
 * kept under flat JSON keys. parseData fills the fields when a message is decoded, and packData
 * writes the same keys back for sending before the parser adds "type".
 */
package com.fennora.um.ui.session.extension;

import org.json.JSONObject;

public class GuaranteeAttachment extends CustomAttachment {


  private static final String KEY_openId = "openId";
  private static final String KEY_toOpenId = "toOpenId";
  private static final String KEY_orderNo = "orderNo";
  private static final String KEY_price = "price";
  private static final String KEY_subTitle = "subTitle";
  private static final String KEY_orderStatus = "orderStatus";


  private String openId;
  private String toOpenId;
  private String orderNo;
  /**
   * Boxed, so a setter may store null. After parsing, a missing price shows up as NaN rather than
   * null.
   */
  private Double price;
  private String subTitle;
  private int orderStatus;


  public GuaranteeAttachment() {
    super(CustomAttachmentType.Guarantee);
  }

  @Override
  protected void parseData(JSONObject data) {

    openId = data.optString(KEY_openId);
    toOpenId = data.optString(KEY_toOpenId);
    orderNo = data.optString(KEY_orderNo);
    // optDouble gives NaN when the key is missing or not numeric, and it converts a numeric
    // string, so {"price":"12.5"} gives 12.5.
    price  = data.optDouble(KEY_price);
    subTitle = data.optString(KEY_subTitle);
    // A missing or non-numeric status becomes 0, the same value as a status that was never set.
    orderStatus = data.optInt(KEY_orderStatus);

  }

  @Override
  protected JSONObject packData() {
    JSONObject data = new JSONObject();

    try {

      data.put(KEY_openId, openId);
      data.put(KEY_toOpenId, toOpenId);
      data.put(KEY_orderNo, orderNo);
      // put throws on NaN, so a missing price is left out of the packed object. A null price
      // just drops the key.
      if (price == null || !price.isNaN()) {
        data.put(KEY_price, price);
      }
      data.put(KEY_subTitle, subTitle);
      // orderStatus is a primitive, so it is always written, even when it is only the default 0.
      data.put(KEY_orderStatus, orderStatus);


    } catch (Exception e) {
      e.printStackTrace();
    }

    return data;
  }

  public String   getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getToOpenId() {
    return toOpenId;
  }

  public void setToOpenId(String toOpenId) {
    this.toOpenId = toOpenId;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  /**
   * May return NaN after a message without a price is parsed, so callers that format the value
   * need to check for it.
   */
  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public int getOrderStatus() {
    return orderStatus;
  }

  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }
}
