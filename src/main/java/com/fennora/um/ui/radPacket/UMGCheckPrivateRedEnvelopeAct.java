/*
 * Shows the outcome of a one-to-one red envelope: who sent it, its greeting, whether its single
 * share was claimed, and by whom. initData reads the order number and a cache flag from the launch
 * bundle, initNetLink fetches the detail through RedUtil, and the callback hands the bean to
 * fillView, which paints every view. The footer text opens the user's property page, but fillView
 * disables it when the envelope expired, is still unclaimed, or was claimed by another account.
 * The title's right-hand text opens billing details filtered to the red-packet type.
 */
package com.fennora.um.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGRedDetailBean;
import com.fennora.um.bean.UMGRedUserBean;
import com.fennora.um.m_enum.RealRedStateEnum;
import com.fennora.um.m_enum.UMGBillingDetailTypeEnum;
import com.fennora.um.ui.mine.act.UMGBillingDetailsActivity;
import com.fennora.um.ui.mine.act.UMGMyPropertyActivity;
import com.fennora.um.ui.radPacket.util.RedUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.base.DateUtil;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;

import java.text.ParseException;

import org.json.JSONObject;

/**
 * 查看私聊红包
 */
public class UMGCheckPrivateRedEnvelopeAct extends UMGMyTitleBarActivity {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.iv_send_border)
    ImageView ivSendBorder;
    @BindView(R.id.iv_border)
    ImageView ivBorder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_total)
    TextView tvMsgTotal;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_max)
    TextView ivMax;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.ll_item_check_red_envelope)
    LinearLayout llItemCheckRedEnvelope;
    @BindView(R.id.tv_receiver_money)
    TextView tvReceiverMoney;
    @BindView(R.id.tv_receiver_go_wallet)
    TextView tvReceiverGoWallet;
    /**
     * Built in initViewAndUtil; requestRedDetail calls through it, so that setup must come before
     * initNetLink.
     */
    private RedUtil redUtil;

    /**
     * Filled from the bundle key "redOrderNo" in initData and passed unchanged to either detail
     * request.
     */
    private String redOrderNo;//红包唯一标识

    @Override
    public void initViewAndUtil() {
        setLImageResource(R.drawable.img_white_back);
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        setTitleBarBackgroundColor(R.color.colorE03A3A);
        getRTextView().setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
        hideStatusBar(true);
        redUtil = new RedUtil(getActivity());

        // Hidden because the screen has only the one recipient row, so there is nothing below it
        // to separate.
        viewDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        // The title text is empty; only the right-hand text is set, and the listener below opens
        // billing details with the red-packet type value.
        setTitle(true,"",getString(R.string.checkprivateredenvelope_act_title_right));
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGBillingDetailsActivity.actionStart(UMGCheckPrivateRedEnvelopeAct.this.getActivity(), UMGBillingDetailTypeEnum.RED_PACKET.getValue());
            }
        });
    }



    @Override
    public void initNetLink() {
        requestRedDetail();
    }

    private void requestRedDetail() {
        // The flag only chooses between RedUtil's two fetch methods; both pass null as the second
        // argument and cast the result to UMGRedDetailBean for fillView.
        if(isNotCache){
            redUtil.requestRedDetailNotCache(redOrderNo, null, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    UMGRedDetailBean bean=(UMGRedDetailBean)o;
                    fillView(bean);
                }
            });
        }else {
            redUtil.requestRedDetail(redOrderNo, null, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    UMGRedDetailBean bean=(UMGRedDetailBean)o;
                    fillView(bean);
                }
            });
        }
    }

    /**
     * Read from the bundle key "isNotCache"; actionStart never puts that key, and
     * Bundle.getBoolean defaults to false, so launches through it take the cached request.
     */
    private boolean isNotCache;

    private void fillView(UMGRedDetailBean bean) {
        // A single share cannot be the largest of several, so this marker is always hidden.
        ivMax.setVisibility(View.INVISIBLE);
        //发送人
        MyRongIMUtil.getInstance(this).setCircleImageViewUserIcon(getActivity(),bean.getSendAccid(),imgHead);
        ivSendBorder.setVisibility(View.GONE);
        // The cast and the extension parse sit inside the try, so a null user info or malformed
        // extension JSON is caught and the sender border simply stays hidden.
        NimUserInfo userInfo= (NimUserInfo)NimUIKit.getUserInfoProvider().getUserInfo(bean.getSendAccid());
        try {
            if(!TextUtils.isEmpty(userInfo.getExtension())){
                JSONObject jsonObject=new JSONObject(userInfo.getExtension());
                // optBoolean and optInt fall back to false and 0, so a missing key means no
                // nice-number border.
                boolean isNiceNumbers=jsonObject.optBoolean("isNiceNumbers");
                int niceNumbersLevel=jsonObject.optInt("niceNumbersLevel");
                if(isNiceNumbers){
                    ivSendBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setGrouopLiangImageViewVIP(ivSendBorder,niceNumbersLevel);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(bean.getSendAccid(),tvUserName);
        if(!TextUtils.isEmpty(bean.getRemark())){
            tvContent.setText(bean.getRemark());
        }else{
            tvContent.setText(getString(R.string.text_red_packet_default_message));
        }

        // The expired check comes first: the footer says expired, the amount is hidden and the
        // link is disabled. The recipient branch further down can still replace this text when
        // another account made the claim.
        if(bean.getHongBaoStatus() == RealRedStateEnum.OUT_24HOUR.getValue() ){
            tvReceiverGoWallet.setText("该红包已过期");
            tvReceiverMoney.setVisibility(View.GONE);
            tvReceiverGoWallet.setEnabled(false);
        }else {
            // Not expired and nobody has claimed yet: the footer says pending, the amount is
            // hidden and the footer is disabled.
            if(bean.getList().size()==0){
                tvReceiverGoWallet.setText("红包待领取");
                tvReceiverMoney.setVisibility(View.GONE);
                tvReceiverGoWallet.setEnabled(false);
            }
        }
        // With no claim there is no recipient to show, so the whole row is removed.
        if(bean.getList().size()==0){
            llItemCheckRedEnvelope.setVisibility(View.GONE);
        }

        // The denominator is fixed at 1 because a private envelope has one share; one claim reads
        // "已领取1/1" and none reads "已领取0/1".
        tvMsg.setText("已领取"+bean.getList().size()+"/"+1);

        String otherString="";

        // Only a claimed envelope gets a suffix giving the time from creation to the claim
        // timestamp. If parsing fails, disTimeStr stays empty and the suffix reads just "，被抢完".
        if(bean.getList().size()>0){

            String disTimeStr="";
            try {
                if(bean.getList()!=null && bean.getList().size()>0 && bean.getList().get(0)!=null) {
                    disTimeStr=DateUtil.requestTimeBetween(bean.getCreateTime(),bean.getList().get(0).getSurplusTimestamp());

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            otherString="，"+disTimeStr+"被抢完";
        }

        // The total always shows, for example "共" + formatted amount + "元", followed by the
        // claim-time suffix when there was a claim.
        tvMsgTotal.setText("共"+ DoubleUtil.toFormatString(bean.getAmount())+"元"+otherString);
        //只有一条数据
        if(bean.getList().size()>0){
            UMGRedUserBean itemBean=bean.getList().get(0);
            MyRongIMUtil.getInstance(this).setCircleImageViewUserIcon(getActivity(),itemBean.getAccid(),ivHead);
            MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(itemBean.getAccid(),tvName);
            ivBorder.setVisibility(View.GONE);
            // The claim timestamp is multiplied by 1000 here, so it is taken as seconds and turned
            // into milliseconds for display.
            tvTime.setText(TimeUtil.geDatetime(itemBean.getSurplusTimestamp() * 1000));
            tvNum.setText(DoubleUtil.toFormatString(itemBean.getMoney()));


            // If the current account is the claimant, the footer keeps its text and enabled state
            // and shows the claimed money plus "元". Otherwise the amount is hidden, the footer
            // says it was claimed, and the link is disabled.
            if(itemBean.getAccid().equals(NimUIKit.getAccount())){
                //领取者
                tvReceiverMoney.setText(DoubleUtil.toFormatString(itemBean.getMoney())+"元");
            }else{
                tvReceiverMoney.setVisibility(View.GONE);
                tvReceiverGoWallet.setText("红包已领完");
                tvReceiverGoWallet.setEnabled(false);
            }

            // The recipient's extension is parsed the same way; a nice number colours the name and
            // shows a border for that level, and any failure is caught and leaves the border
            // hidden.
            NimUserInfo userInfo1= (NimUserInfo)NimUIKit.getUserInfoProvider().getUserInfo(itemBean.getAccid());
            try {
                if(!TextUtils.isEmpty(userInfo1.getExtension())){
                    JSONObject jsonObject=new JSONObject(userInfo1.getExtension());
                    boolean isNiceNumbers=jsonObject.optBoolean("isNiceNumbers");
                    int niceNumbersLevel=jsonObject.optInt("niceNumbersLevel");
                    if(isNiceNumbers){
                        ivBorder.setVisibility(View.VISIBLE);
                        CommonUtil.setLabelVIPColor(tvName,niceNumbersLevel);
                        CommonUtil.setLiangBorderVIP(ivBorder,niceNumbersLevel);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }




    }

    @Override
    protected void initData(Bundle params) {
        super.initData(params);
        // params is dereferenced directly, so the activity must be started with a bundle.
        redOrderNo=params.getString("redOrderNo");
        isNotCache=params.getBoolean("isNotCache");
    }

    //跳往红包详情页
    public static void actionStart(Context context, String redOrderNo){
        // Only the order number is put, so a screen opened here reads isNotCache as false.
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo",redOrderNo);
        IntentUtil.intentToActivity(context, UMGCheckPrivateRedEnvelopeAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_check_private_red_envelope;
    }
    /**
     * Disabled states block this handler, because a disabled view does not deliver clicks.
     */
    @OnClick(R.id.tv_receiver_go_wallet)
    public void onViewClicked() {
        UMGMyPropertyActivity.actionStart(getActivity());
    }
}
