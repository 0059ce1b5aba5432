/*
 * Runs a money transfer to one user. The screen shows the recipient, takes an amount and an
 * optional remark, and walks the user through several checks before sending. The recipient id
 * arrives in the launch bundle through actionStart and initData, and initViewAndUtil then loads
 * the recipient's avatar, name and account number. Submit starts a chain of callbacks. Amounts of
 * 2000 or more first need confirming in a tip dialog. A device check then leads either straight to
 * the payment-password check or to an SMS code dialog first, and the password window finally calls
 * TransferUtil.sendToOne.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.ui.message.util.TransferUtil;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.utils.UserIsSetPswUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGAddTransferRemarkDialog;
import com.fennora.um.widget.dialog.UMGInputCodeWithTipsDialog;
import com.fennora.um.widget.dialog.UMGTransferTipDialog;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.PayWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;

import org.json.JSONObject;

/**
 * 转账界面
 */
public class UMGTransferAct extends UMGMyTitleBarActivity {

    public static final int TYPE_CHAT = 0x21b;
    public static final int TYPE_FACE_TO_FACE = 0x42;

    private static final int DECIMAL_DIGITS = 2;    // 输入金额小数点后两位

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * 转账窗口
     */
    private PayWindow transferPayWindow;

    @BindView(R.id.ll_transfer_root)
    LinearLayout llTransferRoot;

