/*
 * Gathers the team endpoints as URL constants, together with the request bodies sent to them. Each
 * body extends BaseModel, exposes public fields and returns toJson of itself from toString. Most
 * bodies name a team by the String openTeamId, and member lists travel in a single String openIds.
 * Interface fields are implicitly public static final, so each URL is a constant shared by every
 * implementer.
 */
package com.fennora.um.ui.session.net;

import com.fennora.um.http.ApiService;

/**
 * Extends ApiService like the friends and fans interfaces, adding only constants and nested
 * classes.
 */
public interface UMGTeamService extends ApiService {

    /**
     * 解票
     */
    String jiePingUrl = "https://gateway.example:8888/uv1/open/u/team/jiePing";
    /**
     * 创建群
     */
    String createTeamUrl = "https://gateway.example:8888/uv1/open/u/team/create";
    /**
     * 基于openTeamId查询群成员
     */
    String getTeamChengYuanUrl = "https://gateway.example:8888/uv1/open/u/team/getTeamChengYuan";
    /**
     * 添加群成员禁言
     */
    String addTeamChengYuanForbiddenUrl = "https://gateway.example:8888/uv1/open/u/team/addTeamChengYuanForbidden";
    /**
     * 移除群成员禁言
     */
    String removeTeamChengYuanForbiddenUrl = "https://gateway.example:8888/uv1/open/u/team/removeTeamChengYuanForbidden";
    /**
     * 修改群主
     */
    String modifyTeamQunZhuUrl = "https://gateway.example:8888/uv1/open/u/team/modifyTeamQunZhu";
    /**
     * 获取群成员禁抢红包数据
     */
    String getForbidHongBaoTeamChengYuanDataUrl = "https://gateway.example:8888/uv1/open/u/team/getForbidHongBaoTeamChengYuanData";
    /**
     * 修改群成员禁抢红包
     */
    String modifyForbidHongBaoUrl = "https://gateway.example:8888/uv1/open/u/team/modifyForbidHongBao";
    /**
     * 基于openTeamId修改群名称
     */
    String modifyTeamUrl = "https://gateway.example:8888/uv1/open/u/team/modifyTeam";
    /**
     * 任命管理员
     */
    String shouQuanTeamRoleUrl = "https://gateway.example:8888/uv1/open/u/team/shouQuanTeamRole";
    /**
     * 基于openTeamId(邀请进群或者禁止私自邀请)
     */
    String openInviteOrLimitUrl = "https://gateway.example:8888/uv1/open/u/team/openInviteOrLimit";
    /**
     * 邀请进群
     */
    String inviteEnterTeamUrl = "https://gateway.example:8888/uv1/open/u/team/inviteEnterTeam";
    /**
     * 同意进群或不同意
     */
    String enterTeamShenHeUrl = "https://gateway.example:8888/uv1/open/u/team/enterTeamShenHe";
    /**
     * [请审核的新群聊列表]
     */
    String getUnauditedRuTeamDataUrl = "https://gateway.example:8888/uv1/open/u/team/getUnauditedRuTeamData";
    /**
     * 基于口令进群
     */
    String enterTeamAtCommandUrl = "https://gateway.example:8888/uv1/open/u/team/enterTeamAtCommand";
    /**
     * 基于口令查询群
     */
    String getTeamAtCommandUrl = "https://gateway.example:8888/uv1/open/u/team/getTeamAtCommand";
    /**
     * 解散群[群主]或用户退群[群成员]
     */
    String breakTeamUrl = "https://gateway.example:8888/uv1/open/u/team/breakTeam";
    /**
     * [审核通过我的申请群聊列表]
     */
    String getRuTeamUnreadDataUrl = "https://gateway.example:8888/uv1/open/u/team/getRuTeamUnreadData";
    /**
     * 解散群[群主]或用户退群[群成员]
     */
    String outTeamUrl = "https://gateway.example:8888/uv1/open/u/team/outTeam";
    /**
     * 移除群成员或踢人
     */
    String kickTeamChengYuanUrl = "https://gateway.example:8888/uv1/open/u/team/kickTeamChengYuan";
    /**
     * 基于openTeamId(收禁言或免禁言)
     */
    String forbiddenOrOpenUrl = "https://gateway.example:8888/uv1/open/u/team/forbiddenOrOpen";
    /**
     * 基于openTeamId修改群设置
     */
    String modifyTeamSheZhiUrl = "https://gateway.example:8888/uv1/open/u/team/modifyTeamSheZhi";
    /**
     * 全体群成员禁抢红包
     */
    String batchModifyForbidHongBaoUrl = "https://gateway.example:8888/uv1/open/u/team/batchModifyForbidHongBao";
    
    
    

