/*
 * Lets the user look up another account by typing its identifier, shows the match, and starts a
 * friend request when the match is tapped. The text goes through EditTextUtil.searchDelayed, which
 * hands it to a callback. Non-empty text posts a find request. A success converts the "response"
 * object into a bean, stores it and shows the user row. A failure shows the no-result panel with
 * the typed text. The stored bean is shared with the click handler. That handler rejects your own
 * account and existing fans, and otherwise opens the verification screen.
 */
package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.ui.message.act.UMGApplicationVerificationAct;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;

import org.json.JSONObject;

/**
 * 功能描述：添加好友
 */
public class UMGAddFriendAct extends UMGMyTitleBarActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.ll_not_result)
    RelativeLayout llNotResult;
    @BindView(R.id.tv_not_result_end)
    TextView tvNotResultEnd;

    /**
     * Last bean from a successful search, read by onViewClicked; clearing the text hides the row
     * but leaves this field set.
     */
    private UMGAddFriendInfoBean umgAddFriendInfoBean;

    @Override
    public void initViewAndUtil() {
        // The user row stays hidden until a search returns a bean.
        llUserInfo.setVisibility(View.GONE);
        initEdit();
    }

    /**
     * 初始化输入框
     */
    private void initEdit() {
        // Empty text sends no request and hides both result panels, so neither an old match nor an
        // old "not found" stays on screen.
        EditTextUtil.searchDelayed(editSearch, new EditTextUtil.SearchDelayedCallBack() {
            @Override
            public void searchDelayed(final String s) {
                if (!TextUtils.isEmpty(s)) {
                    searchFriend(s);
                } else {
                    llNotResult.setVisibility(View.GONE);
                    llUserInfo.setVisibility(View.GONE);
                }
            }
            /**
             * 搜索
             */
            void searchFriend(final String s) {
                // The request body is the model's toString output, with openAccount holding the
                // raw typed text.
                UMGFriendsService.FindFriendModel model = new UMGFriendsService.FindFriendModel();
                model.openAccount = s;
                mHttpTool.httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/friends/find", model.toString(), new SEResultListener(UMGAddFriendAct.this) {
                    @Override
                    public void normal(JSONObject response) {
                        // Only the nested "response" object is converted; if that yields null,
                        // showUserInfoView returns early and the panels stay as they were.
                        umgAddFriendInfoBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGAddFriendInfoBean.class);
                        showUserInfoView(umgAddFriendInfoBean);
                    }

                    @Override
                    public void error(JSONObject response) {
                        // The base listener's error handling runs first, then the typed text is
                        // echoed into the not-found panel and the user row is hidden.
                        super.error(response);
                        tvNotResult.setText(s);
                        llNotResult.setVisibility(View.VISIBLE);
                        llUserInfo.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Only the user row is hidden here; the no-result panel is cleared by the delayed search
        // callback when it receives empty text.
        if (TextUtils.isEmpty(editSearch.getText()) || StringUtil.isEmpty(String.valueOf(editSearch.getText()))) {
            llUserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新用户信息UI
     */
    private void showUserInfoView(UMGAddFriendInfoBean umgAddFriendInfoBean) {
        if (umgAddFriendInfoBean == null) return;

        llUserInfo.setVisibility(View.VISIBLE);
        llNotResult.setVisibility(View.GONE);

        GlideUtil.loadImageAppUrl(getActivity(),umgAddFriendInfoBean.getAvatar(), ivHead);
        // The shown name is looked up asynchronously by accid and written into tvName, rather than
        // taken from the bean.
        MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(umgAddFriendInfoBean.getUserAccid(), tvName);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "添加好友");
    }

    @Override
    public void initNetLink() {
    }

    /**
     * No extras are needed, so an empty bundle is passed.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGAddFriendAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                // Nothing has been found yet, so a tap does nothing.
                if (umgAddFriendInfoBean == null)return;

                // Checks run in order: own account first, then the isFans flag. Only then is
                // verification started, using getSyNumber rather than the accid.
                if (umgAddFriendInfoBean.getUserAccid().equals(NimUIKit.getAccount())){
                    showToast("不能添加自己哦");
                } else if (umgAddFriendInfoBean.isFans()){
                    showToast("对方已是您好友");
                } else {
                    // 去好友申请验证
                    UMGApplicationVerificationAct.actionStart(getActivity(), umgAddFriendInfoBean.getSyNumber());
                }
        }
    }
}
