/*
 * Personal info screen: shows the avatar, nickname and open number from a UMGMineInfoBean passed
 * in by actionStart, and opens the avatar, nickname and QR-card screens. The bean is the single
 * local copy of these values: click handlers read it when tapped, and onEventCallBack writes new
 * nicknames and avatars into it before refreshing the views, so later taps pass the latest values.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.os.Bundle;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.utils.GlideUtil;
import com.velmero.api.util.IntentUtil;
import com.norvilia.newui.widget.item.UMGMeInfoItemLayout;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

/**
 * 个人信息: 头像, 昵称, ID 和我的二维码名片.
 */
public class UMGMeInfoActivity extends UMGMyTitleBarActivity {
    private UMGMineInfoBean mUMGMineInfoBean;
    private UMGCircleImageView ivHead;
    private UMGMeInfoItemLayout llNick;

    public static void actionStart(Activity activity, UMGMineInfoBean mineInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mineInfoBean", mineInfoBean);
        IntentUtil.intentToActivity(activity, UMGMeInfoActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Must be opened through actionStart; a null bean makes initViewAndUtil fail on its first
        // getter.
        mUMGMineInfoBean = (UMGMineInfoBean) bundle.getSerializable("mineInfoBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_me_info;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "个人信息");
    }

    @Override
    public void initViewAndUtil() {
        ivHead = findView(R.id.iv_head);
        llNick = findView(R.id.ll_nick);
        // Loads the avatar URL from the bean; the same call repeats when an avatar change event
        // arrives.
        GlideUtil.loadImageAppUrl(this, mUMGMineInfoBean.getUserPicture(), ivHead);
        llNick.setTvContent(mUMGMineInfoBean.getName());
        ((UMGMeInfoItemLayout) findView(R.id.ll_id)).setTvContent(mUMGMineInfoBean.getOpenNumber());
        findView(R.id.ll_head).setOnClickListener(v ->
                UMGUpdateUserHeadActivity.actionStart(this, mUMGMineInfoBean.getUserPicture(), 1));
        llNick.setOnClickListener(v -> AlterNameAct.actionStart(this, mUMGMineInfoBean.getName(), 0));
        findView(R.id.ll_qr_code).setOnClickListener(v -> UMGMyQRcodeActivity.actionStart(this));
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onEventCallBack(UMGMessageEvent event) {
        // message[0] is cast to String for both events; the bean is updated before the view, so
        // the nickname and avatar taps read the new value.
        if (event.getId() == UMGMessageEvent.ALTER_NICK) {
            mUMGMineInfoBean.setName((String) event.getMessage()[0]);
            llNick.setTvContent(mUMGMineInfoBean.getName());
        } else if (event.getId() == UMGMessageEvent.ALTER_AVATAR) {
            mUMGMineInfoBean.setUserPicture((String) event.getMessage()[0]);
            GlideUtil.loadImageAppUrl(this, mUMGMineInfoBean.getUserPicture(), ivHead);
        }
    }
}
