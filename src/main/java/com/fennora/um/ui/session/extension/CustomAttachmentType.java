/*
 * Integer codes for custom attachment kinds, stored under the "type" key of attachment JSON and
 * passed to each subclass constructor. Code 22 is not defined. CustomAttachParser has cases only
 * for some codes; every other code decodes as DefaultCustomAttachment.
 */
package com.fennora.um.ui.session.extension;

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int RedPacketTip = 6;
    /**
     * 个人名片
     */
    int CardMsg = 7;
    int PokeMsg = 8;
    int Transfer = 9;
    int PAY = 10;
    int SYSTEM = 11;
    int JoinGroupTip = 12;
    int NotFriendTip = 13;
    int NewSYSTEM = 14;
    int MultiRetweet = 15;
    /**
     * 靓号
     */
    int LiangHao = 16;
    /**
     * 店铺
     */
    int MessageShop = 17;
    /**
     * 商品信息
     */
    int CommodityInfo = 18;
    int Coupon = 19;
    /**
     * 靓号专属转让卡
     */
    int LianghaoExchangeCard = 20;

    /**
     * 商品推荐
     */
    int GoodsAdvertNotify = 21;
    int Guarantee= 23;
    int Welfare = 24;
    int GuaranteeTip = 25;
}
