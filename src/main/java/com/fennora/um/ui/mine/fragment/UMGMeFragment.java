/*
 * Builds the "me" tab. It loads the current user's profile into the header and lists the other
 * saved login accounts, which can be deleted or switched to. It shows or hides menu entries based
 * on a server page configuration, and it opens detail screens or web pages when entries are
 * tapped. initViewAndUtil does the login-dependent setup, while initNetLink fetches the web links
 * that some entries need. mUMGMineInfoBean holds the profile and is shared by the click handler
 * and onEvent. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, so
 * the asynchronous callbacks check a bound view for null before touching the UI.
 */
package com.fennora.um.ui.mine.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarFragment;
import com.fennora.um.bean.UMGLoginUserBean;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.database.MyRongLoginUserInfoManager;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.login.activity.UMGLoginActivity;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.act.MyWalletAct;
import com.fennora.um.ui.mine.act.UMGAboutUsActivity;
import com.fennora.um.ui.mine.act.UMGAccountSecurityActivity;
import com.fennora.um.ui.mine.act.UMGFeedBackActivity;
import com.fennora.um.ui.mine.act.UMGMeInfoActivity;
import com.fennora.um.ui.mine.act.UMGMessageNoticeActivity;
import com.fennora.um.ui.mine.act.UMGMyPropertyActivity;
import com.fennora.um.ui.mine.act.UMGMyQRcodeActivity;
import com.fennora.um.ui.mine.act.UMGStarActivity;
import com.fennora.um.ui.mine.act.UMGWaiGuanSheZhiActivity;
import com.fennora.um.ui.mine.act.UMGWelfareActivity;
import com.fennora.um.ui.mine.util.GUMMeUtil;
import com.fennora.um.ui.setting.act.UMGPrivacySafetyActivity;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;
import com.norvilia.newui.widget.UMGSlideRecyclerView;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;
import com.norvilia.newui.widget.item.UMGMeItemLayout;
import com.norvilia.newui.widget.iv.UMGCircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Overrides the base fragment's hooks for the layout, view setup, network setup, title and event
 * handling.
 */
