/*
 * Wraps group-management requests to the team service. Each public method fills one UMGTeamService
 * request model from its arguments, turns it into a JSON string with toString(), and posts it
 * through the shared HttpTool instance for this util's context. Replies come back through an
 * SEResultListener whose normal() hands the reply to the caller's RequestCallBack. Only
 * httpGetGroupMember converts the reply, mapping its "response" object to a
 * UMGGroupModuleInfoBean; every other method passes the raw JSONObject on. The class keeps no
 * fields of its own, so no call depends on an earlier one.
 */
package com.fennora.um.ui.message.util;

import android.content.Context;

import com.fennora.um.bean.UMGGroupModuleInfoBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

/**
 * getContext() and getActivity() from XPBaseUtil supply the context for HttpTool and for each
 * SEResultListener; there is no other state.
 */
public class XPGroupModuleUtil extends XPBaseUtil {

    public XPGroupModuleUtil(Context context) {
        super(context);
    }

    /**
     * Posts the group id as openTeamId to outTeam. Only normal() is overridden, so the callback
     * hears only of a normal reply and gets the whole JSONObject unparsed. Error replies go to
     * SEResultListener's own handling and never reach requestCallBack.
     */
    public void httpExitGroup(String txGroupId, RequestCallBack requestCallBack) {
        UMGTeamService.OutTeamModel outTeamModel = new UMGTeamService.OutTeamModel();
        outTeamModel.openTeamId = txGroupId;

        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/outTeam", outTeamModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });
    }

    /**
     * memberId is copied unchanged into openIds and reason into msg, so whatever list format the
     * caller builds reaches the server as is. The listener here is built from getActivity() rather
     * than getContext().
     */
    public void httpInvitationJoinGroup(String key, String txGroupId, String reason, String memberId, RequestCallBack requestCallBack) {
        UMGTeamService.InviteEnterTeamModel inviteEnterTeamModel = new UMGTeamService.InviteEnterTeamModel();
        inviteEnterTeamModel.openIds = memberId;
        inviteEnterTeamModel.openTeamId = txGroupId;
        inviteEnterTeamModel.msg = reason;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/inviteEnterTeam", inviteEnterTeamModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });
    }

    /**
     * Sends memberId as openIds and the group id as openTeamId to shouQuanTeamRole, then forwards
     * the reply untouched.
     */
    public void httpAddAdmin(String txGroupId, String memberId, RequestCallBack requestCallBack) {
        UMGTeamService.ShouQuanTeamRoleModel shouQuanTeamRoleModel = new UMGTeamService.ShouQuanTeamRoleModel();
        shouQuanTeamRoleModel.openTeamId = txGroupId;
        shouQuanTeamRoleModel.openIds = memberId;

        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/shouQuanTeamRole", shouQuanTeamRoleModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });

    }

