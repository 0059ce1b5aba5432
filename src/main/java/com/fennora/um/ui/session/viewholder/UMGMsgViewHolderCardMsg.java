/*
 * Displays a shared contact card and, on tap, looks the card's user up on the server to decide
 * which page to open. bindContentView shows the right-hand half for messages this account sent and
 * the left-hand half for received ones, filling head image, name and ID there and hiding the other
 * half. onItemClick posts the card user id as openId, parses the "response" object into
 * UMGSelectFriendListBean and routes: the user's own card opens the user info page, a fan opens
 * the private chat details, and anyone else opens the new-friend details page. The callback reads
 * the attachment from the holder's message at the time the response arrives.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.contact.act.UMGNewFriendInfoAct;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.ui.session.extension.CardMsgAttachment;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.GlideUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

public class UMGMsgViewHolderCardMsg extends MsgViewHolderBase {

    /**
     * The layout holds two mirrored sets of views, one per side; only the set for the current
     * direction is visible after binding.
     */
    LinearLayout llLeft, llBgLeft, llRight, llBgRight;
    ImageView ivHeadLeft, ivHeadRight;
    TextView tvNameLeft, tvNoLeft, tvNameRight, tvNoRight;

    public UMGMsgViewHolderCardMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        llLeft = view.findViewById(R.id.ll_left);
        llBgLeft = view.findViewById(R.id.ll_bg_left);
        ivHeadLeft = view.findViewById(R.id.iv_head_left);
        tvNameLeft = view.findViewById(R.id.tv_name_left);
        tvNoLeft = view.findViewById(R.id.tv_no_left);
        llRight = view.findViewById(R.id.ll_right);
        llBgRight = view.findViewById(R.id.ll_bg_right);
        ivHeadRight = view.findViewById(R.id.iv_head_right);
        tvNameRight = view.findViewById(R.id.tv_name_right);
        tvNoRight = view.findViewById(R.id.tv_no_right);
    }


    @Override
    public void bindContentView() {

        CardMsgAttachment attachment = (CardMsgAttachment) this.message.getAttachment();
        // A message not received by this account is one it sent, so the card goes on the right.
        if (!isReceivedMessage()){
            //发送
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);

            GlideUtil.loadImageAppUrl(view.getContext(), attachment.getCardUserHead(), ivHeadRight);
            // A null name is shown as empty text instead of the string "null".
            tvNameRight.setText(attachment.getCardUserName()!=null?attachment.getCardUserName():"");
            // A null card number leaves just "ID:"; a number of 123 gives "ID:123".
            tvNoRight.setText("ID:"+(attachment.getCardUserNo()!=null?attachment.getCardUserNo():""));

        }else {
            //接受
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);

            GlideUtil.loadImageAppUrl(view.getContext(), attachment.getCardUserHead(), ivHeadLeft);
            tvNameLeft.setText(attachment.getCardUserName()!=null?attachment.getCardUserName():"");
            tvNoLeft.setText("ID:"+(attachment.getCardUserNo()!=null?attachment.getCardUserNo():""));
        }
    }

    @Override
    public void onItemClick() {
        CardMsgAttachment attachment = (CardMsgAttachment) this.message.getAttachment();


        // The request body is the model's toString() output, carrying the card user's id as
        // openId.
        UMGFriendsService.FriendsAtOpenIdModel friendsAtOpenIdModel = new UMGFriendsService.FriendsAtOpenIdModel();
        friendsAtOpenIdModel.openId = attachment.getCardUserId();

        // The request runs with the application context, so it does not hold the chat screen's
        // context.
        HttpTool.getInstance(MyApplication.getInstance()).
                httpLoadPostJsonWithString("https://api.messenger.example:8888/uv1/open/u/friends/getFriendsAtOpenId", friendsAtOpenIdModel.toString(), new SEResultListener(MyApplication.getInstance()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // The lookup result is read from the "response" field of the returned
                        // JSON.
                        final UMGSelectFriendListBean bean = GsonUtil.gsonToBean(jsonObject.optJSONObject("response"),UMGSelectFriendListBean.class);

                        // Re-read from this.message when the response arrives, so it reflects
                        // whatever message the holder is bound to at that moment.
                        CardMsgAttachment attachment = (CardMsgAttachment) UMGMsgViewHolderCardMsg.this.message.getAttachment();
                        // The card's number from the attachment is copied into the bean, so the
                        // page opened below shows that number.
                        bean.setSyNumber(attachment.getCardUserNo());
                        // Requires a non-null card user id; a card showing the logged-in account
                        // routes to the own-profile page regardless of fan status.
                        if (attachment.getCardUserId().equals(NimUIKit.getAccount())){
                            //自己
                            UMGFriendBean friendBean = bean.getFriendBean();
                            UMGUserInfoAct.actionStart(UMGMsgViewHolderCardMsg.this.view.getContext(), friendBean);
                        }else {
                            // Only for other users: fans go straight to private chat details,
                            // while everyone else gets the add-friend flow.
                            if(bean.isFans()){
                                //是粉丝则进入私聊详情
                                UMGPrivateChatDetailsAct.actionStart(UMGMsgViewHolderCardMsg.this.context, attachment.getCardUserId(), true);
                            } else {
                                //否则跳转到新朋友详情
                                final UMGAddFriendInfoBean addFriendInfoBean = bean.getAddFriendInfoBean();
                                UMGNewFriendInfoAct.actionStart(UMGMsgViewHolderCardMsg.this.context, addFriendInfoBean);
                            }
                        }

                    }
                });




    }


    /**
     * Both sides share one layout; bindContentView chooses which half is visible.
     */
    @Override
    public int getContentResId() {
        return R.layout.layout_card_msg;
    }


    /**
     * Both directions are transparent, so only the card's own layout backgrounds show.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}