public class UMGMeFragment extends UMGMyTitleBarFragment {
    @BindView(R.id.c_head)
    UMGCircleImageView cHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.ll_shop)
    UMGMeItemLayout llShop;//商城
    @BindView(R.id.ll_draw)
    UMGMeItemLayout llDraw;//抽奖
    @BindView(R.id.ll_lianghao)
    UMGMeItemLayout llLianghao;//靓号
    @BindView(R.id.ll_welfare)
    UMGMeItemLayout llWelfare;//福利
    @BindView(R.id.ll_qianbao)
    UMGMeItemLayout llQianbao;//电子钱包
    @BindView(R.id.ll_vip)
    UMGMeItemLayout llVip;//我的大会员
    /**
     * Container for the group of operation entries; getPersonalConfig hides it when none of its
     * tracked entries is enabled.
     */
    @BindView(R.id.ll_operator)
    LinearLayout llOperator;
    @BindView(R.id.ll_me_property)
    UMGMeItemLayout llMeProperty;//我的资产

    @BindView(R.id.iv_vip)
    ImageView ivVip;//大会员头像上的标签
    @BindView(R.id.iv_vip_kuang)
    ImageView ivVipKuang;//靓号标签
    /**
     * Swiping a row reveals its delete button; closeMenu is called after a deletion.
     */
    @BindView(R.id.rv_account_list)
    UMGSlideRecyclerView rvAccountList;
    /**
     * Latest profile from getUserInfo; it stays null until the first successful response arrives.
     */
    private UMGMineInfoBean mUMGMineInfoBean;
    private Unbinder mUnBinder;
    private GUMMeUtil mMeUtil;
    private UMGLoginUtil mLoginUtil;
    private MyAdapter<UMGLoginUserBean> mLoginUserAdapter;
    /**
     * Backing list of the account adapter: the saved accounts with the currently logged-in one
     * removed.
     */
    private List<UMGLoginUserBean> mLoginUserList = new ArrayList<>();
    /**
     * Filled by getCommonConfig; until then they are null, and the matching entries ignore taps.
     */
    private String chouJiangUrl, liangHaoUrl, shopUrl, vipUrl;


    @Override
    protected int layoutResID() {
        // The base class inflates this layout inside its own onCreateView.
        return R.layout.fragment_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views can only be bound after the base class has inflated the layout. The Unbinder is
        // kept so onDestroyView can release the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViewAndUtil(View view) {
        // Both helpers are created before the login check. mLoginUtil is later used by the
        // account-switch dialog.
        mMeUtil = new GUMMeUtil(getContext());
        mLoginUtil = new UMGLoginUtil(getContext());
        // 未登录SDK
        if (!UMGLoginUtil.isSuccessLogin) return;
        // The frame-animation resource is set as the background, then read back and cast to
        // AnimationDrawable. The cast only holds while that resource is an animation list.
        ivVip.setBackgroundResource(R.drawable.um_vip_animation_list);
        AnimationDrawable drawable = (AnimationDrawable) ivVip.getBackground();
        drawable.start();
        getUserInfo();
        // Replaces the initial empty list with every saved account, then drops the entry whose
        // accid equals the stored current account.
        mLoginUserList = MyRongLoginUserInfoManager.getInstance().getAllLoginUserBean();
        for (UMGLoginUserBean loginUserBean : mLoginUserList) {
            if (loginUserBean.getAccid().equals(Preferences.getUserAccount())) {
                mLoginUserList.remove(loginUserBean);
                // Leaving the for-each loop right after removing an element is required.
                // Continuing to iterate after a structural change would throw
                // ConcurrentModificationException.
                break;
            }
        }
        // Must run after the current account is filtered out, because the adapter is built on this
        // same list.
        initRecyclerView();
        getPersonalConfig();
    }

    @Override
    public void initNetLink() {
        // Runs independently of the login check in initViewAndUtil, so the entry links are
        // requested even without an SDK login.
        getCommonConfig();
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @OnClick({R.id.cl_info, R.id.iv_qr_code, 2131297818, R.id.ll_qianbao, R.id.ll_collect, R.id.ll_account_security, R.id.ll_privacy_security, R.id.ll_waiguanshezhi, R.id.ll_feedback, R.id.ll_notification_sound, R.id.ll_contact_us, R.id.ll_about_us, R.id.ll_add_count, R.id.ll_draw, R.id.ll_lianghao, R.id.ll_me_property, R.id.ll_vip, R.id.ll_shop, R.id.ll_welfare})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view id. Ids with no matching case fall through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.cl_info:
                // Passes the cached profile; this is null if the profile request has not finished
                // yet.
                UMGMeInfoActivity.actionStart(getActivity(), mUMGMineInfoBean);
                break;
            case R.id.iv_qr_code:
                UMGMyQRcodeActivity.actionStart(getActivity());
                break;
            case R.id.ll_draw:
                // optString in getCommonConfig returns an empty string for a missing key, so an
                // entry without a configured link stays inert instead of opening a blank page.
                if (!TextUtils.isEmpty(chouJiangUrl))
                    UMGSimpleWebAct.startAction(getContext(), "抽奖", chouJiangUrl, true);
                break;
            case R.id.ll_lianghao:
                if (!TextUtils.isEmpty(liangHaoUrl))
                    UMGSimpleWebAct.startAction(getContext(), "靓号购买", liangHaoUrl, true);
                break;
            case R.id.ll_me_property:
                UMGMyPropertyActivity.actionStart(getActivity());
                break;
            case R.id.ll_shop:
                if (!TextUtils.isEmpty(shopUrl))
                    UMGSimpleWebAct.startAction(getContext(), "商城", shopUrl, true);
                break;
            case R.id.ll_vip:
                if (!TextUtils.isEmpty(vipUrl))
                    UMGSimpleWebAct.startAction(getContext(), "Talkbox大会员", vipUrl, true);
                break;
            case R.id.ll_account_security:
                UMGAccountSecurityActivity.actionStart(getContext(), mUMGMineInfoBean);
                break;
            case R.id.ll_privacy_security:
                UMGPrivacySafetyActivity.actionStart(getContext(), mUMGMineInfoBean);
                break;
            case R.id.ll_collect:
                UMGStarActivity.actionStart(getActivity(), 0);
                break;
            case R.id.ll_notification_sound:
                IntentUtil.intentToActivity(getContext(), UMGMessageNoticeActivity.class);
                break;
            case R.id.ll_qianbao:
                IntentUtil.intentToActivity(getContext(), MyWalletAct.class);
                break;
            case R.id.ll_feedback:
                IntentUtil.intentToActivity(getContext(), UMGFeedBackActivity.class);
                break;
            case R.id.ll_contact_us:
                IntentUtil.intentToActivity(getContext(), CustomerServiceWebViewAct.class);
                break;
            case R.id.ll_about_us:
                UMGAboutUsActivity.actionStart(getContext());
                break;
            case R.id.ll_waiguanshezhi:
                IntentUtil.intentToActivity(getContext(), UMGWaiGuanSheZhiActivity.class);
                break;
            case R.id.ll_welfare:
                IntentUtil.intentToActivity(getContext(), UMGWelfareActivity.class);
                break;
            case R.id.ll_add_count:
                UMGLoginActivity.actionStart(getContext(), true);
                break;
        }
    }

    /**
     * Requests the profile through GUMMeUtil. On success it shares the bean with the IM helper and
     * copies the encryption flag into NimUIKitImpl. It also updates the nickname and avatar of
     * this openId in the saved-account store, so the switch list shows current values, and then
     * fills the header.
     */
    private void getUserInfo() {
        mMeUtil.getUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                mUMGMineInfoBean = (UMGMineInfoBean) data;
                MyRongIMUtil.getInstance(getContext()).setMineInfoBean(mUMGMineInfoBean);
                NimUIKitImpl.encryption = mUMGMineInfoBean.getEncryptionIsOpen();
                MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mUMGMineInfoBean.getOpenId(), "nickName", mUMGMineInfoBean.getName());
                MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mUMGMineInfoBean.getOpenId(), "headUrl", mUMGMineInfoBean.getUserPicture());
                // After unbind the bound fields are null. The stored data above is updated first,
                // so it is kept even when the view is already gone.
                if (tvUserName == null) return;
                tvUserName.setText(mUMGMineInfoBean.getName());
                GlideUtil.loadImageAppUrl(getActivity(), mUMGMineInfoBean.getUserPicture(), cHead);
                // Example: an open number of 10086 is shown as "ID:10086".
                tvUserId.setText("ID:" + mUMGMineInfoBean.getOpenNumber());
                //设置靓号标签
                CommonUtil.setGrouopLiangImageViewVIP(ivVipKuang, mUMGMineInfoBean.getNiceNumbersLevel());
                // 设置靓号颜色
                CommonUtil.setLabelVIPColor(tvUserName, mUMGMineInfoBean.getNiceNumbersLevel());
                //判断是否是大会员
                if (mUMGMineInfoBean.isVip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings, which is why the callbacks test their views for null.
        mUnBinder.unbind();
    }

    private void initRecyclerView() {
        // Gives the account list a scrollable linear layout manager before the adapter is
        // attached.
        new LayoutManagerTool.Builder(getActivity(), rvAccountList)
                .canScroll(true)
                .build().linearLayoutMgr();
        mLoginUserAdapter = new MyAdapter<UMGLoginUserBean>(getActivity(), R.layout.item_change_user, mLoginUserList) {
            @Override
            public void convert(NewViewHolder holder, UMGLoginUserBean bean, int position) {
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                String username = bean.getNick();
                // Nicknames longer than ten characters are shortened before display.
                if (username.length() > 10) {
                    username = username.substring(0, 9);
                }
                tvName.setText(username);
                ImageView cHead = (ImageView) holder.getView(R.id.c_head);
                GlideUtil.loadImageAppUrl(UMGMeFragment.this.getActivity(), bean.getAvatar(), cHead);
                TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
                // The delete button asks for confirmation first. The left button confirms and the
                // right button cancels.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMGCommonDialog.Builder builder = new UMGCommonDialog.Builder(UMGMeFragment.this.getActivity());
                        builder.strTitle(getString(R.string.string_hint))
                                .strMessage(getString(R.string.string_confirm_delete_account))
                                .strLeft(getString(R.string.string_sure))
                                .strRight(getString(R.string.string_cancel))
                                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        // 删除
                                        MyRongLoginUserInfoManager.getInstance().deleteLoginUserBean(bean.getAccid());
                                        mLoginUserList.remove(position);
                                        mLoginUserAdapter.notifyDataSetChanged();
                                        rvAccountList.closeMenu();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).buildDialog().show();
                    }
                });
                // 点击事件
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row of the account already logged in does nothing.
                        if (Preferences.getUserAccount().equals(bean.getAccid()))
                            return;
                        UMGCommonDialog.Builder builder = new UMGCommonDialog.Builder(UMGMeFragment.this.getActivity());
                        builder.strTitle(getString(R.string.string_hint))
                                .strMessage(getString(R.string.string_confirm_login_account))
                                .strLeft(getString(R.string.string_sure))
                                .strRight(getString(R.string.string_cancel))
                                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        // The current session is ended before logging in again
                                        // with the saved number and password of the chosen
                                        // account.
                                        mLoginUtil.exitLogin(false);
                                        // 切换新的账号去登录
                                        mLoginUtil.toLogin(bean.getSyNumber(),
                                                bean.getPassword(), null, true);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).buildDialog().show();

                    }
                });

            }
        };
        rvAccountList.setAdapter(mLoginUserAdapter);
    }

    @Override
    public void onEvent(UMGMessageEvent event) {
        super.onEvent(event);
        // Profile-editing events trigger a full profile refetch. ALTER_SEARCH instead carries a
        // pair [setting index, new value] and patches one flag on the cached bean without a
        // request.
        int messageId = event.getId();
        if (messageId == UMGMessageEvent.MY_BIRTHDAY
        || messageId == UMGMessageEvent.ALTER_ID
        || messageId == UMGMessageEvent.MY_ADDRESS
        || messageId == UMGMessageEvent.MY_SET_SEX
        || messageId == UMGMessageEvent.MY_REQUEST_2_HEAD
        || messageId == UMGMessageEvent.ALTER_NICK
        || messageId == UMGMessageEvent.REAL_NAME_AUTH) {
            getUserInfo();
        }
        if (messageId == UMGMessageEvent.ALTER_SEARCH) {
            // Example: the message {5, true} turns encryption on in the bean and copies it into
            // NimUIKitImpl.encryption. Index values outside 1 to 11 change nothing.
            int id = (Integer) event.getMessage()[0];
            boolean b = (Boolean) event.getMessage()[1];
            switch (id) {
                case 1:
                    mUMGMineInfoBean.setOpenNumberFindIsOpen(b);
                    break;
                case 2:
                    mUMGMineInfoBean.setPhoneFindIsOpen(b);
                    break;
                case 3:
                    mUMGMineInfoBean.setBusinessCardFindIsOpen(b);
                    break;
                case 4:
                    mUMGMineInfoBean.setTwoDimensionalCodeFindIsOpen(b);
                    break;
                case 5:
                    mUMGMineInfoBean.setEncryptionIsOpen(b);
                    NimUIKitImpl.encryption = mUMGMineInfoBean.getEncryptionIsOpen();
                    break;
                case 6:
                    mUMGMineInfoBean.setVerificationCodeIsOpen(b);
                    break;
                case 7:
                    mUMGMineInfoBean.setAddFriendIsOpen(b);
                    break;
                case 8:
                    mUMGMineInfoBean.setBeAddFriendIsOpen(b);
                    break;
                case 9:
                    mUMGMineInfoBean.setAddGroupIsOpen(b);
                    break;
                case 10:
                    mUMGMineInfoBean.setInviteAddGroupIsOpen(b);
                    break;
                case 11:
                    mUMGMineInfoBean.setRemoteCheckIsOpen(b);
                    break;
            }
        }
    }


    /**
     * 获取个人中心配置
     */
    private void getPersonalConfig() {
        // Reads the personal-page list from the wallet configuration response. Each entry type
        // from 1 to 7 turns on one flag. Unknown types are ignored, and duplicate types have no
        // extra effect.
        MyRongIMUtil.getInstance(getContext()).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object data) {
                boolean hasZiChan = false; //我的资产
                boolean hasFuLin = false;//福利
                boolean hasChouJiang = false;//抽奖
                boolean hasShangCheng = false;//商城
                boolean hasLiangHao = false;//靓号
                boolean hasWallet = false;//钱包
                boolean hasMyVip = false;//我的大会员
                WalletConfigBean bean = (WalletConfigBean) data;
                // Example: entry types [1, 6] show the property and wallet entries, hide the other
                // five, and show llOperator.
                for (UMGMineUIBean managerBean :
                        bean.getUserPersonalPageList()) {
                    if (managerBean.getType() == 1) {
                        hasZiChan = true;
                    } else if (managerBean.getType() == 2) {
                        hasFuLin = true;
                    } else if (managerBean.getType() == 3) {
                        hasLiangHao = true;
                    } else if (managerBean.getType() == 4) {
                        hasChouJiang = true;
                    } else if (managerBean.getType() == 5) {
                        hasShangCheng = true;
                    } else if (managerBean.getType() == 6) {
                        hasWallet = true;
                    } else if (managerBean.getType() == 7) {
                        hasMyVip = true;
                    }
                }
                // A single bound view is checked to detect that the view was destroyed before the
                // response arrived; all the entries are bound and unbound together.
                if (llMeProperty == null) return;
                if (hasZiChan) {
                    llMeProperty.setVisibility(View.VISIBLE);
                }else {
                    llMeProperty.setVisibility(View.GONE);
                }
                if (hasFuLin) {
                    llWelfare.setVisibility(View.VISIBLE);
                } else {
                    llWelfare.setVisibility(View.GONE);
                }
                if (hasChouJiang) {
                    llDraw.setVisibility(View.VISIBLE);
                } else {
                    llDraw.setVisibility(View.GONE);
                }
                if (hasShangCheng) {
                    llShop.setVisibility(View.VISIBLE);
                } else {
                    llShop.setVisibility(View.GONE);
                }
                if (hasLiangHao) {
                    llLianghao.setVisibility(View.VISIBLE);
                } else {
                    llLianghao.setVisibility(View.GONE);
                }
                if (hasWallet) {
                    llQianbao.setVisibility(View.VISIBLE);
                } else {
                    llQianbao.setVisibility(View.GONE);
                }
                if (hasMyVip) {
                    llVip.setVisibility(View.VISIBLE);
                } else {
                    llVip.setVisibility(View.GONE);
                }
                // The container is visible when at least one of the asset, welfare, draw, number,
                // shop or wallet entries is enabled.
                if (hasZiChan || hasFuLin || hasChouJiang || hasLiangHao || hasShangCheng || hasWallet) {
                    llOperator.setVisibility(View.VISIBLE);
                } else {
                    llOperator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取单独模块的链接配置
     */
    private void getCommonConfig() {
        // The request body is an empty JSON object.
        JSONObject requestJsonObject = new JSONObject();
        String url = "https://api.service.example:8888/uv1/open/u/getCommonConfig";
        // mHttpTool comes from the base fragment. normal receives the parsed response on success.
        mHttpTool.httpLoadPostJsonWithString(url, requestJsonObject.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject results) {
                JSONObject result = results.optJSONObject("response");
                // Each link is read from the "response" object; a missing key yields an empty
                // string.
                chouJiangUrl = result.optString("chouJiangUrl");
                liangHaoUrl = result.optString("liangHaoUrl");
                shopUrl = result.optString("shopUrl");
                vipUrl = result.optString("vipUrl");
                // The shop link is also stored on MyRongIMUtil so other screens can read it.
                MyRongIMUtil.setShopUrl(shopUrl);
            }
        });
    }
}