    /**
     * Sends only the group id to getForbidHongBaoTeamChengYuanData and returns the reply as
     * received; reading its contents is left to the caller.
     */
    public void httpGroupGagRedAllAccid(String txGroupId, RequestCallBack requestCallBack) {
        UMGTeamService.GetForbidHongBaoTeamChengYuanDataModel getForbidHongBaoTeamChengYuanDataModel = new
                UMGTeamService.GetForbidHongBaoTeamChengYuanDataModel();
        getForbidHongBaoTeamChengYuanDataModel.openTeamId = txGroupId;

        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/getForbidHongBaoTeamChengYuanData",
                        getForbidHongBaoTeamChengYuanDataModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject responseStr) {
                                requestCallBack.success(responseStr);
                            }
                        });
    }

    /**
     * Puts memberId in openIds and the group id in openTeamId for kickTeamChengYuan. Like the
     * invite call, it builds its listener from getActivity().
     */
    public void httpRemoveGroupUsers(String key, String txGroupId, String memberId, RequestCallBack requestCallBack) {
        UMGTeamService.KickTeamChengYuanModel kickTeamChengYuanModel = new UMGTeamService.KickTeamChengYuanModel();
        kickTeamChengYuanModel.openIds = memberId;
        kickTeamChengYuanModel.openTeamId = txGroupId;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/kickTeamChengYuan", kickTeamChengYuanModel.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });
    }

    /**
     * Posts only openTeamId to breakTeam and forwards the raw reply.
     */
    public void httpDissolveGroup(String txGroupId, RequestCallBack requestCallBack) {
        UMGTeamService.BreakTeamModel kickTeamChengYuanModel = new UMGTeamService.BreakTeamModel();
        kickTeamChengYuanModel.openTeamId = txGroupId;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/breakTeam", kickTeamChengYuanModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });
    }

    /**
     * inviteTeam is sent as enterType exactly as given, with no range check on this side.
     */
    public void httpSetGroupIsOpen(String txGroupId, int inviteTeam, RequestCallBack requestCallBack) {
        UMGTeamService.OpenInviteOrLimitModel openInviteOrLimitModel = new UMGTeamService.OpenInviteOrLimitModel();
        openInviteOrLimitModel.openTeamId = txGroupId;
        openInviteOrLimitModel.enterType = inviteTeam;

        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/openInviteOrLimit",
                        openInviteOrLimitModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject responseStr) {
                                requestCallBack.success(responseStr);
                            }
                        });
    }

    /**
     * Unlike the batch calls, memberId goes into the singular openId field here.
     */
    public void httpTransferGroupManagerial(String txGroupId, String memberId, RequestCallBack requestCallBack) {
        UMGTeamService.ModifyTeamQunZhuModel modifyTeamQunZhuModel = new UMGTeamService.ModifyTeamQunZhuModel();
        modifyTeamQunZhuModel.openTeamId = txGroupId;
        modifyTeamQunZhuModel.openId = memberId;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/modifyTeamQunZhu", modifyTeamQunZhuModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject responseStr) {
                        requestCallBack.success(responseStr);
                    }
                });
    }

    /**
     * The mute request carries memberId as openId, muteDuration as forbiddenMinute and requesst as
     * forbiddenTime.
     */
    public void httpAddBannedToPost(String txGroupId, String memberId, long muteDuration, String requesst, RequestCallBack requestCallBack) {
        UMGTeamService.AddTeamChengYuanForbiddenModel addTeamChengYuanForbiddenModel = new UMGTeamService.AddTeamChengYuanForbiddenModel();
        addTeamChengYuanForbiddenModel.openTeamId = txGroupId;
        addTeamChengYuanForbiddenModel.openId = memberId;
        // The long is narrowed to int. An ordinary duration such as 30L stays 30, but anything
        // above Integer.MAX_VALUE wraps: 2147483648L becomes -2147483648.
        addTeamChengYuanForbiddenModel.forbiddenMinute = (int) muteDuration;
        addTeamChengYuanForbiddenModel.forbiddenTime = requesst;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/addTeamChengYuanForbidden",
                        addTeamChengYuanForbiddenModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject responseStr) {
                                requestCallBack.success(responseStr);
                            }
                        });
    }

    /**
     * The only method that decodes the reply. It takes the "response" child object and maps it to
     * UMGGroupModuleInfoBean with Gson before calling success.
     */
    public void httpGetGroupMember(String memberId, String txGroupId, RequestCallBack requestCallBack) {
        UMGTeamService.GetTeamChengYuanUrlModel getTeamChengYuanUrlModel = new UMGTeamService.GetTeamChengYuanUrlModel();
        getTeamChengYuanUrlModel.openTeamId = txGroupId;
        getTeamChengYuanUrlModel.openId = memberId;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/getTeamChengYuan",
                        getTeamChengYuanUrlModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject response) {
                                // A null reply is dropped, so the callback is not called at all in
                                // that case. A reply without a "response" key hands null from
                                // optJSONObject on to GsonUtil.
                                if (response != null) {
                                    UMGGroupModuleInfoBean umgGroupModuleInfoBean = GsonUtil.gsonToBean(response.optJSONObject("response"),
                                            UMGGroupModuleInfoBean.class);
                                    requestCallBack.success(umgGroupModuleInfoBean);
                                }
                            }
                        });
    }

    /**
     * Batch form of the per-member flag call: memberId goes into openIds for
     * batchModifyForbidHongBao.
     */
    public void httpGroupBatchSetGagRed(String txGroupId, String memberId, RequestCallBack requestCallBack) {
        UMGTeamService.BatchModifyForbidHongBaoModel batchModifyForbidHongBaoModel = new UMGTeamService.BatchModifyForbidHongBaoModel();
        batchModifyForbidHongBaoModel.openTeamId = txGroupId;
        batchModifyForbidHongBaoModel.openIds = memberId;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/batchModifyForbidHongBao",
                        batchModifyForbidHongBaoModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject responseStr) {
                                requestCallBack.success(responseStr);
                            }
                        });

    }

    /**
     * Sets forbidHongBao for one member, with accid as openId, to the passed result, true or
     * false.
     */
    public void httpGroupSetGagRedOne(String txGroupId, String accid, boolean result, RequestCallBack requestCallBack) {
        UMGTeamService.ModifyForbidHongBaoModel modifyForbidHongBaoModel = new UMGTeamService.ModifyForbidHongBaoModel();
        modifyForbidHongBaoModel.openTeamId = txGroupId;
        modifyForbidHongBaoModel.openId = accid;
        modifyForbidHongBaoModel.forbidHongBao = result;
        HttpTool.getInstance(getContext())
                .httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/team/modifyForbidHongBao",
                        modifyForbidHongBaoModel.toString(), new SEResultListener(getContext()) {
                            @Override
                            public void normal(JSONObject responseStr) {
                                requestCallBack.success(responseStr);
                            }
                        });
    }
}
