/*
 * Collects the friends endpoints as URL constants and gives one request body per call. Each body
 * is a BaseModel subclass with public fields and a toString that returns toJson of itself. URLs
 * and bodies pair up by name, for example findFriendUrl with FindFriendModel. Interface fields are
 * implicitly public static final, so every URL is a constant shared by all implementers.
 */
package com.fennora.um.ui.session.net;

import com.fennora.um.http.ApiService;

public interface UMGFriendsService extends ApiService{
    String unFriendsBeiZhuDataUrl = "https://gateway.example:8888/uv1/open/u/friends/getUnFriendsBeiZhuData";
    String modifyFriendsBeiZhuUrl = "https://gateway.example:8888/uv1/open/u/friends/modifyFriendsBeiZhu";
    String removeFriendsUrl = "https://gateway.example:8888/uv1/open/u/friends/removeFriends";
    String beforeIsFriendsUrl = "https://gateway.example:8888/uv1/open/u/friends/beforeIsFriends";
    String mingPianIsOpenUrl = "https://gateway.example:8888/uv1/open/u/friends/mingPianIsOpen";
    String friendsZuixinShiFouModifyNameUrl = "https://gateway.example:8888/uv1/open/u/friends/friendsZuixinShiFouModifyName";
    /**
     * The constant's name speaks of a fans apply, but the path it holds ends in removeShenQing, so
     * match requests by path, not by name.
     */
    String deleteAddFansApplyUrl = "https://gateway.example:8888/uv1/open/u/friends/removeShenQing";
    String agreeShenQingUrl = "https://gateway.example:8888/uv1/open/u/friends/agreeShenQing";
    String getFriendsAtCommandUrl = "https://gateway.example:8888/uv1/open/u/friends/getFriendsAtCommand";
    String giveKaQuanUrl = "https://gateway.example:8888/uv1/open/u/friends/giveKaQuan";
    String getShenQingUnReadNumUrl = "https://gateway.example:8888/uv1/open/u/friends/getShenQingUnReadNum";
    /**
     * As with deleteAddFansApplyUrl, the path segment here, getShenQingData, differs from the
     * constant's name.
     */
    String findNewFansApplyUrl = "https://gateway.example:8888/uv1/open/u/friends/getShenQingData";
    String getFriendsAtOpenIdUrl = "https://gateway.example:8888/uv1/open/u/friends/getFriendsAtOpenId";
    String addFriendsAtOpenAccountUrl = "https://gateway.example:8888/uv1/open/u/friends/addFriendsAtOpenAccount";
    String findFriendUrl = "https://gateway.example:8888/uv1/open/u/friends/find";

    /**
     * 赠送卡券
     */
    class GiveKaQuanModel extends BaseModel{
        public String openId;
        /**
         * Both ids are int and default to 0 if left unset, so a model built without assigning them
         * carries 0 for each.
         */
        public int cardRollType;
        public int cardRollId;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * addFriendsAtOpenAccount（通过 openAccount 申请加好友）
     */
    class AddFriendsAtOpenAccountModel extends BaseModel{
        /**
         * openAccount names the target, unlike the models below that use openId; msg is a free
         * String.
         */
        public String openAccount;
        public String msg;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 查找好友
     */
    class FindFriendModel extends BaseModel{
        public String openAccount;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     *基于openId查询好友
     */
    class FriendsAtOpenIdModel extends BaseModel{
        public String openId;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     *[获取申请添加我的人数据 查询]
     */
    class FindNewFansApplyModel extends BaseModel{
        /**
         * The paging values are int and start at 0 when unassigned, unlike the String fields of
         * the other models, which start as null.
         */
        public int pageNo;
        public int pageSize;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 删除或忽略好友申请的实体
     */
    class DeleteAddFansApplyModel extends BaseModel{
        /**
         * The single int nvd is the only input, and it is 0 if never set.
         */
        public int nvd;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     *同意加好友Model
     */
    class AgreeShenQingModel extends BaseModel{
        /**
         * Its one int field nvd mirrors DeleteAddFansApplyModel, so only the class type tells the
         * two bodies apart.
         */
        public int nvd;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     *基于口令查询好友
     */
    class GetFriendsAtCommandModel extends BaseModel{
        /**
         * command is a String passed as is; nothing here trims or checks it.
         */
        public String command;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 判断是否朋友
     */
    class BeforeIsFriendsModel extends BaseModel{
        public String openId;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 好友最新是否修改名称
     */
    class FriendsZuixinShiFouModifyNameModel extends BaseModel{
        public String openId;
        /**
         * Declares the same two fields, openId and msg, as ModifyFriendsBeiZhuModel.
         */
        public String msg;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     *modifyFriendsBeiZhu  修改好友备注的实体
     */
    class ModifyFriendsBeiZhuModel extends BaseModel {
        public String openId;
        public String msg;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }
    /**
     * removeFriends 删除好友
     */
    class RemoveFriendsModel extends BaseModel {
        public String openId;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }
    /**
     * 获取名片是否开启
     */
    class MingPianIsOpenModel extends BaseModel {
        public String openId;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

}
