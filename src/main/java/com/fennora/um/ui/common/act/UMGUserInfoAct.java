/*
 * Shows a friend's profile card from a UMGFriendBean passed in the start bundle: avatar, nickname
 * and ID number. A special border and a level-based nickname colour are added when the user's NIM
 * extension JSON marks a nice number. No request is sent; all data comes from the bean and the NIM
 * user info provider.
 */
package com.fennora.um.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;

import org.json.JSONObject;

public class UMGUserInfoAct extends UMGMyTitleBarActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvAccount;
    @BindView(R.id.iv_border)
    ImageView ivBorder;

    /**
     * Read from the 'friendBean' parcelable; when it is null, initViewData leaves the views as
     * laid out.
     */
    private UMGFriendBean umgFriendBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewAndUtil() {
        initViewData();
    }

    @Override
    public void initNetLink() {

    }

    private void initViewData() {
        if (umgFriendBean == null) {
            return;
        }
        GlideUtil.loadImageAppUrl(getActivity(), umgFriendBean.getAvatar(), ivHead);
        tvNickname.setText(umgFriendBean.getNick());
        tvAccount.setText("ID: " +
                (umgFriendBean.getSyNumber() != null ? umgFriendBean.getSyNumber() : "******"));
        NimUserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(umgFriendBean.getUserAccid());
        // Defaults are applied first, a black nickname and a hidden border, so a user without a
        // nice number gets plain styling.
        tvNickname.setTextColor(tvNickname.getContext().getResources().getColor(R.color.black));
        ivBorder.setVisibility(View.GONE);
        // Covers bad extension JSON and a user the provider cannot supply; either failure is
        // printed and leaves the default styling.
        try {
            if (!TextUtils.isEmpty(user.getExtension())) {
                JSONObject jsonObject = new JSONObject(user.getExtension());
                // Example extension {"isNiceNumbers":true,"niceNumbersLevel":2} shows the border
                // with level 2 colouring; missing keys read as false and 0.
                boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                if (isNiceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLabelVIPColor(tvNickname, niceNumbersLevel);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder, niceNumbersLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.umgFriendBean = savedInstanceState.getParcelable("friendBean");
    }

    public static void actionStart(Context context, UMGFriendBean umgFriendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", umgFriendBean);
        IntentUtil.intentToActivity(context, UMGUserInfoAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_user_info;
    }

}
