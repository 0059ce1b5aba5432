/*
 * Singleton helper over the IM account layer, held in one static instance whose Context is fixed
 * by the first getInstance call. After a login response, loginSuccess saves the session and either
 * opens the main screen or, for a frozen withdraw-only account, shows a dialog leading to a wallet
 * or property screen. HTTP calls fill caches: the wallet config (kept on the Application), the
 * emoji collection, and the non-friend remarks map. Every display-name method goes through
 * getRemarks, so remarks for non-friends only appear after refreshFansRemarksList has filled that
 * map.
 */
package com.fennora.um.utils.rongIM;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.DemoCache;
import com.fennora.um.MyApplication;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGLoginUserBean;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.UMGMyEmoticonBean;
import com.fennora.um.bean.UMGMyRemarksBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.bean.UserData;
import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.config.preference.UserPreferences;
import com.fennora.um.database.MyRongLoginUserInfoManager;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.main.util.MineUtil;
import com.fennora.um.ui.mine.act.MyWalletAct;
import com.fennora.um.ui.mine.act.UMGMyPropertyActivity;
import com.fennora.um.ui.mine.net.UMGCollectService;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.fennora.um.utils.xp.XPRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.SharedAccount;
import com.velmero.api.util.UMengAnalyticsUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.velmero.core.common.widget.imageview.CircleImageView;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 融云IM 工具类
 */
public class MyRongIMUtil extends XPBaseUtil {
    private static final String TAG = "MyRongIMUtil";

    /**
     * Created once by getInstance and never replaced, so later getInstance arguments are ignored
     * and this instance keeps the first Context it was given.
     */
    private static MyRongIMUtil singleTonInstance;
    private final String NOTIFICATION_CHANNEL;

