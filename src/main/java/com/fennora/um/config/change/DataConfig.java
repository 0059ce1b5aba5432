/*
 * Holds app-wide settings, such as the login screen class, third-party keys, media limits and
 * feature switches, and runs the steps that bring a logged-in user to the main screen.
 * saveLoginInfo writes the login values to Preferences. turnToMain(Context, boolean, boolean)
 * reads the account, token and customer service id back, so it must run afterwards. It chains
 * asynchronous steps, each started only from the previous one's success callback: load the wallet
 * config, pick the bottom navigation layout by overwriting UIConfig's statics, load the profile
 * and notification settings, then log into NIM and open UMGMainActivity.
 */
package com.fennora.um.config.change;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.fennora.um.DemoCache;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.config.preference.UserPreferences;
import com.fennora.um.ui.login.activity.UMGLoginActivity;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.main.act.UMGMainActivity;
import com.fennora.um.ui.mine.util.GUMMeUtil;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.utils.ActivitiesManager;

public class DataConfig {

    /**
     * 登录对应的class
     */
    public static final Class LOGIN_CLASS = UMGLoginActivity.class;
    /**
     * 腾讯 bugly 的appId
     */
    public static final String BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER";
    /**
     * 友盟
     */
    public static final String UMENG_KEY = "UMENG_KEY_PLACEHOLDER";

    /**
     * 微信的 appId
     */
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    /**
     * 微信的 appSecret
     */
    public static final String WECHAT_APP_SECRET = "WECHAT_APP_SECRET_PLACEHOLDER";

    /**
     * qq的 appId
     */
    public static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    /**
     * qq的 appSecret
     */
    public static final String QQ_APP_SECRET = "QQ_APP_SECRET_PLACEHOLDER";

    /**
     * 新浪的 appId
     */
    public static final String SINA_APP_ID = "SINA_APP_ID_PLACEHOLDER";

    /**
     * 新浪的 AppSecret
     */
    public static final String SINA_APP_SECRET = "SINA_APP_SECRET_PLACEHOLDER";

    /**
     * sina的 redirectUrl
     */
    public static final String SINA_REDIRECT_URL = "http://sns.whalecloud.com";

    /**
     * 是否自动检查更新
     */
    public static final boolean AUTO_CHECK_VERSION = true;

    /**
     * 设计图宽度，以px为单位
     */
    public static final int DESIGN_WIDTH_IN_PX = 360;

    /**
     * 选择图片最大限制，以字节为单位
     */
    public static final int SELECT_IMAGE_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * 选择视频最大限制，以字节为单位
     */
    public static final int SELECT_VIDEO_MAX_SIZE = 5 * 1024 * 1024;
    /**
     * 选择视频最大长度
     */
    public static final int SELECT_VIDEO_MAX_LENGTH = 10 * 1000;

    /**
     * 二维码 分享链接
     */
    public final static String QR_CODE_SHORTURL_DATA = "SD=";
    /**
     * 二维码 分享 邀请码
     */
    public final static String QR_CODE_INVITE = "inviteCode=";

    /**
     * 密码最小长度
     */
    public static final int PSW_MIN_LENGTH = 6;
    /**
     * 缓存视频最大限制，以字节为单位
     */
    public static final long CACHE_VIDEO_MAX_SIZE = 1024 * 1024 * 1024;
    /**
     * 是否保存用户信息
     */
    public static final boolean SAVE_USER_INFO = true;
    /**
     * 是否内建更新
     */
    public static final boolean BUILT_IN_UPDATE = true;


