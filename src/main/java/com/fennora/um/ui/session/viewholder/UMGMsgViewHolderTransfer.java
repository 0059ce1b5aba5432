/*
 * Renders a money-transfer card, on the right for the user's own messages and on the left for
 * others', and opens the transfer detail screen on tap. Completion is remembered per order number
 * in the "TransferId" SharedPreferences. bindContentView records true once the attachment reports
 * RECEIVE_FINISH, and the two show methods read that flag to choose the finished look (with
 * setReceivedType's text) or the pending look (remark or recipient name). Unfinished orders get a
 * second render 200 ms later, which picks up a flag written in the meantime.
 */
package com.fennora.um.ui.session.viewholder;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.m_enum.TransferOrderStatusEnum;
import com.fennora.um.ui.message.act.UMGTransferMsgAct;
import com.fennora.um.ui.session.extension.TransferAttachment;
import com.fennora.um.utils.MoreClickUtils;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.tools.base.SharedPreferencesTool;
import com.velmero.core.common.tools.num.DoubleUtil;

public class UMGMsgViewHolderTransfer extends MsgViewHolderBase {
    LinearLayout rlLeft;
    LinearLayout rlRight;
    TextView tvLeft;
    TextView tvRight;
    TextView tvMoneyLeft;
    TextView tvMoneyRight;
    TextView tvTransferTypeLeft;
    TextView tvTransferTypeRight;


    /**
     * Constructor
     * @param adapter Adapter
     */
    public UMGMsgViewHolderTransfer(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    /**
     * Both bubble backgrounds are transparent; the card drawable set in the show methods supplies
     * the visible background.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void inflateContentView() {
        rlLeft = findViewById(R.id.rl_left);
        rlRight = findViewById(R.id.rl_right);
        tvLeft = findViewById(R.id.tv_name_left);
        tvRight = findViewById(R.id.tv_name_right);
        tvMoneyLeft = findViewById(R.id.tv_money_left);
        tvMoneyRight = findViewById(R.id.tv_money_right);
        tvTransferTypeLeft = findViewById(R.id.tv_transfer_type_left);
        tvTransferTypeRight = findViewById(R.id.tv_transfer_type_right);
    }

    @Override
    public void bindContentView() {
        TransferAttachment transferAttachment = (TransferAttachment) message.getAttachment();
        SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(view.getContext(), "TransferId");
        // This snapshot lets the delayed runnables detect a holder rebound to another message
        // within 200 ms, so they skip drawing this transfer over it.
        final Object boundMessage = message;
        // The flag is only ever set to true here. Once an order is seen finished, it stays
        // finished in this store even if a later attachment reports another status.
        if (transferAttachment.getStatus() == TransferOrderStatusEnum.RECEIVE_FINISH.getValue()){
            sharedPreferencesTool.setParam(transferAttachment.getOrderNo(), true);
        }
        boolean isOver = (boolean) sharedPreferencesTool.getParam(transferAttachment.getOrderNo(), false);
        // isReceivedMessage false means the current user sent the message, so the right card is
        // shown and the left one hidden.
        if (!isReceivedMessage()) {//自己发的
            rlRight.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.GONE);
            tvMoneyRight.setText(DoubleUtil.toFormatString(transferAttachment.getMoney())+"元");
            showRightLayoutView(sharedPreferencesTool, transferAttachment, message.getFromAccount());
            if (!isOver){
                // Handler() binds to the calling thread's Looper, so the retry runs on the thread
                // that called bindContentView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (message != boundMessage) {
                            return;
                        }
                        showRightLayoutView(sharedPreferencesTool, transferAttachment, message.getFromAccount());
                    }
                }, 200);
            }

        }else {//别人发的
            rlRight.setVisibility(View.GONE);
            rlLeft.setVisibility(View.VISIBLE);
            tvMoneyLeft.setText(DoubleUtil.toFormatString(transferAttachment.getMoney())+"元");
            showLeftLayoutView(sharedPreferencesTool, transferAttachment, message.getFromAccount());
            if (!isOver){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (message != boundMessage) {
                            return;
                        }
                        showLeftLayoutView(sharedPreferencesTool, transferAttachment, message.getFromAccount());
                    }
                }, 200);
            }

        }
    }

    private void showRightLayoutView(SharedPreferencesTool sharedPreferencesTool, TransferAttachment transferAttachment, String accid){
        // The flag is read again rather than taken from the caller, so the delayed retry sees
        // updates made after the first bind.
        boolean isOver = (boolean) sharedPreferencesTool.getParam(transferAttachment.getOrderNo(), false);
        if (isOver){
            rlRight.setBackgroundResource(R.drawable.exclusive_s_r);
            setReceivedType(transferAttachment, accid, tvRight);
            // The in-memory attachment is set to status 2 once finished; this is not written back
            // to the preferences store.
            transferAttachment.setStatus(2);
        }else {
            rlRight.setBackgroundResource(R.drawable.exclusive_n_r);
            String remark = transferAttachment.getRemark();
            // A null or empty remark falls back to naming the recipient given by getToAccid.
            if (remark != null&&!remark.equals("")){
                tvRight.setText(remark);
            }else {
                tvRight.setText("转账给“"+ MyRongIMUtil.getInstance(view.getContext())
                        .getUserShowName(transferAttachment.getToAccid()) +"”");
            }
        }
    }

    private void showLeftLayoutView(SharedPreferencesTool sharedPreferencesTool, TransferAttachment transferAttachment, String accid){
        boolean isOver = (boolean) sharedPreferencesTool.getParam(transferAttachment.getOrderNo(), false);
        if (isOver){
            rlLeft.setBackgroundResource(R.drawable.exclusive_s_l);
            setReceivedType(transferAttachment, accid, tvLeft);
            transferAttachment.setStatus(2);
        }else {
            rlLeft.setBackgroundResource(R.drawable.exclusive_n_l);
            String remark = transferAttachment.getRemark();
            if (remark != null&&!remark.equals("")){
                tvLeft.setText(remark);
            }else {
                tvLeft.setText("转账给“"+ MyRongIMUtil.getInstance(view.getContext())
                        .getUserShowName(transferAttachment.getToAccid()) +"”");
            }

        }
    }

    /**
     * accid is the message's sender. When it equals the transfer's from account, the card reads as
     * collected; otherwise it reads as money received.
     */
    private void setReceivedType(TransferAttachment transferAttachment, String accid, TextView textView){
        if (transferAttachment.getFromAccid().equals(accid)){
            textView.setText("已被领取");
        }else {
            textView.setText("已收钱");
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_transfer;
    }

    @Override
    public void onItemClick() {
        // Taps inside the fast-double-click window are ignored, so the detail screen opens once.
        if (!MoreClickUtils.isFastDoubleClick()) {
            TransferAttachment transferAttachment = (TransferAttachment) message.getAttachment();
            UMGTransferMsgAct.actionStart(view.getContext(), transferAttachment);
        }
    }
}
