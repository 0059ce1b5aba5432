/*
 * Screen that binds the bank card handed in by actionStart, in two requests. The finish button
 * sends the card account, the mobile number and, when filled, the name and ID number to bindBank.
 * The orderNo from that reply and the code typed into InputCodeDialog then go to confirmBind. The
 * int "type" picks the form: 0 requires name, ID number and mobile, while 1 hides the name and ID
 * rows and requires only mobile. initViewAndUtil reads type and cardBean, so initData must have
 * filled them first. A confirmed bind posts MY_ADD_BANK_CARD and closes the screen, and bank-name
 * picks come back as SELECT_BANK_NAME events.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.mine.bean.BankCardBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.BankUtil;
import com.fennora.um.widget.SelectBankAddressDialog;
import com.fennora.um.widget.dialog.InputCodeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 用户添加银行卡
 */

public class AddBankCardAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_bank_name)
    TextView editBankName;
    @BindView(R.id.edit_bank_branch_name)
    EditText editBankBranchName;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.view_line_0)
    View viewLine0;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Created at the end of initViewAndUtil; the tv_state click needs it to exist.
     */
    private SelectBankAddressDialog selectBankAddressDialog;
    /**
     * Read from the starting bundle, where getInt yields 0 if the key is absent. onSelect also
     * tests for 2.
     */
    private int type;
    private BankCardBean cardBean;
    /**
     * Starts as the card's code and is replaced whenever a SELECT_BANK_NAME event arrives.
     */
    private String bankCode;
    /**
     * Stays empty until bindBank succeeds. The confirm step sends whatever value it holds at that
     * moment.
     */
    private String orderNo = "";
    private BankUtil bankUtil;
    /**
     * Last pick from the address dialog: nowSheng and nowShi hold the parts, and this field holds
     * both joined by a space.
     */
    private String nowState;
    private String nowSheng;
    private String nowShi;
    private InputCodeDialog inputCodeDialog;

    @Override
    public void initViewAndUtil() {
        //将状态栏字体颜色改为黑色
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.white);
        setTitleBarBackgroundColor(R.color.white);
        bankUtil = new BankUtil(getActivity());
        initWidget();
        initDialog();

        // Finish stays disabled while any watched field is empty. For type 0 that is name, ID
        // number and mobile; for type 1 it is only mobile, since the other rows are hidden. Any
        // other type registers no watcher.
        if (type == 0) {
            EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
                @Override
                public void haveNull(EditText editText) {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill() {
                    btnFinish.setEnabled(true);
                }
            }, editName, editIdCard, editMobile);
        } else if (type == 1) {
            EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
                @Override
                public void haveNull(EditText editText) {
                    btnFinish.setEnabled(false);
                }

                @Override
                public void allFill() {
                    btnFinish.setEnabled(true);
                }
            }, editMobile);
        }

        selectBankAddressDialog = new SelectBankAddressDialog(getActivity());
    }

    private void initDialog() {
        // Second step: runs when the user confirms the code and pairs it with the orderNo stored
        // from the bindBank reply.
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onConfirm(String code) {
                // 确认绑定
                UMGMeService.ConfirmBindBankModel model = new UMGMeService.ConfirmBindBankModel();
                model.code = code;
                model.orderNo = orderNo;
                mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/c/bank/card/confirmBind",
                        model.toString(), new SEResultListener(getActivity()) {
                            @Override
                            public void normal(JSONObject response) {
                                showToast("绑定成功");
                                // Posts MY_ADD_BANK_CARD on the event bus before finish() closes
                                // this screen.
                                postEvent(UMGMessageEvent.MY_ADD_BANK_CARD);
                                finish();
                            }

                            @Override
                            public void error(JSONObject response) {
                                super.error(response);
                                // A confirmBind error leaves the screen open. The button is set
                                // enabled again inside a try/catch that only prints any failure.
                                try {
                                    btnFinish.setEnabled(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Prefills bank name and real name from cardBean, so cardBean must be non-null by now.
     */
    private void initWidget() {
        editBankName.setText(cardBean.getBankName());
        editName.setText(cardBean.getRealName());
        //根据来源决定展示的UI
        if (type == 0) {
            //我的银行卡

        } else if (type == 1) {
            //绑定银行卡
            //隐藏姓名、身份证号
            llIdCard.setVisibility(View.GONE);
            // Type 1 hides the name and ID rows together with their divider lines. Those fields
            // then stay empty, and bankAdd leaves them out.
            viewLine0.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
    }

    @Override
    public void initNetLink() {

    }


    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.addbankcard_act_title));
    }


    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        // Reads back the extras written by actionStart. A missing cardBean makes getBankCode throw
        // a NullPointerException, so callers must always pass one.
        type = data.getInt("type");
        cardBean = data.getParcelable("cardBean");
        bankCode = cardBean.getBankCode();
    }

    /**
     * Entry point: packs type and cardBean into the bundle that initData reads.
     */
    public static void actionStart(Context context, int type, BankCardBean cardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);
        IntentUtil.intentToActivity(context, AddBankCardAct.class, bundle);
    }

    /**
     * Builds a request number from the current time in milliseconds, written as a decimal string.
     */
    private String getReqNo() {
        return System.currentTimeMillis() + "";
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through AddBankCardAct_ViewBinding; those
        // fields are null until this call.
        ButterKnife.bind(this);
    }

    /**
     * First step of binding. The button is disabled while the request runs and re-enabled on both
     * success and error, which blocks a second submit in the meantime. Name and ID number are sent
     * only when non-empty, so for type 1 those model fields keep their defaults. num, token and
     * request fill reqNo, kycToken and mtToken.
     */
    private void bankAdd(String num, String token, String request) {
        btnFinish.setEnabled(false);
        UMGMeService.BindBankModel model = new UMGMeService.BindBankModel();
        if (!StringUtil.isEmpty(EditTextUtil.getEditString(editName))) {
            model.realName = EditTextUtil.getEditString(editName);
        }
        model.bankAccount = cardBean.getBankAccount();
        if (!StringUtil.isEmpty(EditTextUtil.getEditString(editIdCard))) {
            model.idCard = EditTextUtil.getEditString(editIdCard);
        }
        model.mobile = EditTextUtil.getEditString(editMobile);
        model.reqNo = num;
        model.kycToken = token;
        model.mtToken = request;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/c/bank/card/bindBank", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // Stores the order number from the nested "response" object for the confirm step,
                // then opens the code dialog.
                orderNo = response.optJSONObject("response").optString("orderNo");
                inputCodeDialog.getDialog().show();
                btnFinish.setEnabled(true);
            }

            @Override
            public void error(JSONObject response) {
                super.error(response);
                btnFinish.setEnabled(true);
            }
        });
    }

    /**
     * Clicks on the four listed ids arrive here from the binding class.
     */
    @OnClick({R.id.btn_finish, R.id.tv_protocol, R.id.tv_state, R.id.ll_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                //确定
                if (!StringUtil.isMobile(EditTextUtil.getEditString(editMobile))) {
                    showToast("请检查输入的手机号");
                    return;
                }
                if (type == 0) {
                    if (!StringUtil.checkIdentityCode(EditTextUtil.getEditString(editIdCard))) {
                        showToast("请检查输入的身份证号");
                        return;
                    }
                }

                //请求网络接口
                bankAdd("", "", "");

                break;
            case R.id.tv_protocol:
                //查看用户协议
                UMGProtocolAct.actionStart(getActivity(), 1);
                break;
            case R.id.ll_bank_name:
                //选择银行
                BankListAct.actionStart(this, true);
                break;
            case R.id.tv_state:
                // Both branches do the same thing. For sheng "A" and shi "B", nowState becomes "A
                // B" and is shown in tvState in color333333.
                selectBankAddressDialog.showDialog(new SelectBankAddressDialog.OnSelectStateListener() {
                    @Override
                    public void onSelect(String sheng, String shi) {
                        if (type == 0 || type == 2) {
                            nowState = sheng + " " + shi;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            nowSheng = sheng;
                            nowShi = shi;
                        } else {
                            nowState = sheng + " " + shi;
                            tvState.setText(nowState);
                            tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.color333333));
                            nowSheng = sheng;
                            nowShi = shi;
                        }
                    }
                });
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent messageEvent) {
        // Expects message[0] as the bank name and message[1] as its code, both Strings; any other
        // event id is ignored.
        if (messageEvent.getId() == UMGMessageEvent.SELECT_BANK_NAME) {
            String name = (String) messageEvent.getMessage()[0];
            bankCode = (String) messageEvent.getMessage()[1];
            editBankName.setText(name);
        }
    }
}