    /**
     * 基于openTeamId修改我在群里的昵称
     */
    class ModifyTeamChengYuanNameModel extends BaseModel {
        /**
         * teamUserName is the new text, and showTeamUserName is a primitive flag that is false
         * unless assigned.
         */
        public String openTeamId;
        public String teamUserName;
        public boolean showTeamUserName;
        @Override
        public String toString() {
            // Returning toJson here means string concatenation and logging show the JSON body
            // rather than the default type@hash text.
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId设置全体禁抢红包
     */
    class ModifyTeamSheZhiModel3 extends BaseModel{
        public String openTeamId;
        /**
         * A boxed Boolean, so null is a third state beside true and false. The three
         * ModifyTeamSheZhiModel classes differ only in which single flag they carry.
         */
        public Boolean jinZhiAllQiangHongBaoIsOpen;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId互相屏蔽 设置与取消
     */
    class ModifyTeamSheZhiModel2 extends BaseModel{
        public String openTeamId;
        /**
         * Also a boxed Boolean, left null unless assigned.
         */
        public Boolean huXiangPingBiIsOpen;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId修改解票通知
     */
    class ModifyTeamSheZhiModel1 extends BaseModel{
        public String openTeamId;
        /**
         * Boxed like its siblings, so it is null unless set.
         */
        public Boolean jiePingTongZhiIsOpen;
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId修改群通知
     */
    class ModifyTeamModel2 extends BaseModel {
        public String openTeamId;
        public String teamNotice;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId修改群名称
     */
    class ModifyTeamModel1 extends BaseModel {
        /**
         * ModifyTeamModel1 and ModifyTeamModel2 share openTeamId and differ in one String:
         * teamName here, teamNotice there.
         */
        public String openTeamId;
        public String teamName;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 移除群成员或踢人
     */
    class KickTeamChengYuanModel extends BaseModel {
        /**
         * openTeamId picks the team, and the openIds String below carries every member to remove
         * in one request.
         */
        public String openTeamId;
        //id 或者 id,id
        public String openIds;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 全体群成员禁抢红包
     */
    class BatchModifyForbidHongBaoModel extends BaseModel {
        /**
         * Has the same two String fields as KickTeamChengYuanModel.
         */
        public String openTeamId;
        public String openIds;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 任命管理员
     */
    class ShouQuanTeamRoleModel extends BaseModel {
        /**
         * Same shape as KickTeamChengYuanModel: one team plus a String of ids.
         */
        public String openTeamId;
        //id 或者 id,id
        public String openIds;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId(邀请进群)
     */
    class OpenInviteOrLimitModel extends BaseModel {
        /**
         * openTeamId names the team. enterType below is a primitive int, so an unset model carries
         * 0, the value its own note gives for blocking invites.
         */
        public String openTeamId;
        /**
         * 0:禁止被人邀请1：开启被人邀请
         */
        public int enterType;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 你是管理员
     * 邀请进群
     */
    class InviteEnterTeamModel extends BaseModel {
        /**
         * openIds:id   多个：id,id
         */
        public String openIds;
        /**
         * openTeamId:teamId
         */
        public String openTeamId;
        /**
         * msg:申请加入群聊
         */
        public String msg;

        /**
         * All three fields here are Strings left null until set, and toString serializes whatever
         * has been assigned.
         */
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 你是新人
     * 同意进群或不同意
     */
    class EnterTeamShenHeModel extends BaseModel {
        /**
         * applyTeamId：
         * 这是请求list参数：com.fennora.um.ui.session.net.UserGroupUnauditedVo.getApplyTeamId()
         */
        public int applyTeamId;
        /*
            是否同意
         */
        public boolean isPass;
        /**
         * 审核通过的人 可空
         */
        public String openIds;
        /**
         * 拒绝理由可空
         */
        public String reason;

        /**
         * applyTeamId and isPass are primitives, so an unset model carries 0 and false, which is a
         * refusal of application 0. openIds and reason are the Strings that the notes above allow
         * to be empty.
         */
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 获取群成员禁抢红包数据
     *
     */
    class GetForbidHongBaoTeamChengYuanDataModel extends BaseModel {
        /**
         * Names only the team, with no member id, unlike ModifyForbidHongBaoModel.
         */
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * [请审核的新群聊列表]
     */
    class GetUnauditedRuTeamDataModel extends BaseModel {
        /**
         * Paging ints, both 0 unless assigned.
         */
        public int pageNo;
        public int pageSize;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于口令进群
     */
    class EnterTeamAtCommandModel extends BaseModel {
        /**
         * command and msg are plain Strings, null until set; GetTeamAtCommandModel carries command
         * alone.
         */
        public String command;
        public String msg;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于口令查询群
     */
    class GetTeamAtCommandModel extends BaseModel {
        /**
         * Shares command with EnterTeamAtCommandModel but has no msg.
         */
        public String command;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 获取群成员
     */
    class GetTeamChengYuanUrlModel extends BaseModel {
        /**
         * Pairs a member openId with the team's openTeamId to look up one member.
         */
        public String openId;
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 修改群成员禁抢红包
     */
    class ModifyForbidHongBaoModel extends BaseModel {
        public String openId;
        public String openTeamId;
        /**
         * forbidHongBao is a primitive boolean, so a model left unset carries false; compare the
         * boxed Boolean flags in the ModifyTeamSheZhiModel classes.
         */
        public boolean forbidHongBao;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 添加群成员禁言
     */
    class AddTeamChengYuanForbiddenModel extends BaseModel {
        public String openId;
        public String openTeamId;
        /**
         * 禁言分钟数
         */
        public int forbiddenMinute;
        /**
         * 禁言时间选择 如果不为空 那么会覆盖forbiddenMinute 主要用于自定义
         */
        public String forbiddenTime;

        /**
         * forbiddenMinute stays 0 when unset and forbiddenTime stays null, so a fresh model
         * carries neither a duration nor a time.
         */
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 移除群成员禁言
     */
    class RemoveTeamChengYuanForbiddenModel extends BaseModel {
        /**
         * Same openId and openTeamId pair as AddTeamChengYuanForbiddenModel, without any duration.
         */
        public String openId;
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 修改群主
     */
    class ModifyTeamQunZhuModel extends BaseModel {
        /**
         * Same openId plus openTeamId pair as the forbidden models.
         */
        public String openId;
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 解票
     */
    class JiePingModel extends BaseModel {
        /**
         * JiePingModel, BreakTeamModel and OutTeamModel each carry only openTeamId, so only the
         * class type and the URL chosen differ.
         */
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 解散群[群主]或用户退群[群成员]
     */
    class BreakTeamModel extends BaseModel {
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 解散群[群主]或用户退群[群成员]
     */
    class OutTeamModel extends BaseModel {
        /**
         * Its class note is word for word the one on BreakTeamModel, yet it is a separate type
         * with its own identical field.
         */
        public String openTeamId;

        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 基于openTeamId(收禁言或免禁言)
     */
    class ForbiddenOrOpenModel extends BaseModel {
        /**
         * openTeamId:teamId
         */
        public String openTeamId;
        /**
         * 禁言状态true是开启禁言 false是禁言关闭
         */
        public Boolean forbiddenIsOpen;

        /**
         * forbiddenIsOpen is a boxed Boolean, so besides true and false it may be null when never
         * assigned.
         */
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }

    /**
     * 创建群的Model
     */
    class CreateTeamModel extends BaseModel {
        /**
         * openIds:
         * 数据格式
         * id,id
         */
        public String openIds;

        /**
         * openIds is the only field, and a model built without it carries null.
         */
        @Override
        public String toString() {
            return this.toJson(this);
        }
    }
}
