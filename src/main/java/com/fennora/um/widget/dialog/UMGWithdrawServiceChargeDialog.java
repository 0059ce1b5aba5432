/*
 * Shows a withdrawal fee breakdown and collects a payment password. initDialog builds the dialog
 * and caches every text view, setData fills them from a UMGWithdrawServiceChargeBean, and the
 * right button submits the trimmed password. The class's own dismiss closes the dialog, calls
 * closeReciprocal on its UMGLoginUtil and clears the password. Both buttons go through it, so
 * callers should close the dialog the same way rather than through getDialog().
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennora.um.R;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.bean.UMGWithdrawServiceChargeBean;
import com.velmero.core.common.tools.base.StringUtil;
import com.norvilia.newui.widget.dialog.UMGCustomDialog;

/**
 * 提现服务费弹窗
 */
public class UMGWithdrawServiceChargeDialog {
    private Context mContext;
    private OnWithdrawServiceChargeDialogListener mListener;
    private UMGCustomDialog mCustomDialog;
    private TextView tvWithdrawAmount;
    private TextView tvIntoAccountUsdt;
    private TextView tvServiceTariffing;
    private TextView tvFixedServiceCharge;
    private TextView tvServiceCharge;
    private EditText etPayPsw;
    private TextView tvIntoAccountUm;
    /**
     * Created with the dialog's context in the constructor. Its only use is the closeReciprocal
     * call in dismiss.
     */
    private UMGLoginUtil mUmgLoginUtil;

    public UMGWithdrawServiceChargeDialog(Context context, OnWithdrawServiceChargeDialogListener listener) {
        mContext = context;
        mListener = listener;
        mUmgLoginUtil = new UMGLoginUtil(mContext);
        initDialog();
    }

    private void initDialog() {
        mCustomDialog = new UMGCustomDialog.Builder(mContext)
                .view(R.layout.dialog_withdraw_service_charge)
                .gravity(UMGCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trimmed before the check and before sending, so "  12 " is submitted as
                        // "12", and input of only spaces counts as empty.
                        String payPsw = etPayPsw.getText().toString().trim();
                        if (!TextUtils.isEmpty(payPsw)) {
                            // onRight runs before the field is cleared and the dialog is closed.
                            mListener.onRight(payPsw);
                            etPayPsw.setText("");
                            // Resolves to this class's dismiss, since View.OnClickListener has
                            // none. That is what also triggers closeReciprocal.
                            dismiss();
                        } else {
                            // An empty password keeps the dialog open and only shows the
                            // enter-password toast.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.string_enter_pay_psw), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).viewOnclick(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onLeft();
                        dismiss();
                    }
                }).build();

        View mRootView = mCustomDialog.getRootView();
        tvWithdrawAmount = (TextView) mRootView.findViewById(R.id.tv_withdraw_amount);
        tvIntoAccountUsdt = (TextView) mRootView.findViewById(R.id.tv_into_account_usdt);
        tvServiceTariffing = (TextView) mRootView.findViewById(R.id.tv_service_tariffing);
        tvFixedServiceCharge = (TextView) mRootView.findViewById(R.id.tv_fixed_service_charge);
        tvServiceCharge = (TextView) mRootView.findViewById(R.id.tv_service_charge);
        etPayPsw = (EditText) mRootView.findViewById(R.id.et_pay_psw);
        tvIntoAccountUm = (TextView) mRootView.findViewById(R.id.tv_into_account_um);
    }

    public void setData(UMGWithdrawServiceChargeBean bean) {
        // Every amount line appends 元 except the USDT line, which uses the threeToString
        // formatter.
        tvWithdrawAmount.setText(StringUtil.doubleToString(bean.getAmount()) + "元");
        tvIntoAccountUsdt.setText(StringUtil.threeToString(bean.getActualAmountUsdt())  + "USDT");
        // The rate is scaled by 100 before formatting, so a commissionRate of 0.015 becomes 1.5
        // and is shown with a % sign.
        tvServiceTariffing.setText(StringUtil.doubleToString(bean.getCommissionRate() * 100) + "%");
        tvFixedServiceCharge.setText(StringUtil.doubleToString(bean.getFixedFee()) + "元");
        tvServiceCharge.setText(StringUtil.doubleToString(bean.getCommissionFee()) + "元");
        tvIntoAccountUm.setText(StringUtil.doubleToString(bean.getActualAmount()) + "元");
    }

    /**
     * Clears the password after closing, so a dialog that is shown again never shows the previous
     * entry.
     */
    public void dismiss() {
        mCustomDialog.dismiss();
        mUmgLoginUtil.closeReciprocal();
        etPayPsw.setText("");
    }

    public Dialog getDialog() {
        return mCustomDialog;
    }

    public interface OnWithdrawServiceChargeDialogListener {

        void onRight(String payPsw);

        void onLeft();
    }

}
