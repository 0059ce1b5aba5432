/*
 * Collects the settings for a group red packet, checks them, asks for the payment password and
 * posts a create request for one of three modes: lucky, normal or directional. actionStart puts
 * the group id, member count, member list and an optional preselected user into a Bundle, and
 * initData copies them into fields before the screen reads them. The current mode in type decides
 * which input rows show, how the total is computed and which endpoint gets the request.
 * Directional recipients live in dataList, which is filled from the select-users event, and
 * showPayMoney recomputes the displayed total whenever the count, amount, mode or selection
 * changes.
 */
package com.fennora.um.ui.radPacket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGMyPropertyBean;
import com.fennora.um.bean.UMGSelectUserListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.m_enum.RedModeEnum;
import com.fennora.um.ui.message.act.UMGSelectUsersAct;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.utils.UserIsSetPswUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGSelectRedPacketDialog;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.PayWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description: 群发红包界面
 */
public class UMGSendGroupRedEnvelopeAct extends UMGMyTitleBarActivity {
    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;
    @BindView(R.id.edit_num)
    EditText mEditNum;
    @BindView(R.id.edit_money)
    EditText mEditMoney;

    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_red_type)
    TextView tvRedType;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.recyclerView_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_valuation)
    TextView tvValuation;
    private UserIsSetPswUtil isSetPswUtil;
    private PayWindow payWindow;
    /**
     * The mode starts as lucky, but initViewAndUtil switches it to directional when a user was
     * passed in.
     */
    private RedModeEnum type = RedModeEnum.LUCKY;
    /**
     * Holds the recipients picked for a directional packet. The head adapter uses this same list,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<UMGSelectUserListBean> dataList;
    private BaseRecyclerAdapter<UMGSelectUserListBean> adapter;
    int mNum;
    private WalletDetailUtil walletDetailUtil;
    /**
     * Stays 0 until the rate request in initNetLink returns. Until then, every valuation shows as
     * zero.
     */
    private double cnyRate = 0;
    private String targetId;// 群组id
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;// 群组人列表，选择人所需

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_group_red_envelope;
    }

    @Override
    public void initViewAndUtil() {
        // If a user was passed in, a one-element list goes out under the same event id that
        // onEventBusListener handles, so the preselected member fills dataList the same way a
        // picker result does.
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        dataList = new ArrayList<>();
        initRecyclerView();
        if (userBean != null) {
            List<UMGSelectUserListBean> select = new ArrayList<>();
            select.add(userBean);
            postEvent(UMGMessageEvent.MY_SELECT_GTOUP_RED_ENVELOPE, "", select);// 红包链接（聊天界面）   选择发群红包-选用户
            changeRedEnvelopeType(RedModeEnum.DIRECTIONAL);
        } else {
            changeRedEnvelopeType(RedModeEnum.LUCKY);
        }
        // The balance request and the mode setup above run before the targetId check, so they
        // still happen when the group id is missing.
        requestBalance();// 获取余额

        // Without a group id, nothing can be sent. The method shows an error and returns before
        // the input listeners and the submit-button enabling are attached.
        if (TextUtils.isEmpty(targetId)) {
            showDataErrorToast();
            return;
        }
        setPoint(mEditMoney);
        setLimitEnterKeyListener();
        // Turns the submit button on only while the amount field is filled. The count and
        // directional recipients are checked later, in httpSendRedEnvelope.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {

            @Override
            public void haveNull(EditText et) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }

        }, mEditMoney);
        tv_groupNum.setText(groupNum + "");
        mEditMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The valuation is the entered amount times cnyRate. For example, an amount of 10
                // with a rate of 0.5 gives a value of 5 in the text.
                if (TextUtils.isEmpty(mEditMoney.getText()))
                    tvValuation.setText("估值≈0CNY");
                else {
                    double v = Double.valueOf(String.valueOf(mEditMoney.getText()));
                    tvValuation.setText("估值≈" + StringUtil.doubleToStringKeeep2(v * cnyRate) + "CNY");

                }
            }

        });
    }

    private void requestBalance() {
        // Writes the wallet money value into the balance label once the property request succeeds.
        // Nothing here handles a failed request.
        walletDetailUtil.getMyProperty(new RequestCallBack() {
            @Override
            public void success(Object o) {
                UMGMyPropertyBean bean = (UMGMyPropertyBean) o;
                tvBalance.setText(DoubleUtil.toFormatString(bean.getMoney()));
            }
        });
    }

    /**
     * 禁止回车发送
     */
    private void setLimitEnterKeyListener() {
        mEditContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only hardware Enter key events. IME actions arrive with
                // a null event, so they return false and are left to the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

    }

    private void initRecyclerView() {
        // Lays the selected recipients out in a horizontal row of avatars.
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(this, recyclerViewUser)
                .orientation(RecyclerView.HORIZONTAL)
                .build();
        layoutManagerTool.linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<UMGSelectUserListBean>(UMGSendGroupRedEnvelopeAct.this, R.layout.item_red_envelope_head, dataList) {
            @Override
            public void convert(ViewHolder holder, UMGSelectUserListBean model, int pos) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                // Each cell only loads the user's head image. String.valueOf turns a null head
                // into the text "null" instead of passing null.
                GlideUtil.loadImageAppUrl(UMGSendGroupRedEnvelopeAct.this.getActivity(), String.valueOf(model.getHead()), ivHead);
            }

        };
        recyclerViewUser.setAdapter(adapter);
    }

    @Override
    public void initNetLink() {
        // 获取人民币汇率
        mHttpTool.httpLoadPostJsonWithString("https://api.chat-service.example:8888/uv1/open/c/qianBao/exchangeRateCny", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject result) {
                // The rate comes as a string in the "response" field and is parsed to a double. It
                // also feeds the rate description label.
                cnyRate = Double.parseDouble(result.optString("response"));
                tvRate.setText(MyRongIMUtil.getInstance(getActivity()).getRateDesc(cnyRate));
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "群红包");
    }

    private void httpSendRedEnvelope() {
        String strNum = mEditNum.getText().toString().trim();
        // In directional mode, the count field is hidden, so the count is the number of selected
        // recipients instead.
        if (type == RedModeEnum.DIRECTIONAL)
            strNum = String.valueOf(dataList.size());
        if (TextUtils.isEmpty(strNum)) {
            showToast(R.string.red_package_input_count);
            return;
        }
        if (Integer.parseInt(strNum) <= 0) {
            showToast(R.string.red_package_input_count);
            return;
        }
        // In lucky and normal mode, the count may not exceed the group size or 100. In directional
        // mode, at least one recipient must be selected.
        if (type != RedModeEnum.DIRECTIONAL) {
            if (Integer.parseInt(mEditNum.getText().toString().trim()) > groupNum) {
                showToast(R.string.red_package_count_exceed);
                return;
            }
            if (Integer.parseInt(mEditNum.getText().toString().trim()) > 100) {
                showToast(R.string.red_package_count_max);
                return;
            }
        } else {
            if (dataList == null || dataList.size() <= 0) {
                showToast(R.string.red_package_select_user);
                return;
            }
        }
        String strMoney = mEditMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            showToast(R.string.red_package_input_money);
            return;
        }
        // Every mode has the same 0.01 minimum; only the toast text differs between lucky and the
        // other two modes.
        if (type == RedModeEnum.LUCKY) {
            if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                showToast(R.string.red_package_money_min);
                return;
            }
        } else {
            if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                showToast(R.string.red_package_private_money_min);
                return;
            }
        }
        // A trailing point is dropped, so "12." becomes "12" before parsing.
        if (strMoney.endsWith("."))
            strMoney = strMoney.replace(".", "");
        // realStrMoney keeps the amount as typed, which is the per-packet amount in normal and
        // directional mode and the whole amount in lucky mode. This is the value sent to the
        // server.
        String realStrMoney = strMoney;
        double aDouble = Double.parseDouble(strMoney);
        // strMoney becomes the total shown in the pay window. For example, normal mode with count
        // 3 and amount 2.5 gives 7.50, and directional mode with 2 recipients and amount 4 gives
        // 8.00. Lucky mode keeps the amount as entered.
        if (type == RedModeEnum.NORMAL) {
            strMoney = DoubleUtil.toFormatString(Integer.parseInt(mEditNum.getText().toString().trim()) * aDouble, "#.00");
        } else if (type == RedModeEnum.DIRECTIONAL) {
            strMoney = DoubleUtil.toFormatString(dataList.size() * aDouble, "#.00");
        }
        try {
            // Reformats the total once more. If that throws, the value from the previous step is
            // kept.
            strMoney = DoubleUtil.toFormatString(strMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strName = mEditContent.getText().toString().trim();
        strName = TextUtils.isEmpty(strName) ? "大吉大利,今晚吃鸡" : strName;

        String finalStrMoney = strMoney;
        String finalStrName = strName;
        // The pay window opens only from the success callback of the password-setup check.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object o) {
                showPayWindow(finalStrMoney, realStrMoney, finalStrName);
            }
        });
    }

    // 密码支付
    private void showPayWindow(String money, String strMoney, String finalStrName) {
        hideSoftKeyboard();
        payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String psd) {
                payWindow.dismiss();
                // 专属接收人数
                String openIds = "";
                // Joins the recipient user ids with commas, with no trailing comma, so ids a, b
                // and c become "a,b,c". The result is used only by the directional request.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == dataList.size() - 1) {
                        openIds += dataList.get(i).getUserId();
                    } else {
                        openIds += dataList.get(i).getUserId() + ",";
                    }
                }
                // 专属接收数量
                // 普通红包数量
                int hongBaoQuantity;
                if (type == RedModeEnum.DIRECTIONAL) {
                    hongBaoQuantity = dataList.size();
                } else {
                    hongBaoQuantity = Integer.parseInt(EditTextUtil.getEditString(mEditNum));
                }
                // All three branches share the same result handling. Success closes the screen.
                // Error code "000015" opens a dialog whose 确定 button dismisses it and calls
                // gotoShop while 取消 only dismisses it. Any other error shows the server's content
                // text as a toast.
                if (type == RedModeEnum.LUCKY) {// 手气红包
                    UMGMeService.CreateShouQiHongBaoModel model = new UMGMeService.CreateShouQiHongBaoModel();
                    model.openTeamId = targetId;
                    model.payPwd = psd;
                    model.name = finalStrName;
                    model.hongBaoPrice = Double.parseDouble(strMoney);
                    model.hongBaoQuantity = hongBaoQuantity;
                    mHttpTool.httpLoadPostJsonWithString("https://api.chat-service.example:8888//uv1/open/c/hongBao/createShouQiHongBao", model.toString(), new SEResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject result) {
                            finish();
                        }

                        @Override
                        public void error(JSONObject result) {
                            if (result.optString("code").equals("000015")) {
                                new UMGCommonDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(result.optString("content")).strRight("取消").strLeft("确定").myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                        MyRongIMUtil.getInstance(getActivity()).gotoShop();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                    }
                                }).buildDialog().showDialog();
                            } else {
                                ToastHelper.showToast(MyApplication.getInstance(), result.optString("content"));
                            }
                        }
                    });
                } else if (type == RedModeEnum.NORMAL) {// 普通红包
                    UMGMeService.CreatePuTongHongBaoModel model = new UMGMeService.CreatePuTongHongBaoModel();
                    // Only the normal request sets hongBaoModel, and it addresses the group
                    // through openId instead of openTeamId.
                    model.hongBaoModel = "1";
                    model.hongBaoQuantity = hongBaoQuantity;
                    model.payPwd = psd;
                    model.openId = targetId;
                    model.hongBaoPrice = Double.parseDouble(strMoney);
                    model.name = finalStrName;
                    mHttpTool.httpLoadPostJsonWithString("https://api.chat-service.example:8888//uv1/open/c/hongBao/createPuTongHongBao", model.toString(), new SEResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject result) {
                            finish();
                        }

                        @Override
                        public void error(JSONObject result) {
                            if (result.optString("code").equals("000015")) {
                                new UMGCommonDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(result.optString("content")).strRight("取消").strLeft("确定").myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                        MyRongIMUtil.getInstance(getActivity()).gotoShop();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                    }
                                }).buildDialog().showDialog();
                            } else {
                                ToastHelper.showToast(MyApplication.getInstance(), result.optString("content"));
                            }
                        }
                    });
                } else if (type == RedModeEnum.DIRECTIONAL) {// 定向红包
                    // The directional request sends the joined recipient ids together with the
                    // group id, and its quantity equals the number of recipients.
                    UMGMeService.CreateDingXiangHongBaoModel model = new UMGMeService.CreateDingXiangHongBaoModel();
                    model.hongBaoQuantity = hongBaoQuantity;
                    model.payPwd = psd;
                    model.openIds = openIds;
                    model.hongBaoPrice = Double.parseDouble(strMoney);
                    model.name = finalStrName;
                    model.openTeamId = targetId;
                    mHttpTool.httpLoadPostJsonWithString("https://api.chat-service.example:8888//uv1/open/c/hongBao/createDingXiangHongBao", model.toString(), new SEResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject result) {
                            finish();
                        }

                        @Override
                        public void error(JSONObject result) {
                            if (result.optString("code").equals("000015")) {
                                new UMGCommonDialog.Builder(getActivity()).strTitle("温馨提示").strMessage(result.optString("content")).strRight("取消").strLeft("确定").myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                        MyRongIMUtil.getInstance(getActivity()).gotoShop();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog mBaseDialog) {
                                        mBaseDialog.dismiss();
                                    }
                                }).buildDialog().showDialog();
                            } else {
                                ToastHelper.showToast(MyApplication.getInstance(), result.optString("content"));
                            }
                        }
                    });
                }

            }
        });
        // Builds the pay window title from the mode name. The window is anchored to the bottom of
        // the root layout and raised by the navigation bar height.
        String strType = type == RedModeEnum.NORMAL ? "普通" : (type == RedModeEnum.DIRECTIONAL ? "专属" : "手气");
        payWindow.setType(strType + getString(R.string.checkprivateredenvelope_act_title))
                .setMoney(money).showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the extras written by actionStart. userBean is null when the first overload was
        // used, and that null is what keeps the screen in lucky mode.
        targetId = savedInstanceState.getString("targetId");
        groupNum = savedInstanceState.getInt("groupNum");
        umgGroupUsersBeanList = savedInstanceState.getParcelableArrayList("groupUsersBeanList");
        userBean = savedInstanceState.getParcelable("userBean");
    }

    public static void actionStart(Context mContext, String targetId, int groupNum, List<UMGGroupUsersBean> umgGroupUsersBeanList) {
        Bundle bd = new Bundle();
        bd.putString("targetId", targetId);
        bd.putInt("groupNum", groupNum);
        bd.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        IntentUtil.intentToActivity(mContext, UMGSendGroupRedEnvelopeAct.class, bd);
    }

    /**
     * Same as the overload above, but also passes one member, which makes the screen open in
     * directional mode with that member preselected.
     */
    public static void actionStart(Context mContext, String targetId, int groupNum, List<UMGGroupUsersBean> umgGroupUsersBeanList, UMGSelectUserListBean userBean) {
        Bundle bd = new Bundle();
        bd.putString("targetId", targetId);
        bd.putInt("groupNum", groupNum);
        bd.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        bd.putParcelable("userBean", userBean);
        IntentUtil.intentToActivity(mContext, UMGSendGroupRedEnvelopeAct.class, bd);
    }

    /**
     * The number of decimal places allowed in the amount field.
     */
    private static final int DECIMAL_DIGITS = 2;
    private UMGSelectUserListBean userBean;
    /**
     * Group member count from the launch Bundle. It caps the packet count in lucky and normal
     * mode.
     */
    private int groupNum = 0;
    @BindView(R.id.tv_groupNum)
    TextView tv_groupNum;

    public void setPoint(EditText editText) {

        // 限制（数字或者小数点最多两位）
        EditTextUtil.setMoneyEditType(editText, DECIMAL_DIGITS, new EditTextUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPayMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In normal mode, the total depends on the count, so count edits refresh it. In
                // the other modes, the count does not change the displayed total.
                if (type == RedModeEnum.NORMAL) {
                    showPayMoney();
                }
            }
        });

        // 祝福语最多25字
        mEditContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String messge = s.toString();
                // Trims the blessing to 25 characters and moves the cursor to the end. The setText
                // call fires this listener again, but the length is then 25, so it stops there.
                if (messge.length() > 25) {
                    mEditContent.setText(messge.substring(0, 25));
                    mEditContent.setSelection(25);//把光标移到最后位置
                    showToast("祝福语不能超过25字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The displayed total is the entered amount in lucky mode, recipients times amount in
     * directional mode, and count times amount in normal mode. An empty or unparsable count or
     * amount throws, and the catch shows the placeholder text instead.
     */
    private String showPayMoney() {
        String strMoney = "0.00";
        try {
            if (type == RedModeEnum.LUCKY) {
                strMoney = DoubleUtil.toFormatString(mEditMoney.getText().toString().trim(), "#.00");
                if (StringUtil.isEmpty(strMoney)) {
                    mTvMoney.setText(R.string.text_money_temp);
                } else {
                    mTvMoney.setText(strMoney);
                }
            } else if (type == RedModeEnum.DIRECTIONAL) {
                int size = dataList.size();
                strMoney = mEditMoney.getText().toString().trim();
                mTvMoney.setText(DoubleUtil.toFormatString(size * Double.parseDouble(strMoney), "#.00"));
            } else {
                int num = Integer.parseInt(mEditNum.getText().toString().trim());
                strMoney = mEditMoney.getText().toString().trim();
                mTvMoney.setText(DoubleUtil.toFormatString(num * Double.parseDouble(strMoney), "#.00"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvMoney.setText(R.string.text_money_temp);
        }
        return strMoney;
    }

    @OnClick({R.id.btn_submit, R.id.ll_red_envelope_root, R.id.ll_red_type, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Repeats the group-id check because initViewAndUtil returns early without a group
                // id, yet the button can still be tapped.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                httpSendRedEnvelope();
                break;
            // Tapping anywhere on the background closes the soft keyboard.
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
            case R.id.ll_red_type:
                new UMGSelectRedPacketDialog(getActivity(), new UMGSelectRedPacketDialog.OnSelectPhotoClickListener() {
                    @Override
                    public void onNormal(View view) {
                        changeRedEnvelopeType(RedModeEnum.NORMAL);
                    }

                    @Override
                    public void onDirectional(View view) {
                        changeRedEnvelopeType(RedModeEnum.DIRECTIONAL);
                    }

                    @Override
                    public void onLucky(View view) {
                        changeRedEnvelopeType(RedModeEnum.LUCKY);
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                }).show();
                break;
            case R.id.ll_user:
                // Opens the member picker with the current selection and the full member list. The
                // picked users come back through onEventBusListener.
                UMGSelectUsersAct.actionStart(getActivity(), UMGSelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, targetId, dataList, umgGroupUsersBeanList);
                break;
        }
    }

    private void changeRedEnvelopeType(RedModeEnum mode) {
        type = mode;
        if (type == RedModeEnum.LUCKY) {
            tvRedType.setText("手气红包");
            llUser.setVisibility(View.GONE);
            llNum.setVisibility(View.VISIBLE);
        } else if (type == RedModeEnum.NORMAL) {
            tvRedType.setText("普通红包");
            llUser.setVisibility(View.GONE);
            llNum.setVisibility(View.VISIBLE);
        } else {
            tvRedType.setText("专属红包");
            llUser.setVisibility(View.VISIBLE);
            // Directional mode hides the count row and shows the recipient row, because the count
            // then comes from the selection. The total is refreshed for the new mode.
            llNum.setVisibility(View.GONE);
        }
        showPayMoney();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        if (event.getId() == UMGMessageEvent.MY_SELECT_GTOUP_RED_ENVELOPE) {// 选择发群红包-选用户
            // The event carries a request code and the selected user list, in that order. The code
            // is read but not checked.
            String reqCode = (String) event.getMessage()[0];
            List<UMGSelectUserListBean> selectedList = (List<UMGSelectUserListBean>) event.getMessage()[1];

            // The list is refilled in place so that the adapter, which holds the same list, sees
            // the change.
            dataList.clear();
            dataList.addAll(selectedList);
            adapter.notifyDataSetChanged();
            if (dataList != null && dataList.size() > 0) {
                mNum = dataList.size();
                // 计算钱
                String moneyText = mEditMoney.getText().toString().trim();
                // Recomputes the total as recipients times amount. This happens only when an
                // amount is entered and at least one user is selected, so an empty selection
                // leaves the old total on screen.
                if (!TextUtils.isEmpty(moneyText)) {
                    double aDouble = Double.parseDouble(moneyText);
                    mTvMoney.setText(DoubleUtil.toFormatString(mNum * aDouble, "#.00"));
                }
            }
        }

    }
}
