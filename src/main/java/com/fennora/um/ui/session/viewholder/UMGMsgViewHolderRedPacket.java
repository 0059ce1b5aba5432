/*
 * Renders a red-packet chat message in one of two mirrored layouts and routes taps to a claim
 * dialog or a detail screen. bindContentView uses the right-hand views for messages the current
 * account sent and the left-hand views for received ones, sets the title and type label, then
 * hands off to showRightLayoutView or showLeftLayoutView. Those read per-packet flags from the
 * "RedEnvelopeId" preferences store, keyed by the order number, and apply them in a fixed order so
 * later states overwrite earlier ones. A packet whose order-number time differs from the message
 * time by more than mTimeOut is drawn in an exception style. onItemClick and the left layout share
 * the same recipient test, isOrientation.
 */
package com.fennora.um.ui.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.fennora.um.R;
import com.fennora.um.m_enum.RedModeEnum;
import com.fennora.um.ui.radPacket.UMGCheckGroupRedEnvelopeAct;
import com.fennora.um.ui.session.extension.RedPacketAttachment;
import com.fennora.um.utils.MoreClickUtils;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGRedEnvelopeDialog;
import com.velmero.core.common.tools.base.ColorUtil;
import com.velmero.core.common.tools.base.SharedPreferencesTool;

public class UMGMsgViewHolderRedPacket extends MsgViewHolderBase {

    /**
     * Every view comes as a left/right pair, and only the pair matching the message direction is
     * made visible on each bind.
     */
    LinearLayout rlLeft, rlRight;
    TextView tvLeft, tvRight, tvStatusLeft, tvStatusRight, tvRedTypeLeft, tvRedTypeRight, tvRedUserNameLeft, tvRedUserNameRight,
    tvLeftException, tvRightException, tvAmountLeft, tvAmountRight;
    ImageView ivLeft, ivRight, ivDenglongLeft, ivdenglongRight, ivTuLeft, ivTuRight;
    LinearLayout llBgLeft, llBgRight;
    RelativeLayout rlLeftBottom, rlRightBottom;
    /**
     * Allowed gap in milliseconds between the message time and the time decoded from the order
     * number; a larger gap marks the packet as an exception.
     */
    private static final int mTimeOut= 5000;