    /**
     * Nothing is validated here: a null or empty value is stored as is and read back unchanged by
     * turnToMain.
     */
    public static void saveLoginInfo(final String account, final String userToken,
                                     final String myToken, String customerServiceId) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(userToken);
        Preferences.saveMyToken(myToken);
        Preferences.saveCustomerServiceId(customerServiceId);
    }

    /**
     * @param isChangeLogin 是否是重新登录
     */
    public final static void turnToMain(final Context context, final boolean isChangeLogin, final boolean isCheckH5) {
        // Both values are pushed into NimUIKit before any request starts, so the customer service
        // id saved by saveLoginInfo is in place for the rest of the sequence.
        NimUIKit.setCustomerServiceId(Preferences.getCustomerServiceId());
        NimUIKit.setOssUrl(Preferences.getOssUrl());
        GUMMeUtil util = new GUMMeUtil(context);
        // Only success is overridden, so everything below, including navigation, runs only after
        // the wallet config loads.
        MyRongIMUtil.getInstance(context).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The loop does not stop at the first match: isHaveShop ends true if any page
                // entry has type 5, and stays false for an empty list.
                boolean isHaveShop = false;
                for (UMGMineUIBean umgMineUIBean : MyRongIMUtil.getInstance(context).getWalletConfigBean().getUserPersonalPageList()) {
                    if (umgMineUIBean.getType() == 5) {
                        isHaveShop = true;
                    }
                }
                // With a shop there are four tabs: shop 0, contacts 1, messages 2, and the app
                // opens on the shop tab (DEFAULT_INDEX 0). These index fields must match the array
                // positions assigned below.
                if (isHaveShop) {
                    // 商城
                    UIConfig.DEFAULT_INDEX = 0;
                    UIConfig.CONTACT_INDEX = 1;
                    UIConfig.MESSAGE_INDEX = 2;

                    // Assigns references, not copies, so GUIDE_FGM and GUIDE_FGM1 then share one
                    // array. All of these are set before UMGMainActivity is started further down
                    // the chain.
                    UIConfig.GUIDE_FGM = UIConfig.GUIDE_FGM1;
                    UIConfig.GUIDE_NAME = UIConfig.GUIDE_NAME1;
                    UIConfig.GUIDE_NORMAL_ICON = UIConfig.GUIDE_NORMAL_ICON1;
                    UIConfig.GUIDE_SELECT_ICON = UIConfig.GUIDE_SELECT_ICON1;
                } else {
                    // 无商城
                    UIConfig.DEFAULT_INDEX = 1;
                    // Without a shop there are three tabs: contacts 0, messages 1, me 2.
                    // DEFAULT_INDEX 1 opens on messages, whereas the four-tab layout opens on the
                    // shop.
                    UIConfig.CONTACT_INDEX = 0;
                    UIConfig.MESSAGE_INDEX = 1;

                    UIConfig.GUIDE_FGM = UIConfig.GUIDE_FGM2;
                    UIConfig.GUIDE_NAME = UIConfig.GUIDE_NAME2;
                    UIConfig.GUIDE_NORMAL_ICON = UIConfig.GUIDE_NORMAL_ICON2;
                    UIConfig.GUIDE_SELECT_ICON = UIConfig.GUIDE_SELECT_ICON2;
                }
                // The error callback only calls super, so if this request fails no NIM login
                // happens and no screen is opened from here.
                util.getUserInfo(new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        UMGMineInfoBean umgMineInfoBean = (UMGMineInfoBean) obj;
                        MyRongIMUtil.getInstance(context).setMineInfoBean(umgMineInfoBean);
                        SessionHelper.setCustomization();
                        // Overwrites the saved ring and vibrate flags with the profile's voice and
                        // shock switches, saves the result and applies it to the NIM SDK, so the
                        // server-side switches take precedence.
                        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                        config.ring = umgMineInfoBean.isVoiceIsOpen();
                        config.vibrate = umgMineInfoBean.isShockIsOpen();
                        UserPreferences.setStatusConfig(config);
                        NIMClient.updateStatusBarNotificationConfig(config);
                        NimUIKit.login(new LoginInfo(Preferences.getUserAccount(), Preferences.getUserToken(), null, 0), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                UMGLoginUtil.isSuccessLogin = true;
                                DemoCache.setAccount(loginInfo.getAccount());
                                // On a re-login, every activity except the login screen is popped
                                // before the main screen starts. Otherwise context is cast to
                                // Activity and finished, so this path requires an Activity and
                                // throws ClassCastException for any other Context.
                                if (isChangeLogin) {
                                    ActivitiesManager.getInstance().popAllActivityExceptOne(LOGIN_CLASS);
                                    UMGMainActivity.actionStart(context, umgMineInfoBean, isCheckH5);
                                } else {
                                    ((Activity) context).finish();
                                    UMGMainActivity.actionStart(context, umgMineInfoBean, isCheckH5);
                                }
                            }

                            @Override
                            public void onFailed(int i) {
                                // The failure code is ignored and reported as a wrong account or
                                // password; Preferences.clear runs before the return to the login
                                // screen.
                                Toast.makeText(context, "账号或密码错误", Toast.LENGTH_SHORT).show();
                                Preferences.clear("DataConfig");
                                // Skips opening a new login screen when the caller already is one.
                                if (!(context instanceof UMGLoginActivity)) {
                                    UMGLoginActivity.actionStart(context, false);
                                }
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                // Unlike onFailed, this handler does not clear preferences, so the
                                // saved values remain.
                                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                                if (!(context instanceof UMGLoginActivity)) {
                                    UMGLoginActivity.actionStart(context, false);
                                }
                            }
                        });
                    }

                    @Override
                    public void error(Object obj) {
                        super.error(obj);
                    }
                });
            }
        });
    }

    /**
     * Opens the main screen directly, skipping the config, layout, profile and login steps, so
     * UIConfig keeps whatever layout it last had.
     */
    public static void turnToMain(final Context context) {
        IntentUtil.intentToActivity(context, UMGMainActivity.class);
    }

}
