/*
 * Shows a special-number exchange-code card and decides from the logged-in account whether it
 * reads as received or sent. bindContentView picks the card background from backgroundResId by
 * level, sets the VIP icon, the code and the expiry date, then compares accid_receive with
 * NimUIKit.getAccount() to choose the status text. onItemClick repeats that comparison: only the
 * receiver gets a one-button dialog pointing to where the coupon can be found, while the sender's
 * taps do nothing. Levels outside the array range fall back to the last background.
 */
package com.fennora.um.ui.session.viewholder;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.dialog.UMGCommonDialog;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.LianghaoExchangeCardAttachment;

/**
 * 靓号兑换码
 */
public class MsgViewHolderLianghaoExchangeCode extends MsgViewHolderBase {

    private RelativeLayout rl_content;
    private ImageView iv_vip;
    private TextView tv_exchangeCode, tv_expireTime, tv_status;

    public MsgViewHolderLianghaoExchangeCode(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        rl_content = view.findViewById(R.id.rl_content);
        iv_vip = view.findViewById(R.id.iv_vip);
        tv_exchangeCode = view.findViewById(R.id.tv_exchangeCode);
        tv_expireTime = view.findViewById(R.id.tv_expireTime);
        tv_status = view.findViewById(R.id.tv_status);
    }

    @Override
    public void bindContentView() {
        LianghaoExchangeCardAttachment attachment = (LianghaoExchangeCardAttachment) this.message.getAttachment();
        int level = attachment.getLevel();
        // 等级超出 1..12 时按 12 处理
        if (level < 1 || level > 12) {
            level = 12;
        }
        // Subtracting one maps levels 1..12 onto indexes 0..11, so level 3 uses list_v3_tick at
        // index 2, and a level of 0 or 15 is clamped to 12 and uses index 11.
        rl_content.setBackgroundResource(backgroundResId[level - 1]);
        // The icon receives the level as stored in the attachment, not the clamped value used for
        // the background.
        CommonUtil.setLiangImageViewVIP(iv_vip, attachment.getLevel());
        tv_exchangeCode.setText("兑换码：" + attachment.getCode());
        // Long.valueOf turns the stored expiry into a Long timestamp, which TimeUtil then formats
        // as year-month-day.
        tv_expireTime.setText("有效期至："+ TimeUtil.getDateString(Long.valueOf(attachment.getExpireTime()), "yyyy-MM-dd"));
        // equals is called on the receiver id, so the attachment must carry a non-null
        // accid_receive or binding throws NullPointerException.
        if (attachment.getAccid_receive().equals(NimUIKit.getAccount())) {
            tv_status.setText("已接收");
        } else {
            tv_status.setText("已赠送");
        }
    }

    @Override
    public void onItemClick() {
        LianghaoExchangeCardAttachment attachment = (LianghaoExchangeCardAttachment) this.message.getAttachment();
        // Anyone other than the receiver leaves without a dialog, which makes the tap a no-op for
        // the sender side.
        if (!attachment.getAccid_receive().equals(NimUIKit.getAccount())) {
            return;
        }

        // The dialog has a single center button whose callback only dismisses it; no navigation
        // happens from here.
        new UMGCommonDialog.Builder(context)
                .strTitle("提示")
                .strMessage("请在我的>抽奖>靓号兑换券页面查收")
                .strCenter("确定")
                .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog()
                .show();
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_lianghao_exchange_code;
    }

    /**
     * Both directions use a transparent background, so the card drawable chosen in bindContentView
     * is what shows.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }


    /**
     * Holds one drawable per level in ascending order; it must keep exactly twelve entries because
     * bindContentView clamps levels to 1..12 and indexes with level - 1.
     */
    public final int[] backgroundResId = {
            R.drawable.list_v1_tick,
            R.drawable.list_v2_tick,
            R.drawable.list_v3_tick,
            R.drawable.list_v4_tick,
            R.drawable.list_v5_tick,
            R.drawable.list_v6_tick,
            R.drawable.list_v7_tick,
            R.drawable.list_v8_tick,
            R.drawable.list_v9_tick,
            R.drawable.list_v10_tick,
            R.drawable.list_v11_tick,
            R.drawable.list_v12_tick,
    };
}
