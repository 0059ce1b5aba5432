/*
 * Shows a contact card for a person given either as an add-friend bean or as a group member bean,
 * and lets the user send a friend request or edit a remark for them. A static actionStart overload
 * packs the bean into the Bundle under a fixed key, and initData reads the same keys back.
 * initViewAndUtil then fills the avatar, name and number, and hides the add button when isNotAdd
 * is set. Wherever both beans could be present, the add-friend bean takes precedence. A stored
 * remark replaces the plain name, and an UPDATE_REMARK event refreshes it while the screen is
 * open.
 */
package com.fennora.um.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.bean.UMGGroupModuleInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.act.UMGApplicationVerificationAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.widget.imageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UMGNewFriendInfoAct extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvNo;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    private UMGAddFriendInfoBean bean;
    /**
     * True hides the add button; it comes from the extra, which is false when absent, and loadView
     * forces it true when the person has no number.
     */
    private boolean isNotAdd = false;
    private UMGGroupModuleInfoBean mGroupBean;

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_friend_info_new;
    }

    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        // These keys must match the ones the actionStart overloads write; a bean missing under its
        // key is read back as null.
        this.bean = extras.getParcelable("AddFriendInfoBean");
        this.isNotAdd = extras.getBoolean("isNotAdd");
        // Null when the screen was started through an add-friend overload, which leaves loadView
        // on the bean branch.
        this.mGroupBean = (UMGGroupModuleInfoBean) extras.getSerializable("UMGGroupModuleInfoBean");
    }

    @Override
    public void initViewAndUtil() {
        // loadView must run first because it can set isNotAdd; for a person with an empty number
        // the flag turns true there and the next line hides the button.
        loadView();
        if (isNotAdd) {
            btnAddFriend.setVisibility(View.GONE);
        }
    }

    private void loadView() {
        if (bean != null) {
            GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);

            // A stored remark wins over the nick: a remark of "Bob" shows Bob, while an empty
            // remark falls back to getNick.
            String remarks = MyRongIMUtil.getInstance(this).getRemarks(bean.getUserAccid());
            if (!StringUtil.isEmpty(remarks)) {
                tvNickname.setText(remarks);
            } else {
                tvNickname.setText(bean.getNick());
            }

            // An empty number is masked as "******" and also blocks adding, since there is no
            // number to send a request to.
            tvNo.setText(StringUtil.isEmpty(bean.getSyNumber()) ? "******" : bean.getSyNumber());
            if (StringUtil.isEmpty(bean.getSyNumber())) {
                isNotAdd = true;
            }
        } else if (mGroupBean != null) {
            GlideUtil.loadImageAppUrl(getActivity(), mGroupBean.getUserPicture(), ivHead);

            String remarks = MyRongIMUtil.getInstance(this).getRemarks(mGroupBean.getOpenId());
            if (!StringUtil.isEmpty(remarks)) {
                tvNickname.setText(remarks);
            } else {
                tvNickname.setText(mGroupBean.getName());
            }

            String openNumber = mGroupBean.getOpenNumber();

            if (StringUtil.isEmpty(openNumber)) {
                isNotAdd = true;
                tvNo.setText("******");
            } else {
                // Unlike the bean branch, this branch also resets the flag to false when a number
                // exists, overriding a true value from the extras.
                isNotAdd = false;
                tvNo.setText(openNumber);
            }

        }
    }

    @Override
    protected void initTitle() {
        // The right-side title action opens the remark editor for the shown person.
        setTitle(true, "", "备注");
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // The editor is keyed by the user account id for the add-friend bean and by
                    // openId for a group member.
                    UMGAlterRemarkAct.actionStart(getActivity(), bean.getUserAccid());
                } else if (mGroupBean != null) {
                    UMGAlterRemarkAct.actionStart(getActivity(), mGroupBean.getOpenId());
                }
            }
        });

    }

    @Override
    public void initNetLink() {

    }


    /**
     * 开启
     *
     * @param context
     */
    public static void actionStart(Context context, UMGGroupModuleInfoBean bean) {
        Bundle bundle = new Bundle();
        // Group members travel as Serializable, while add-friend beans use Parcelable under a
        // different key.
        bundle.putSerializable("UMGGroupModuleInfoBean", bean);
        IntentUtil.intentToActivity(context, UMGNewFriendInfoAct.class, bundle);
    }

    /**
     * 开启
     *
     * @param context
     */
    public static void actionStart(Context context, UMGAddFriendInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddFriendInfoBean", bean);
        IntentUtil.intentToActivity(context, UMGNewFriendInfoAct.class, bundle);
    }

    /**
     * 开启
     *
     * @param context
     */
    public static void actionStart(Context context, UMGAddFriendInfoBean bean, boolean isNotAdd) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddFriendInfoBean", bean);
        bundle.putBoolean("isNotAdd", isNotAdd);
        IntentUtil.intentToActivity(context, UMGNewFriendInfoAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_add_friend)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_friend) {
            if (bean != null) {
                // The request screen receives the displayed number: getSyNumber for the add-friend
                // bean and getOpenNumber for a group member.
                UMGApplicationVerificationAct.actionStart(getActivity(), bean.getSyNumber());
            } else if (mGroupBean != null) {
                UMGApplicationVerificationAct.actionStart(getActivity(), mGroupBean.getOpenNumber());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // The message array carries the target id at index 0 and the new remark at index 1. The
        // update applies only on the add-friend path and only when the id matches the shown
        // account; a group member card ignores these events.
        if (event.getId() == UMGMessageEvent.UPDATE_REMARK) {
            String openId = (String) event.getMessage()[0];
            String remarks = (String) event.getMessage()[1];
            if (bean != null && openId.equals(bean.getUserAccid())) {
                bean.setRemark(remarks);
                tvNickname.setText(remarks);
            }
        }
    }
}
