/*
 * Collects a bank card number as the first step of adding a card, then passes a filled
 * BankCardBean on to AddBankCardAct. Callers pass a type and a card bean through actionStart, and
 * initData reads them back. initWidget branches on type and, for type 1, reads the bean, so
 * initData must have run before initViewAndUtil. The screen closes itself when a MY_ADD_BANK_CARD
 * event arrives.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.mine.bean.BankCardBean;
import com.fennora.um.utils.BankInfoBeanUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.base.EditTextUtil;

public class AddBankCardNumAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;


    /**
     * Card built up across the add-card steps; it is read and written with no null check, so
     * callers must pass a non-null bean.
     */
    private BankCardBean cardBean;

    /**
     * Mode chosen by the caller: 0 hides the account-holder row, and 1 shows the holder name from
     * cardBean as read-only.
     */
    private int type = 0;

    @Override
    public void initViewAndUtil() {
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.white);
        setTitleBarBackgroundColor(R.color.white);
        initWidget();
        initEditListener();
    }

    private void initWidget() {
        if (type == 0) {
            llUserName.setVisibility(View.GONE);
            editUserName.setEnabled(true);
        } else if (type == 1) {
            editUserName.setEnabled(false);
            // Falls back to an empty string when the bean has no real name.
            editUserName.setText(cardBean.getRealName() != null ? cardBean.getRealName() : "");
        }
    }

    private void initEditListener() {
        // Only editContent is watched, so Next depends on the card number alone: it is disabled
        // while that field is empty and enabled once it has text.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText hasNull) {
                btnNext.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnNext.setEnabled(true);
            }
        }, editContent);
    }


    @Override
    protected void initTitle() {
        setTitle(true, "添加银行卡");
    }

    @Override
    public void initNetLink() {

    }

    public static void actionStart(Context context, int type, BankCardBean cardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("cardBean", cardBean);

        IntentUtil.intentToActivity(context, AddBankCardNumAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        type = bundle.getInt("type");
        cardBean = bundle.getParcelable("cardBean");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card_num;
    }

    @OnClick({R.id.btn_next, R.id.tv_protocol, R.id.tv_support_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The typed number is looked up to get the bank name and code; a missing name is
                // stored as an empty string, while the code is stored exactly as returned,
                // possibly null.
                BankInfoBeanUtil bankInfoBeanUtil = new BankInfoBeanUtil(EditTextUtil.getEditString(editContent));
                String bankName = bankInfoBeanUtil.getBankName();
                String bankCode = bankInfoBeanUtil.getBankCode();
                cardBean.setBankName(bankName == null ? "" : bankName);
                cardBean.setBankCode(bankCode);
                cardBean.setBankAccount(EditTextUtil.getEditString(editContent));

                // Passes the same type on, so the next step keeps the mode chosen by the original
                // caller.
                AddBankCardAct.actionStart(getActivity(), type, cardBean);
                break;
            case R.id.tv_protocol:
                UMGProtocolAct.actionStart(getActivity(), 1);
                break;
            case R.id.tv_support_bank_card:
                // Opens the bank list with selection off, so its rows are for display only here.
                BankListAct.actionStart(getActivity(), false);
                break;
        }
    }

    @Override
    public void onEvent(UMGMessageEvent messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent.getId() == UMGMessageEvent.MY_ADD_BANK_CARD) {
            finish();
        }
    }
}