    @BindView(R.id.tv_remark_info)
    TextView tvRemarkInfo;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_blank)
    View viewBlank;

    @BindView(R.id.iv_border)
    ImageView ivBorder;

    /**
     * 添加转账备注的弹窗
     */
    private UMGAddTransferRemarkDialog umgAddTransferRemarkDialog;

    private UMGInputCodeWithTipsDialog umgInputCodeWithTipsDialog;
    /**
     * 转账工具类
     */
    private TransferUtil transferUtil;

    /**
     * Filled by setUsesDetail from the NIM user info provider; supplies the avatar and the
     * extension JSON that decides the border style.
     */
    private NimUserInfo userInfo;

    private WalletPay walletPay;

    /**
     * 转账消息提示
     */
    private UMGTransferTipDialog umgTransferTipDialog;
    /**
     * Both start empty and are filled only when the getUserSynumber response arrives, so a tip
     * dialog opened before that shows empty values.
     */
    private String nickName = "";
    private String syNumber = "";
    private UserIsSetPswUtil isSetPswUtil;
    private XPFansModuleUtil xpFansModuleUtil;
    /**
     * Set in initData from the launch bundle; an empty value makes submit show the data error
     * toast and stop.
     */
    private String targetId;

    @Override
    protected void initTitle() {
        setTitle(true, "转账");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewAndUtil() {
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        transferUtil = new TransferUtil(getActivity());
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        // Recipient details load only when a target id was passed; otherwise the header stays
        // blank.
        if (!TextUtils.isEmpty(targetId)) {
            setUsesDetail();
        }
        setPoint(etNum);
        // Submit stays disabled while etNum, the only watched field, is empty, and becomes enabled
        // once it has text.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, etNum);
    }

    private void setUsesDetail() {
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(targetId);
        GlideUtil.loadImageAppUrl(getActivity(), userInfo.getAvatar(), ivHead);
        tvName.setText(MyRongIMUtil.getInstance(this).getUserShowName(targetId));
        getUserSynumber();

        // The border starts hidden and becomes visible only when the extension JSON has
        // isNiceNumbers true. niceNumbersLevel falls back to 0 through optInt when it is absent,
        // and it picks the name color and the border image.
        ivBorder.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                if (isNiceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLabelVIPColor(tvName,niceNumbersLevel);
                    CommonUtil.setGrouopLiangImageViewVIP(ivBorder,niceNumbersLevel);
                }
            }
        } catch (Exception e) {
            // An extension string that is not valid JSON throws from the JSONObject constructor,
            // is printed here, and leaves the border hidden.
            e.printStackTrace();
        }
    }

    public void getUserSynumber() {
        // Posts the recipient's openId, then copies nick and syNumber from the response's inner
        // response object into the fields that showTransferDialog reads later.
        UMGFriendsService.FriendsAtOpenIdModel friendsAtOpenIdModel = new UMGFriendsService.FriendsAtOpenIdModel();
        friendsAtOpenIdModel.openId = targetId;
        String url = "https://api.um.example:8888/uv1/open/u/friends/getFriendsAtOpenId";
        mHttpTool.httpLoadPostJsonWithString(url, friendsAtOpenIdModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                JSONObject object = response.optJSONObject("response");
                UMGSelectFriendListBean bean = GsonUtil.gsonToBean(object, UMGSelectFriendListBean.class);
                nickName = bean.getNick();
                syNumber = bean.getSyNumber();
            }
        });
    }

    public void setPoint(EditText editText) {
        //保留2位小数，如果要修改位数，在下面数字2改成你想要的就可以了
        EditTextUtil.setMoneyEditType(editText, 2);
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // Reads the same targetId key that actionStart writes, so the two keys must stay in step.
        targetId = extras.getString("targetId");
    }

    public static void actionStart(Context context, String targetId) {
        Bundle bundle = new Bundle();
        // If this key differs from the one initData reads, targetId stays null and submit shows
        // the data error toast.
        bundle.putString("targetId", targetId);
        IntentUtil.intentToActivity(context, UMGTransferAct.class, bundle);
    }

    /**
     * Only rejects an empty amount, showing the input-money toast; it sets no upper limit.
     */
    private boolean checkMoneyMax() {
        String money = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast(getString(R.string.toast_input_money));
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_submit, R.id.tv_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }

                if (!checkMoneyMax()) {
                    return;
                }

                String moneyStr = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(moneyStr)) {
                    showToast(getString(R.string.toast_input_money));
                    return;
                }
                // Amounts below 2000 go straight to the device check; at 2000 or more the tip
                // dialog must be confirmed first. For example, 1999.99 skips the dialog, while
                // 2000 shows it.
                if(Double.valueOf(moneyStr) < 2000){
                    checkTransferedPhone();
                } else {
                    showTransferDialog();
                }
                break;

            case R.id.tv_mark:
                // Opens the remark dialog; its result sets the remark that is later sent with the
                // transfer.
                showTransferRemarkDialog();
                break;

        }
    }


    /**
     * 转账消息提示
     */
    private void showTransferDialog() {
        // The dialog is built again on each call, so name, number and amount are the current
        // values.
        umgTransferTipDialog = null;
        if (umgTransferTipDialog == null) {
            // Cancel only closes the dialog; confirm continues with the same device check that
            // smaller amounts use.
            umgTransferTipDialog = new UMGTransferTipDialog(getActivity(), nickName, syNumber, EditTextUtil.getEditString(etNum),
                    new UMGTransferTipDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            checkTransferedPhone();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        umgTransferTipDialog.show();
    }

    private void showTransferRemarkDialog() {
        // The remark dialog is built once and reused, so its callback is registered only once.
        if (umgAddTransferRemarkDialog == null) {
            umgAddTransferRemarkDialog = new UMGAddTransferRemarkDialog(getActivity());
            umgAddTransferRemarkDialog.setRequestCallBack(new RequestCallBack() {
                @Override
                public void success(Object response) {
                    String content = (String) response;
                    // A non-empty remark is shown and the label switches to the change text. An
                    // empty result clears the remark and restores the add label, so sendToOne then
                    // receives an empty remark.
                    if (!TextUtils.isEmpty(content)) {
                        tvRemarkInfo.setText(content);
                        tvMark.setText(R.string.text_change_blank);
                        viewBlank.setVisibility(View.VISIBLE);
                    } else {
                        tvRemarkInfo.setText("");
                        tvMark.setText(R.string.dialog_add_transfer_message);
                        viewBlank.setVisibility(View.GONE);
                    }
                }
            });
        }
        umgAddTransferRemarkDialog.show();
    }

    /**
     * 转账验证
     */
    private void showInputCodeDialog() {
        // Built on first use and reused on later submits.
        if (umgInputCodeWithTipsDialog == null) {
            umgInputCodeWithTipsDialog = new UMGInputCodeWithTipsDialog(getActivity(), new UMGInputCodeWithTipsDialog.OnInputCodeListener() {

                /**
                 * 确认输入验证码
                 * @param code
                 */
                @Override
                public void onConfirm(String code) {
                    // The entered code is checked with the server. Only success moves on to the
                    // payment-password check; an error shows a toast and the flow stops there.
                    transferUtil.httpTransferAuthPhone(code, new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            checkIsSetPsw();
                        }

                        @Override
                        public void error(Object response) {
                            showToast("验证码错误");
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
        umgInputCodeWithTipsDialog.getDialog().show();
    }


    /**
     * 判断是否设置支付密码
     */
    private void checkIsSetPsw() {
        // Only a success callback is given, so the password window opens only when the helper
        // reports success.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object object) {
                showTransferPayWindow();
            }
        });
    }

    /**
     * 校验当前设备是否可直接转账，否则先发送短信验证码
     */
    private void checkTransferedPhone(){
        // The server answers whether this device may transfer without SMS. optBoolean gives false
        // when the value is missing or not a boolean, which sends the flow down the SMS path.
        mHttpTool.httpLoadPostJsonWithString("https://api.um.example:8888//uv1/open/u/ts/deviceIsTs", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                Boolean isTs = response.optBoolean("response");
                if (isTs) {
                    checkIsSetPsw();
                    return;
                }
                // The SMS request carries the recipient and the current amount parsed from etNum;
                // the code dialog opens only after the request succeeds.
                transferUtil.httpGetSmsCode(null, targetId, Double.valueOf(EditTextUtil.getEditString(etNum)), new RequestCallBack() {
                    @Override
                    public void success(Object response) {
                        showInputCodeDialog();
                    }
                });
            }
        });
    }

    /**
     * 转账密码框
     */
    private void showTransferPayWindow() {
        // Hides the keyboard first so that it does not cover the password window.
        hideSoftKeyboard();
        // A new PayWindow is created on each call, replacing the previous reference.
        transferPayWindow = new PayWindow(this);

        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                // The window is dismissed before sending. The amount, remark and display name are
                // read from the screen at the moment the password is finished, so any edits made
                // after the window opened are included.
                transferPayWindow.dismiss();
                double money = Double.parseDouble(EditTextUtil.getEditString(etNum));
                transferUtil.sendToOne(password, targetId, money, String.valueOf(tvRemarkInfo.getText()),
                        MyRongIMUtil.getInstance(getActivity())
                                .getUserShowName(targetId));
            }
        });

        // The window is anchored to the root layout at the bottom and lifted by the navigation bar
        // height so that it sits above that bar.
        transferPayWindow.setTip(getString(R.string.text_give))
                .setMoney(EditTextUtil.getEditString(etNum))
                .setName("元")
                .setType("转账")
                .showAtLocation(llTransferRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }
}
