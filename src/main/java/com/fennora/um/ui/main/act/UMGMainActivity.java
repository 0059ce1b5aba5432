package com.fennora.um.ui.main.act;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.change.UIConfig;
import com.fennora.um.ui.main.reminder.ReminderManager;
import com.fennora.um.ui.main.reminder.ReminderSettings;
import com.velmero.core.common.tools.utils.FgmSwitchUtil;

/**
 * 主界面: 底部导航栏的页签来自 UIConfig (DataConfig.turnToMain 按个人配置选好), 切换对应的 fragment
 */
public class UMGMainActivity extends UMGMyTitleBarActivity implements ReminderManager.UnreadNumChangedCallback {
    private static final String KEY_MINE_INFO = "mineInfo";
    private static final String KEY_CHECK_H5 = "isCheckH5";

    private LinearLayout llGuide;
    private FgmSwitchUtil fgmSwitchUtil;
    private Fragment[] fragments;
    private TextView[] tabs;
    private int currentIndex = -1;
    private int unreadNum;

    public static void actionStart(Context context, UMGMineInfoBean mineInfoBean, boolean isCheckH5) {
        Intent intent = new Intent(context, UMGMainActivity.class);
        intent.putExtra(KEY_MINE_INFO, mineInfoBean);
        intent.putExtra(KEY_CHECK_H5, isCheckH5);
        context.startActivity(intent);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        llGuide = findViewById(R.id.ll_guide);
        fgmSwitchUtil = new FgmSwitchUtil(this, R.id.fl_main_content);
        fragments = new Fragment[UIConfig.GUIDE_FGM.length];
        tabs = new TextView[UIConfig.GUIDE_FGM.length];
        for (int i = 0; i < UIConfig.GUIDE_FGM.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(12);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            llGuide.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        selectTab(UIConfig.DEFAULT_INDEX);
    }

    @Override
    public void initNetLink() {
    }

    private void selectTab(int index) {
        if (fragments[index] == null) {
            try {
                fragments[index] = (Fragment) UIConfig.GUIDE_FGM[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        fgmSwitchUtil.showFragment(fragments[index]);
        currentIndex = index;
        if (index == UIConfig.MESSAGE_INDEX) {
            postEvent(UMGMessageEvent.CLICK_MESSAGE_FGM);
        }
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == currentIndex;
            String name = UIConfig.GUIDE_NAME[i];
            if (i == UIConfig.MESSAGE_INDEX && unreadNum > 0) {
                name += "(" + ReminderSettings.unreadMessageShowRule(unreadNum) + ")";
            }
            tabs[i].setText(name);
            tabs[i].setTextColor(ContextCompat.getColor(this, selected ? UIConfig.GUIDE_SELECT_TEXT_COLOR : UIConfig.GUIDE_NORMAL_TEXT_COLOR));
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, selected ? UIConfig.GUIDE_SELECT_ICON[i] : UIConfig.GUIDE_NORMAL_ICON[i], 0, 0);
        }
    }

    @Override
    public void onUnreadNumChanged(int unreadNum) {
        this.unreadNum = unreadNum;
        refreshTabs();
    }

    @Override
    public void onEventCallBack(UMGMessageEvent event) {
        if (event.getId() == UMGMessageEvent.HIDE_LL_GUIDE_LAYOUT) {
            llGuide.setVisibility(View.GONE);
        } else if (event.getId() == UMGMessageEvent.SHOW_LL_GUIDE_LAYOUT) {
            llGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        super.onDestroy();
    }
}