    public UMGMsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_item;
    }

    @Override
    public void inflateContentView() {
        rlLeft = findViewById(R.id.rl_left);
        rlRight = findViewById(R.id.rl_right);
        tvLeft = findViewById(R.id.tv_name_left);
        tvRight = findViewById(R.id.tv_name_right);
        tvStatusLeft = findViewById(R.id.tv_status_left);
        tvStatusRight = findViewById(R.id.tv_status_right);
        llBgLeft = findViewById(R.id.ll_bg_left);
        llBgRight = findViewById(R.id.ll_bg_right);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        tvRedTypeLeft = findViewById(R.id.tv_red_type_left);
        tvRedTypeRight = findViewById(R.id.tv_red_type_right);
        tvRedUserNameLeft = findViewById(R.id.tv_red_user_name_left);
        tvRedUserNameRight = findViewById(R.id.tv_red_user_name_right);
        rlLeftBottom = findViewById(R.id.rl_left_bottom);
        tvLeftException = findViewById(R.id.tv_left_exception);
        rlRightBottom = findViewById(R.id.rl_right_bottom);
        tvRightException = findViewById(R.id.tv_right_exception);
        tvAmountLeft = findViewById(R.id.tv_amount_left);
        tvAmountRight = findViewById(R.id.tv_amount_right);
        ivDenglongLeft = findViewById(R.id.iv_denglong_left);
        ivdenglongRight = findViewById(R.id.iv_denglong_right);
        ivTuLeft = findViewById(R.id.iv_tu_left);
        ivTuRight = findViewById(R.id.iv_tu_right);
    }

    @Override
    public void bindContentView() {
        // The cast assumes the adapter routes only messages with a RedPacketAttachment to this
        // holder.
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // The store is opened on every bind; the tip holder writes the claimed flag into the same
        // store under the bare order number.
        SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(view.getContext(), "RedEnvelopeId");
        // Both date labels are set here; for a packet with a single named recipient, the
        // directional branch later replaces the visible one with a time that includes seconds.
        tvRedUserNameRight.setText(TimeUtil.geDatetime(message.getTime()));
        tvRedUserNameLeft.setText(TimeUtil.geDatetime(message.getTime()));
        //判断是否是过期数据
        boolean isException = false;
        // The first two characters of the order number are dropped and the rest is parsed as a
        // decimal id. For example, a message time of 10000 and a decoded time of 4000 differ by
        // 6000, which is over 5000, so the packet is an exception; a difference of 3000 is not.
        if (Math.abs(message.getTime() - analysisId(Long.parseLong(attachment.getRedOrderNo().substring(2)))) > UMGMsgViewHolderRedPacket.mTimeOut) {
            isException = true;
        }
        // A message that was not received was sent by the current account, so it uses the
        // right-hand views.
        if (!isReceivedMessage()) {
            rlRight.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.GONE);
            // The decoration images are toggled on every bind because the holder's views are
            // reused for other messages.
            ivdenglongRight.setVisibility(View.VISIBLE);
            ivTuRight.setVisibility(View.VISIBLE);
            ivDenglongLeft.setVisibility(View.GONE);
            ivTuLeft.setVisibility(View.GONE);
            // A null or empty name falls back to the default message string resource.
            if (!TextUtils.isEmpty(attachment.getName())) {
                tvRight.setText(attachment.getName());
            } else {
                tvRight.setText(view.getContext().getString(R.string.text_red_packet_default_message));
            }
            //设置红包类型
            if (attachment.getMode() == RedModeEnum.NORMAL.getValue()) {
                tvRedTypeRight.setText("零钱红包");
                ivRight.setBackgroundResource(R.drawable.redenvelope_s);
            } else if (attachment.getMode() == RedModeEnum.LUCKY.getValue()) {
                tvRedTypeRight.setText("零钱红包");
                ivRight.setBackgroundResource(R.drawable.redenvelope_s);
            } else {
                tvRedTypeRight.setText("专属红包");
                ivRight.setBackgroundResource(R.drawable.redenvelope_p);
            }
            // isException is passed through so the exception style can be applied last, over every
            // other state.
            showRightLayoutView(sharedPreferencesTool, attachment, isException);
        } else {
            rlRight.setVisibility(View.GONE);
            rlLeft.setVisibility(View.VISIBLE);
            ivdenglongRight.setVisibility(View.GONE);
            ivTuRight.setVisibility(View.GONE);
            ivDenglongLeft.setVisibility(View.VISIBLE);
            ivTuLeft.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(attachment.getName())) {
                tvLeft.setText(attachment.getName());
            } else {
                tvLeft.setText(view.getContext().getString(R.string.text_red_packet_default_message));
            }
            //设置红包类型
            if (attachment.getMode() == RedModeEnum.NORMAL.getValue()) {
                tvRedTypeLeft.setText("零钱红包");
                ivLeft.setBackgroundResource(R.drawable.redenvelope_s);
            } else if (attachment.getMode() == RedModeEnum.LUCKY.getValue()) {
                tvRedTypeLeft.setText("零钱红包");
                ivLeft.setBackgroundResource(R.drawable.redenvelope_s);
            } else {
                tvRedTypeLeft.setText("专属红包");
                ivLeft.setBackgroundResource(R.drawable.redenvelope_p);
            }
            showLeftLayoutView(sharedPreferencesTool, attachment, isException);
        }
    }

    @Override
    protected int leftBackground() {
        // Both sides return a transparent colour, so the backgrounds this class sets on rlLeft and
        // rlRight are what show.
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    /**
     * 自己是否可以领取专属红包
     */
    private boolean isOrientation(RedPacketAttachment attachment){
        // The recipient list is split on commas and compared by exact equality without trimming.
        // With account "b", "a,b" gives true but "a, b" gives false because " b" keeps its space;
        // a null list gives false.
        if (attachment.getAccids() != null) {
            String[] arr = attachment.getAccids().split(",");
            for (String str : arr) {
                if (str.equals(NimUIKit.getAccount())) {
                    return true;
                }
            }
            return false;
        }else {
            return false;
        }
    }

    /**
     * Applies states in order: default, claimed, expired (only if unclaimed), ended, directional,
     * exception. Each later step overwrites background, text and colours from earlier ones, so
     * moving a step changes which state wins when several flags are set.
     */
    private void showLeftLayoutView(SharedPreferencesTool sharedPreferencesTool,RedPacketAttachment attachment,boolean isException){
        // Resets visibility to the default first, since a reused view may still carry a previous
        // message's hidden bottom row or exception text.
        rlLeftBottom.setVisibility(View.VISIBLE);
        tvLeftException.setVisibility(View.GONE);
        tvAmountLeft.setVisibility(View.VISIBLE);
        // The amount is shown with a currency suffix and is hidden later if the packet is claimed,
        // ended, or not claimable by this account.
        tvAmountLeft.setText(attachment.getAmount()+"元");
       String redId = attachment.getRedOrderNo();
        // A missing key reads as false, meaning unclaimed.
        boolean isReceive =  (boolean) sharedPreferencesTool.getParam(redId,false);
        //红包是否已经领取过了
        if(isReceive){
            ColorUtil.setTextColor(tvLeft, R.color.colorEEEEEE);
            rlLeft.setBackgroundResource(R.drawable.hb_l_used);
            ColorUtil.setTextColor(tvStatusLeft, R.color.colorEEEEEE);
            tvStatusLeft.setText("已领取");
            // On this side, claiming hides the amount; the right-hand side keeps it visible.
            tvAmountLeft.setVisibility(View.GONE);
        }else {
            ColorUtil.setTextColor(tvLeft, R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_l_bg);
            ColorUtil.setTextColor(tvStatusLeft, R.color.white);
            tvStatusLeft.setText("领取红包");
        }
        // The expired flag only takes effect while unclaimed, but the ended flag applies even to a
        // claimed packet.
        boolean isTimeOut = (boolean)sharedPreferencesTool.getParam("timeOut"+redId,false);
        boolean isReceiveEnd = (boolean)sharedPreferencesTool.getParam("receive_end"+redId,false);
        //判断红包是否已经过期
        if(isTimeOut && !isReceive){
            ColorUtil.setTextColor(tvLeft, R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_l_used);
            tvStatusLeft.setText("红包已过期");
        }
        //判断领取红包是否已超过红包个数
        if(isReceiveEnd){
            ColorUtil.setTextColor(tvLeft, R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_l_used);
            tvStatusLeft.setText(tvStatusLeft.getContext().getString(R.string.text_red_package_end));
            tvAmountLeft.setVisibility(View.GONE);
        }
        //设置专属红包
        if(attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue()) {
           // An account not in the recipient list gets the exclusive "cannot claim" style, which
           // replaces any status set above.
           if(!isOrientation(attachment)){
               ColorUtil.setTextColor(tvLeft, R.color.white);
               rlLeft.setBackgroundResource(R.drawable.exclusive_s_l);
               tvStatusLeft.setText("无法领取定向红包");
               ColorUtil.setTextColor(tvStatusLeft, R.color.white);
               tvAmountLeft.setVisibility(View.GONE);
           }else {
               ColorUtil.setTextColor(tvLeft, R.color.colorFFEFB6);
               ColorUtil.setTextColor(tvStatusLeft, R.color.white);
               if(isReceive){
                   rlLeft.setBackgroundResource(R.drawable.exclusive_s_l);
               }else {
                   rlLeft.setBackgroundResource(R.drawable.exclusive_n_l);
               }
           }
            // A null recipient list throws from split inside this try and is only logged, so the
            // type label set in bindContentView stays.
            try {
                String[] arr = attachment.getAccids().split(",");
                // Only a single-recipient packet gets a personalised label and the
                // seconds-precision time; with several recipients the generic label remains.
                if(arr.length == 1) {
                    try {
                        String accid = arr[0];
                        if (accid.equals(NimUIKit.getAccount())) {
                            tvRedTypeLeft.setText("你的专属红包 ");
                        } else {
                            // The display name is resolved asynchronously and written into
                            // tvRedTypeLeft through the "%s" pattern, so the previous label shows
                            // until it arrives.
                            MyRongIMUtil.getInstance(view.getContext()).getUserShowNameAsync(accid, tvRedTypeLeft, "%s的专属红包", 5);
                        }
                        tvRedUserNameLeft.setText(TimeUtil.geDatetimeHMS(message.getTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Checked last so the exception background and white text override every earlier state;
        // the bottom row is swapped for the exception text.
        if(isException){
            rlLeftBottom.setVisibility(View.GONE);
            tvLeftException.setVisibility(View.VISIBLE);
            ColorUtil.setTextColor(tvLeft, R.color.white);
            ColorUtil.setTextColor(tvStatusLeft, R.color.white);
            rlLeft.setBackgroundResource(R.drawable.hb_exc_left);
        }
    }

    /**
     * Mirrors showLeftLayoutView with three differences: unclaimed text stays colorEEEEEE, a
     * claimed packet keeps its amount visible, and the directional style is applied without
     * isOrientation, because the viewer is the sender.
     */
    private void showRightLayoutView(SharedPreferencesTool sharedPreferencesTool,RedPacketAttachment attachment,boolean isException){
        rlRightBottom.setVisibility(View.VISIBLE);
        tvRightException.setVisibility(View.GONE);
        tvAmountRight.setVisibility(View.VISIBLE);
        tvAmountRight.setText(attachment.getAmount()+"元");
        String redId = attachment.getRedOrderNo();
        boolean isReceive =  (boolean) sharedPreferencesTool.getParam(redId,false);
        //红包是否已经领取过了
         if(isReceive){
            ColorUtil.setTextColor(tvRight, R.color.colorEEEEEE);
            rlRight.setBackgroundResource(R.drawable.hb_r_used);
            ColorUtil.setTextColor(tvStatusRight, R.color.colorEEEEEE);
            tvStatusRight.setText("已领取");
        }else {
            ColorUtil.setTextColor(tvRight, R.color.colorEEEEEE);
            rlRight.setBackgroundResource(R.drawable.hb_r_bg);
            ColorUtil.setTextColor(tvStatusRight, R.color.colorEEEEEE);
            tvStatusRight.setText("领取红包");
        }
        boolean isTimeOut = (boolean)sharedPreferencesTool.getParam("timeOut"+redId,false);
        //判断红包是否已经过期
        if(isTimeOut && !isReceive){
            ColorUtil.setTextColor(tvRight, R.color.white);
            rlRight.setBackgroundResource(R.drawable.hb_r_used);
            tvStatusRight.setText("红包已过期");
        }
        //判断领取红包是否已超过领取个数
        boolean isReceiveEnd = (boolean)sharedPreferencesTool.getParam("receive_end"+redId,false);
        if(isReceiveEnd){
            ColorUtil.setTextColor(tvRight, R.color.white);
            rlRight.setBackgroundResource(R.drawable.hb_r_used);
            tvStatusRight.setText(tvStatusRight.getContext().getString(R.string.text_red_package_end));
            tvAmountRight.setVisibility(View.GONE);
        }
        //设置专属红包
        if(attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue()) {
            // The sender always sees the exclusive styling, chosen only by whether the claimed
            // flag is set.
            ColorUtil.setTextColor(tvRight, R.color.colorFFEFB6);
            ColorUtil.setTextColor(tvStatusRight, R.color.white);
            if(isReceive){
                rlRight.setBackgroundResource(R.drawable.exclusive_s_r);
            }else {
                rlRight.setBackgroundResource(R.drawable.exclusive_n_r);
            }
            try {
                String[] arr = attachment.getAccids().split(",");
                if (arr.length == 1) {
                    try {
                        String accid = arr[0];
                        if (accid.equals(NimUIKit.getAccount())) {
                            tvRedTypeRight.setText("你的专属红包 ");

                        } else {
                            MyRongIMUtil.getInstance(view.getContext()).getUserShowNameAsync(accid, tvRedTypeRight, "%s的专属红包", 5);
                        }
                        tvRedUserNameRight.setText(TimeUtil.geDatetimeHMS(message.getTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(isException){
            rlRightBottom.setVisibility(View.GONE);
            tvRightException.setVisibility(View.VISIBLE);
            ColorUtil.setTextColor(tvRight, R.color.white);
            ColorUtil.setTextColor(tvStatusRight, R.color.white);
            rlRight.setBackgroundResource(R.drawable.hb_exc_right);
        }
    }

    @Override
    public void onItemClick() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // isFastDoubleClick drops rapid repeat taps, so the dialog or activity is not opened
        // twice.
        if (!MoreClickUtils.isFastDoubleClick()) {
            if (!isReceivedMessage()) {
                //自己发出的红包
                if(attachment.getMode() != RedModeEnum.DIRECTIONAL.getValue()) {
                    // The sender can open the claim dialog on their own non-directional packet.
                    showRedDialog(view, attachment);
                }else {
                    //自己发出的专属红包，查看领取详情
                    String redOrderNo = attachment.getRedOrderNo();
                    // For their own directional packet, the sender gets the group detail screen,
                    // looked up by order number, instead of a claim dialog.
                    UMGCheckGroupRedEnvelopeAct.actionStart(view.getContext(),redOrderNo);
                }
            }else {
                showRedDialog(view, attachment);
            }
        }
    }

    /**
     * 显示领取红包弹窗
     */
    private void showRedDialog(View view,RedPacketAttachment attachment){
        // A directional packet opens the dialog only for listed recipients; for anyone else the
        // tap does nothing.
        if (attachment.getMode() == RedModeEnum.DIRECTIONAL.getValue()) {
            if(isOrientation(attachment)) {
                new UMGRedEnvelopeDialog(view.getContext()).showDialog(attachment, message.getSessionId(), message.getSessionType());
            }
        } else {
            new UMGRedEnvelopeDialog(view.getContext()).showDialog(attachment, message.getSessionId(), message.getSessionType());
        }
    }

    /**
     * 从红包单号中解析出生成时间
     */
    private long analysisId(long byId) {
        // Shifts out the low 22 bits, keeps the next 41 bits with the mask and adds the fixed
        // offset. For example, byId = 5L << 22 gives 5 + 1288834974657 = 1288834974662.
        return ((byId >> 22) & 0x1ffffffffffL) + 1288834974657L;
    }
}
