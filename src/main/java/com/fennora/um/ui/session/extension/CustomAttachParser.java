/*
 * Decodes an attachment JSON string into the CustomAttachment subclass picked by its integer
 * "type", and supplies the static helper that writes "type" into outgoing JSON. parse builds the
 * object, chooses a subclass through the switch, then lets that subclass read its own fields from
 * the same top-level object. On the way out, CustomAttachment.toJson passes a subclass's packed
 * object to packData, which adds "type" beside those fields.
 */
package com.fennora.um.ui.session.extension;

import android.util.Log;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {

  private static final String KEY_TYPE = "type";
  private static final String KEY_DATA = "data";

  @Override
  public MsgAttachment parse(String json) {

    Log.e("xnb", "------MsgAttachmentjson=" + json);

    CustomAttachment attachment = null;
    try {
      JSONObject object = new JSONObject(json);

      // optInt yields 0 when "type" is missing or not numeric, and 0 has no case. That value, and
      // codes without a case (2, 4, 8, 18, 19, 21 and any unlisted number), fall to
      // DefaultCustomAttachment. For example, {"type":23,"orderNo":"A1"} becomes a
      // GuaranteeAttachment.
      switch (object.optInt(KEY_TYPE)) {
        case CustomAttachmentType.Guess:
          attachment = new GuessAttachment();
          break;
        case CustomAttachmentType.Sticker:
          attachment = new StickerAttachment();
          break;
        case CustomAttachmentType.RedPacket:
          attachment = new RedPacketAttachment();
          break;
        case CustomAttachmentType.RedPacketTip:
          attachment = new RedPacketTipAttachment();
          break;
        case CustomAttachmentType.PAY:
          attachment = new PayAttachment();
          break;
        case CustomAttachmentType.Transfer:
          attachment = new TransferAttachment();
          break;
        case CustomAttachmentType.SYSTEM:
          attachment = new SystemAttachment();
          break;
        case CustomAttachmentType.JoinGroupTip:
          attachment = new JoinGroupTipAttachment();
          break;
        case CustomAttachmentType.NotFriendTip:
          attachment = new NotFriendTipAttachment();
          break;
        case CustomAttachmentType.NewSYSTEM:
          attachment = new NewSystemAttachment();
          break;
        case CustomAttachmentType.CardMsg:
          attachment = new CardMsgAttachment();
          break;
        case CustomAttachmentType.MultiRetweet:
          attachment = new MultiRetweetAttachment();
          break;
        case CustomAttachmentType.LiangHao:
          attachment = new LiangHaoAttachment();
          break;
        case CustomAttachmentType.MessageShop:
          attachment = new ShopMessageAttachment();
          break;
        case CustomAttachmentType.LianghaoExchangeCard:
          attachment = new LianghaoExchangeCardAttachment();
          break;
        case CustomAttachmentType.Guarantee:
          attachment = new GuaranteeAttachment();
          break;
        case CustomAttachmentType.Welfare:
          attachment = new UMGWelfareAttachment();
          break;
        case CustomAttachmentType.GuaranteeTip:
          attachment = new UMGGuaranteeTipAttachment();
          break;
        default:
          attachment = new DefaultCustomAttachment();
          break;

      }

      // The whole object goes to the subclass, "type" included, because the format is flat.
      attachment.fromJson(object);
    } catch (Exception e) {

    }

    // If the string is not valid JSON, the JSONObject constructor throws before any attachment
    // exists, so the result is null. If fromJson throws part-way, the partly filled attachment is
    // still returned.
    return attachment;
  }

  /**
   * Adds "type" to the given object itself and returns its text. data must not be null, because
   * data.toString() runs outside the try.
   */
  public static String packData(int type, JSONObject data) {

    try {
      data.put(KEY_TYPE, type);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Log.e("UM", "object.toJSONString()=" + data.toString());

    return data.toString();
  }
}
