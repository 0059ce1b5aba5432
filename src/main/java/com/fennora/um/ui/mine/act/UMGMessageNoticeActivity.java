/*
 * Shows the new-message notice settings screen with two switches, sound and vibration, each preset
 * from the cached MineInfoBean held by MyRongIMUtil. Toggling a switch calls httpUpdateUserSound
 * with type 1 for sound or 2 for vibration, and that method posts just that flag to the server. On
 * success the cached bean and the NIM status-bar notification config are both updated. The
 * config's other flag is taken from the other switch's current state. On error the switch's
 * selection is inverted, and a third row opens the system push settings.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.preference.UserPreferences;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.UMGNotificationsUtils;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.iv.UMGSwitchButton;

import org.json.JSONObject;

public class UMGMessageNoticeActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.sw_sy)
    UMGSwitchButton swSy;
    @BindView(R.id.sw_zd)
    UMGSwitchButton swZd;


    @Override
    protected void initTitle() {
        setTitle(true, "新消息通知");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_message_notice;
    }

    @Override
    public void initViewAndUtil() {

        // The cached bean is read here, so the switches show the last known state kept in
        // MyRongIMUtil rather than the result of a fresh request.
        if (MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isVoiceIsOpen()){
            swSy.setSelected(true);
        } else {
            swSy.setSelected(false);
        }
        swSy.setOnSwitchButtonClick(new UMGSwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean btnstates) {
                httpUpdateUserSound(1, btnstates);
            }
        });

        if (MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isShockIsOpen()){
            swZd.setSelected(true);
        } else {
            swZd.setSelected(false);
        }
        swZd.setOnSwitchButtonClick(new UMGSwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean btnstates) {
                httpUpdateUserSound(2, btnstates);
            }
        });

        findView(R.id.ll_setting_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGNotificationsUtils.openPush(UMGMessageNoticeActivity.this);
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    // type 1: sound, type 2: vibration
    private void httpUpdateUserSound(int type, boolean state){
        UMGMeService.UpdateUserInfoModel model=new UMGMeService.UpdateUserInfoModel();
        if (type==1){
             model.setVoiceIsOpen(state);
        }else if (type==2){
            model.setShockIsOpen(state);
        }
        // Only the model field for the given type is set, so any type other than 1 or 2 posts a
        // model with neither flag set and changes nothing locally on success.
        mHttpTool.httpLoadPostJsonWithString("https://api.chatapp.example:8888//uv1/open/u/updatePersonalXinxi", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject s) {
                if (type==1){
                    MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().setVoiceIsOpen(state);
                    StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                    config.ring = state;
                    // Vibration is read from swZd instead of from the stored config, so the config
                    // written to UserPreferences and NIMClient follows both switches as shown at
                    // this moment.
                    config.vibrate = swZd.isSelected();
                    UserPreferences.setStatusConfig(config);
                    NIMClient.updateStatusBarNotificationConfig(config);
                }else if (type==2){
                    MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().setShockIsOpen(state);
                    StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                    config.ring = swSy.isSelected();
                    config.vibrate = state;
                    UserPreferences.setStatusConfig(config);
                    NIMClient.updateStatusBarNotificationConfig(config);
                }

            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                // revert the switch on failure
                if (type==1){
                    // This inverts the current selection instead of setting it from !state, so
                    // each failed request undoes exactly one toggle.
                    swSy.setSelected(!swSy.isSelected());
                }else if (type==2){
                    swZd.setSelected(!swZd.isSelected());
                }
            }
        });
    }
}