    private MyRongIMUtil(Context context) {
        super(context);

        xpRongIMUtil = new XPRongIMUtil(context);
        this.context = context;

        // Both caches start empty rather than null, so getMyEmojiList returns an empty list and
        // getRemarks falls through to friend aliases only until the refresh calls succeed.
        myEmojiList = new ArrayList<>();
        myRemarksList = new HashMap<>();

        // The notification channel id is the app's package name, so it differs for each installed
        // package.
        NOTIFICATION_CHANNEL = context.getPackageName();

        // Looked up through getContext() from the base class, after the super constructor has
        // stored the context.
        mNotificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * Static and set only on the frozen, withdraw-only path of loginSuccess, where
     * DataConfig.saveLoginInfo is skipped, so other code can read that token without the instance.
     */
    public static String myToken;

    private String dataStr;
    /**
     * Taken from the login response's isFirstLogin flag; optBoolean makes it false when the flag
     * is absent.
     */
    private boolean isFirstLogin;


    private Context context;

    private XPRongIMUtil xpRongIMUtil;

    /**
     * Casts the stored context to Activity and then to MyApplication, so the first getInstance
     * call must pass an Activity whose Application is MyApplication, or this throws
     * ClassCastException; the same holds for the three accessors below.
     */
    public WalletConfigBean getWalletConfigBean() {
        return ((MyApplication) ((Activity) context).getApplication()).getWalletConfigBean();
    }

    public void setWalletConfigBean(WalletConfigBean configBean) {

        ((MyApplication) ((Activity) context).getApplication()).setWalletConfigBean(configBean);

    }

    public UMGMineInfoBean getMineInfoBean() {
        return ((MyApplication) ((Activity) context).getApplication()).getMineInfoBean();
    }

    public void setMineInfoBean(UMGMineInfoBean mineInfoBean) {

        ((MyApplication) ((Activity) context).getApplication()).setMineInfoBean(mineInfoBean);

    }

    /**
     * Static and set from outside; gotoShop does nothing while it is null or empty.
     */
    public static String shopUrl;

    public static String getShopUrl() {
        return shopUrl;
    }

    public static void setShopUrl(String shopUrl) {
        MyRongIMUtil.shopUrl = shopUrl;
    }

    public void gotoShop() {
        if (!TextUtils.isEmpty(shopUrl)) {
            UMGSimpleWebAct.startAction(getContext(), "商城", shopUrl, true);
        }
    }

    /**
     * 获取钱包相关配置 http
     *
     * @param callBack
     */
    public void httpWalletConfig(final RequestCallBack callBack) {
        // The config is stored on the Application before the caller's callback runs, so
        // getWalletConfigBean already returns the new value inside that callback; only success is
        // overridden here.
        xpRongIMUtil.httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object o) {
                setWalletConfigBean((WalletConfigBean) o);
                callBack.success(o);
            }
        });

    }


    /**
     * The double is concatenated with Java's default formatting, so rate 7.1 gives
     * "今日汇率：1USDT≈7.1元" and rate 7 gives "...≈7.0元".
     */
    public String getRateDesc(double rate) {
        return "今日汇率：1USDT≈" + rate + "元";
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    /**
     * Synchronized so two threads calling first at the same time cannot each build an instance.
     */
    public static synchronized MyRongIMUtil getInstance(Context context) {

        if (singleTonInstance == null) {
            singleTonInstance = new MyRongIMUtil(context);

        }

        return singleTonInstance;
    }

    /**
     * Expects the login JSON to hold a "response" object; if it is missing, response.toString()
     * throws a NullPointerException before anything is saved.
     */
    public void loginSuccess(JSONObject object, final String username, final String password,
                             final boolean isFromLogin) {//登录成功

        SharedAccount.getInstance(getActivity()).saveMobileLogin(username);
        final String password1 = password;

        MyApplication myApplication = (MyApplication) getContext().getApplicationContext();

        JSONObject response = object.optJSONObject("response");
        String response1 = response.toString();
        UserData userData = GsonUtil.gsonToBean(response1, UserData.class);

        // optBoolean yields false when the key is absent, so a response without this flag takes
        // the normal full-login path.
        boolean freezeOnlyWdIsOpen = response.optBoolean("freezeOnlyWdIsOpen");

        // The normal path saves the full session (user data, open id, IM token, API token, support
        // open id), while the frozen path keeps only the API token in myToken and the open id as
        // the saved account.
        if (!freezeOnlyWdIsOpen) {
            myApplication.setUserData(userData);
            UserData.getInstance().save(userData);//保存用户信息
            DataConfig.saveLoginInfo(response.optString("openId"),//保存用户信息
                    response.optString("imToken"), response.optString("token"),
                    response.optString("kefuOpenId"));
        } else {
            MyRongIMUtil.myToken = response.optString("token");
            Log.i("xnb", "------MyRongIMUtil.myToken saved");
            Preferences.saveUserAccount(response.optString("openId"));
        }

        // Goes through getInstance, which returns this same singleton once it exists, so this sets
        // the flag on the current object.
        MyRongIMUtil.getInstance(getContext()).setFirstLogin(response.optBoolean("isFirstLogin"));

        String accid = response.optString("openId");

        // Built from the parsed UserData plus the password exactly as typed; the remark is always
        // reset to an empty string.
        UMGLoginUserBean loginUserBean = new UMGLoginUserBean();
        loginUserBean.setAccid(accid);
        loginUserBean.setSyNumber(userData.getMobile());
        loginUserBean.setPassword(password1);
        loginUserBean.setAvatar(userData.getUserPicture());
        loginUserBean.setNick(userData.getName());
        loginUserBean.setRemark("");


        // Insert-or-update keyed by accid, done only on the normal path, so a frozen account is
        // never written to the local login-user store.
        if (!freezeOnlyWdIsOpen) {
            if (MyRongLoginUserInfoManager.getInstance().getLoginUserBean(accid) == null) {
                MyRongLoginUserInfoManager.getInstance().insertLoginUserBean(loginUserBean);
            } else {
                MyRongLoginUserInfoManager.getInstance().updateLoginUserBean(loginUserBean);
            }
        }

        Log.e("um", "MyRongLoginUserInfoManager.getInstance().getLoginUserBean(accid)=" + MyRongLoginUserInfoManager.getInstance().getLoginUserBean(accid));


        // The avatar and name come from UserData.getInstance() rather than the local userData; the
        // raw response JSON is saved alongside them on both paths.
        SharedAccount.getInstance(getContext()).saveAvatarAndName(UserData.getInstance().getUserPicture(), UserData.getInstance().getName());
        SharedAccount.getInstance(getActivity()).saveUserInfo(response1);
        // The analytics sign-in uses the IM SDK's current account, converted with String.valueOf
        // so that a null account becomes the text "null".
        UMengAnalyticsUtil.onProfileSignIn("帐号密码", String.valueOf(NimUIKit.getAccount()));

        if (!freezeOnlyWdIsOpen) {

            // Normal logins end here by moving the current foreground activity to the main screen.
            DataConfig.turnToMain(ActivitiesManager.getInstance().currentActivity(), isFromLogin, false);
        } else {
            // 账号冻结仅可提现时弹框提示
            new UMGCommonDialog.Builder(ActivitiesManager.getInstance().currentActivity())
                    .strTitle("温馨提示")
                    .strMessage(response.optString("freezeOnlyWdTips"))
                    .strLeft("提取账号内财产")
                    .strRight("取消")
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();

                            // The left button first reloads the user's profile; the wallet step in
                            // getPersonalConfig runs only after that request succeeds.
                            new MineUtil(context).requestUserInfo("DataConfig", new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    UMGMineInfoBean mineInfoBean = (UMGMineInfoBean) o;

                                    // Stored on the Application so later getMineInfoBean callers
                                    // see the fresh profile.
                                    setMineInfoBean(mineInfoBean);


                                    // Ring and vibrate follow the server profile; the config is
                                    // saved to preferences and then pushed to the SDK so that
                                    // local settings and live notifications agree.
                                    StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
                                    statusBarNotificationConfig.ring = mineInfoBean.isVoiceIsOpen();
                                    statusBarNotificationConfig.vibrate = mineInfoBean.isShockIsOpen();
                                    UserPreferences.setStatusConfig(statusBarNotificationConfig);
                                    // 更新配置
                                    NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);

                                    // Runs only inside the success callback, so a failed profile
                                    // request leaves the user on the current screen with no
                                    // further navigation.
                                    getPersonalConfig();
                                }

                                @Override
                                public void error(Object o) {
                                    super.error(o);

                                }
                            });


                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog().show();
        }

    }

    /**
     * Fetches the wallet config, which also updates the cached WalletConfigBean, and chooses the
     * destination from its personal-page list.
     */
    private void getPersonalConfig() {
        MyRongIMUtil.getInstance(getContext()).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object o) {
                boolean hasProperty = false;
                List<UMGMineUIBean> mineUIBeans = ((WalletConfigBean) o).getUserPersonalPageList();
                // Any entry of type 6 sets hasProperty; type 1 and every other type leave it
                // unchanged. For example, types [1, 6] open MyWalletAct, while [1, 3] or an empty
                // list open UMGMyPropertyActivity.
                for (UMGMineUIBean uiBean : mineUIBeans) {
                    switch (uiBean.getType()) {

                        case 1:
                            break;
                        case 6:
                            hasProperty = true;
                            break;
                    }
                }

                if (hasProperty) {
                    IntentUtil.intentToActivity(getActivity(), MyWalletAct.class);
                } else {
                    IntentUtil.intentToActivity(getActivity(), UMGMyPropertyActivity.class);
                }
            }
        });
    }

    /**
     * 请求商家自动回复
     *
     * @param messageInfo
     * @param requestCallBack
     */
    public void httpRequestCustomerAutoReply(String messageInfo, RequestCallBack requestCallBack) {

        // Sends the message text as a JSON body and hands the raw response object to the caller
        // only when SEResultListener reports a normal result.
        String url = "https://api.imhost.example:8888/uv1/open/u/appInfo/autoHuiFu";

        UMGMeService.AutoHuiFuModel autoHuiFuModel = new UMGMeService.AutoHuiFuModel();
        autoHuiFuModel.message = messageInfo;

        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString(url, autoHuiFuModel.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject object) {
                requestCallBack.success(object);
            }
        });

    }

    /**
     * 请求截屏通知
     *
     * @param openId
     * @param requestCallBack
     */
    public void requestScreenshotsInform(String openId, RequestCallBack requestCallBack) {

        String url = "https://api.imhost.example:8888/uv1/open/u/team/jiePing";

        // The team id is passed in through a parameter named openId and sent as openTeamId.
        UMGTeamService.JiePingModel jiePingModel = new UMGTeamService.JiePingModel();
        jiePingModel.openTeamId = openId;

        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString(url, jiePingModel.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject object) {
                requestCallBack.success(object);
            }
        });

    }


    private NotificationManager mNotificationManager;

    /**
     * Replaced as a whole on each successful refreshMyEmoji; it is never appended to.
     */
    private List<UMGMyEmoticonBean> myEmojiList;

    /**
     * Keyed by String.valueOf(userAccid) of each remark entry, and read the same way in
     * getRemarks.
     */
    private Map<String, UMGMyRemarksBean> myRemarksList;

    /**
     * 获取我的表情列表
     *
     * @param requestCallBack
     */
    public void refreshMyEmoji(final RequestCallBack requestCallBack) {
        UMGCollectService.BiaoqingDataModel biaoqingDataModel = new UMGCollectService.BiaoqingDataModel();
        biaoqingDataModel.pageNo = 1;
        // A single page of 999 is requested so that the whole collection comes back in one call;
        // items beyond 999 are not fetched.
        biaoqingDataModel.pageSize = 999;

        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.imhost.example:8888//uv1/open/u/collection/getBiaoQingData", biaoqingDataModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject object) {
                        JSONArray info = object.optJSONArray("response");
                        // The raw JSON array is stored under "EmojiList" plus the current IM
                        // account in the "EmojiList" preferences file, so each account keeps its
                        // own copy; commit writes synchronously.
                        SharedPreferences.Editor editor = DemoCache.getContext().getSharedPreferences("EmojiList", Context.MODE_PRIVATE).edit();
                        editor.putString("EmojiList" + NimUIKit.getAccount(), info.toString());
                        editor.commit();
                        // The parsed list becomes the cache read by getMyEmojiList; the callback
                        // is optional and fires only if parsing gave a non-null list.
                        myEmojiList = GsonUtil.gsonToList(info, UMGMyEmoticonBean.class);
                        if (requestCallBack != null && myEmojiList != null) {
                            requestCallBack.success(myEmojiList);
                        }

                    }
                }

        );
    }

    /**
     * 获取好友备注
     *
     * @param requestCallBack
     */
    public void refreshFansRemarksList(final RequestCallBack requestCallBack) {

        // Posts an empty body; the server decides whose remarks to return.
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.imhost.example:8888/uv1/open/u/friends/getUnFriendsBeiZhuData", "",
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject object) {
                        JSONArray info = object.optJSONArray("response");
                        List<UMGMyRemarksBean> myRemarksBeans = GsonUtil.gsonToList(info, UMGMyRemarksBean.class);
                        // The map is cleared and rebuilt, so remarks deleted on the server drop
                        // out; when two entries share one accid, the later one wins.
                        myRemarksList.clear();
                        for (UMGMyRemarksBean myRemarksBean : myRemarksBeans) {
                            myRemarksList.put(String.valueOf(myRemarksBean.getUserAccid()), myRemarksBean);
                        }
                        if (myRemarksList != null) {
                            requestCallBack.success(myRemarksList);
                        }
                    }
                });
    }


    public List<UMGMyEmoticonBean> getMyEmojiList() {
        return myEmojiList;
    }

    /**
     * 获取用户的备注名，优先取好友别名，再取非好友备注，都没有则返回空串
     * @param accid
     * @return
     */
    public String getRemarks(String accid) {
        // Priority is the friend alias first, then the non-friend remark cached by
        // refreshFansRemarksList, then "". For example, a non-friend with cached remark "Boss"
        // gives "Boss", and a friend with alias "Al" gives "Al" even if a remark exists.
        String remarks = "";

        String friendAlias = NimUIKit.getContactProvider().getAlias(accid);
        if (!TextUtils.isEmpty(friendAlias)) {
            remarks = friendAlias;
        } else {
            UMGMyRemarksBean remarksBean = myRemarksList.get(String.valueOf(accid));
            if (remarksBean != null && !StringUtil.isEmpty(remarksBean.getRemark())) {
                remarks = remarksBean.getRemark();
            }
        }

        return remarks;
    }
    /**
     * If the provider already holds the user info it returns it and the avatar loads at once;
     * otherwise the callback loads the avatar once the info is fetched. Exceptions are caught and
     * only printed.
     */
    public void setCircleImageViewUserIcon(final Context context, String accId, final CircleImageView v) {
        try {//默认下载头像
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accId, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    GlideUtil.loadImageAppUrl(context, param.getAvatar(), v);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (nimUserInfo != null) {
                GlideUtil.loadImageAppUrl(context, nimUserInfo.getAvatar(), v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**显示用户的默认头像
     * @param context
     * @param accountId
     * @param icon
     */
    public void setUserIcon(final Context context, String accountId, final ImageView icon) {
        // Same flow as setCircleImageViewUserIcon, for a plain ImageView.
        try {//默认下载头像
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accountId, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    GlideUtil.loadImageAppUrl(context, param.getAvatar(), icon);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (userInfo != null) {
                GlideUtil.loadImageAppUrl(context, userInfo.getAvatar(), icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取好友列表
     *
     * @return
     */
    public List<UMGSelectFriendListBean> getFriendList() {
        return getFriendListBySearch(null);
    }


    /**
     * 通过搜索来获取好友列表
     *
     * @return
     */
    public List<UMGSelectFriendListBean> getFriendListBySearch(String query) {

        // A null or empty query leaves the constraint null, which makes the provider return
        // contacts without a text filter; this is how getFriendList gets the full list.
        TextQuery constraint = null;
        if (!TextUtils.isEmpty(query)) {
            constraint = new TextQuery(query);
        }
        List<UMGSelectFriendListBean> itemList = new ArrayList<>();

        ContactDataProvider mDataProvider = new ContactDataProvider(1);
        List<AbsContactItem> temp = new ArrayList<>();
        temp.addAll(mDataProvider.provide(constraint));
        for (AbsContactItem item : temp) {
            // Every provided item is cast to ContactItem, so the provider must return only contact
            // items.
            ContactItem contactItem = (ContactItem) item;
            UMGFriendBean bean = new UMGFriendBean();
            bean.setUserAccid(contactItem.getContact().getContactId());
            bean.setNick(contactItem.getContact().getDisplayName());
            bean.setUserAccid(contactItem.getContact().getContactId());
            // Uses the provider's cached user info; when none is cached the avatar stays unset and
            // the contact is still listed.
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(contactItem.getContact().getContactId());
            if (userInfo != null) {
                bean.setAvatar(userInfo.getAvatar());
            }
            // Each contact is converted to the selection-list bean, in the order the provider
            // returned them.
            itemList.add(bean.getSelectFriendListBean());
        }

        return itemList;
    }

    public List<UMGSelectFriendListBean> newGetFriendList() {

        return getFriendList();
    }

    /**
     * 显示用户备注，没有备注则显示昵称
     *
     * @param accid
     * @param remarksTextView
     */
    public void getUserShowNameAsync(String accid, final TextView remarksTextView) {
        // A remark or alias is shown at once and ends the method; otherwise the nickname is set
        // either from cached info or later from the async callback.
        try {
            final String userRemark = getRemarks(accid);
            if (!TextUtils.isEmpty(userRemark)) {
                remarksTextView.setText(userRemark);
                return;
            }
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accid, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    remarksTextView.setText(param.getName());
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (nimUserInfo != null) {
                remarksTextView.setText(nimUserInfo.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按格式显示用户备注，没有备注则显示昵称
     *
     * @param accid
     * @param remarksTextView
     * @param format
     */
    public void getUserShowNameAsync(String accid, final TextView remarksTextView, final String format) {
        try {
            // The format must contain one string placeholder; for example, format "%s joined" with
            // remark "Al" shows "Al joined".
            final String userRemark = getRemarks(accid);
            if (!TextUtils.isEmpty(userRemark)) {
                remarksTextView.setText(String.format(format, userRemark));
                return;
            }
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accid, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    remarksTextView.setText(String.format(format, param.getName()));
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (nimUserInfo != null) {
                remarksTextView.setText(String.format(format, nimUserInfo.getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示固定name
     *
     * @param accid
     * @param remarksTextView
     * @param format
     * @param maxLength       只显示特定长度的name
     */
    public void getUserShowNameAsync(String accid, final TextView remarksTextView, final String format, final int maxLength) {
        try {
            final String userRemark = getRemarks(accid);
            if (!TextUtils.isEmpty(userRemark)) {
                // Names longer than maxLength are cut and get "..." added: maxLength 4 with
                // "abcdefg" and format "%s:" shows "abcd...:", while "abc" is shown unchanged as
                // "abc:".
                remarksTextView.setText(String.format(format, userRemark.length() > maxLength ? userRemark.substring(0, maxLength) + "..." : userRemark));
                return;
            }
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accid, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {

                    remarksTextView.setText(String.format(format, param.getName().length() > maxLength ? param.getName().substring(0, maxLength) + "..." : param.getName()));
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
            if (nimUserInfo != null) {
                remarksTextView.setText(String.format(format, nimUserInfo.getName().length() > maxLength ? nimUserInfo.getName().substring(0, maxLength) + "..." : nimUserInfo.getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示固定name
     *
     * @param accid
     * @return
     */
    public String getUserShowName(String accid) {
        // An empty or null accid returns "" without any lookups; otherwise this is the remark,
        // then the cached nickname, then "".
        if (TextUtils.isEmpty(accid)) return "";
        final String userRemark = getRemarks(accid);
        if (!StringUtil.isEmpty(userRemark)) {
            return userRemark;
        } else {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(accid);
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getName())) {
                    return userInfo.getName();
                }
            }
        }
        return "";
    }

    /**
     * 通过id获取群成员的昵称
     *
     * @param teamId
     * @param userAccid
     * @return
     */
    public String getGroupUserNickName(String teamId, String userAccid) {
        // The current account is always shown as "你"; otherwise the order is remark or alias, then
        // team nickname, then the general user name from UserInfoHelper.
        if (userAccid.equals(NimUIKit.getAccount())) {
            return "你";
        }
        final String userRemark = getRemarks(userAccid);
        if (!TextUtils.isEmpty(userRemark)) {
            return userRemark;
        }
        String teamNick = TeamHelper.getTeamNick(teamId, userAccid);
        if (!TextUtils.isEmpty(teamNick)) {
            return teamNick;
        }

        return UserInfoHelper.getUserName(userAccid);
    }


    /**
     * 获取红包通知栏全局配置
     */
    public boolean getRedPacketSoundStatus() {

        return true;
    }


}
