/*
 * Shows a group's QR code card. The icon and name come from the Team passed in, and the code image
 * comes from two chained server calls. The first request asks for a group-type code for teamId.
 * Its response string is sent in a second request, and the second response's text is encoded as
 * the QR bitmap. initViewAndUtil reads team, so it relies on initData having filled it.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.team.model.Team;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.m_enum.QrcodeTypeEnum;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 群二维码名片: 群码 (A...) 的分享链接, 扫码后进入 InviteGroupChatAct.
 */
public class GroupQRCodeAct extends UMGMyTitleBarActivity {
    private String teamId;
    private Team team;

    /**
     * The Team travels as a Serializable extra and is read back under the same key in initData.
     */
    public static void actionStart(Activity activity, String teamId, Team team) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putSerializable("team", team);
        IntentUtil.intentToActivity(activity, GroupQRCodeAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        teamId = bundle.getString("teamId");
        team = (Team) bundle.getSerializable("team");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "群二维码");
    }

    @Override
    public void initViewAndUtil() {
        // The icon and name are filled right away, before either QR request returns.
        GlideUtil.loadImageAppUrl(this, team.getIcon(), (ImageView) findView(R.id.iv_head));
        ((TextView) findView(R.id.tv_name)).setText(team.getName());
    }

    @Override
    public void initNetLink() {
        UMGMeService.CreateQrCodeModel model = new UMGMeService.CreateQrCodeModel();
        model.openId = teamId;
        // type chooses the group kind of code from QrcodeTypeEnum.
        model.type = QrcodeTypeEnum.GROUP_CODE.getValue();
        mHttpTool.httpLoadPostJsonWithString(UMGMeService.createQrCodeUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject jsonObject) {
                UMGMeService.ShareQrCodeLinkModel shareModel = new UMGMeService.ShareQrCodeLinkModel();
                // The first call's response string becomes the down field of the share request. No
                // QR image appears unless both calls reach normal.
                shareModel.down = jsonObject.optString("response");
                // Inside the anonymous listener, this is no longer the activity, so getActivity()
                // supplies it to the nested listener.
                mHttpTool.httpLoadPostJsonWithString(UMGMeService.shareQrCodeLinkUrl, shareModel.toString(), new SEResultListener(getActivity()) {
                    // syncEncodeQRCode turns the second response's text into a square bitmap 508
                    // pixels wide, drawn in black.
                    @Override
                    public void normal(JSONObject jsonObject) {
                        ((ImageView) findView(R.id.iv_QRCode)).setImageBitmap(
                                QRCodeEncoder.syncEncodeQRCode(jsonObject.optString("response"), 508, Color.BLACK));
                    }
                });
            }
        });
    }
}
