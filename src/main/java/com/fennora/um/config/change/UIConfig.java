/*
 * Configures the main screen's bottom navigation: tab text colors, pull-to-refresh colors, and
 * four parallel arrays giving each tab's fragment, label, selected icon and unselected icon. The
 * GUIDE_* arrays and the index fields are mutable statics that start with the four-tab shop
 * layout. DataConfig.turnToMain replaces them with the set ending in 1 (with shop) or 2 (without
 * shop). Within a set, the four arrays must keep the same length and order, and the index fields
 * must point to the right positions in them.
 */
package com.fennora.um.config.change;

import com.fennora.um.R;
import com.fennora.um.ui.main.fgm.AddressBookFgm;
import com.fennora.um.ui.main.fgm.MessageFgm;
import com.fennora.um.ui.main.fgm.ShopFgm;
import com.fennora.um.ui.mine.fragment.UMGMeFragment;

/**
 * 界面配置类
 */
public class UIConfig {
    /**
     * 底部导航栏 选中的文字 颜色
     */
    public static final int GUIDE_SELECT_TEXT_COLOR = R.color.color_007AFF;
    /**
     * 底部导航栏 未选中 的 文字颜色
     */
    public static final int GUIDE_NORMAL_TEXT_COLOR = R.color.color_A6545458;
    /**
     * 底部导航栏 默认选中位置
     */
    public static int DEFAULT_INDEX = 0;
    /**
     * 0 商城 1 联系人 2 对话
     */
    public static int CONTACT_INDEX = 1;
    /**
     * Position of MessageFgm in GUIDE_FGM: 2 in the four-tab layout and 1 in the three-tab one,
     * where GUIDE_FGM2[1] is MessageFgm. The 0/1/2 list above describes only the four-tab layout.
     */
    public static int MESSAGE_INDEX = 2;

    /**
     * 下拉刷新的 多个界面 背景色，字体色
     */
    public static final int REFRESH_BG_COLOR = R.color.white;
    /**
     * Font color paired with REFRESH_BG_COLOR, covered by the comment above.
     */
    public static final int REFRESH_FONT_COLOR = R.color.color262626;


    /**
     * 当前底部导航栏 对应的 fragment
     */
    public static Class[] GUIDE_FGM = {ShopFgm.class, AddressBookFgm.class,
            MessageFgm.class, UMGMeFragment.class};
    /**
     * 当前底部导航栏 对应的 底部导航栏文字
     */
    public static String[] GUIDE_NAME = {"商城", "联系人", "对话", "我的"};
    /**
     * 当前底部导航栏 对应的选中图标 数组
     */
    public static int[] GUIDE_SELECT_ICON = {R.drawable.tab_shop_sel,
            R.drawable.tab_ct_sel, R.drawable.tab_msg_sel, R.drawable.tab_mine_sel};

    /**
     * 当前底部导航栏 对应的未选中图标 数组
     */
    public static int[] GUIDE_NORMAL_ICON = {R.drawable.tab_shop_unsel,
            R.drawable.tab_ct_unsel, R.drawable.tab_msg_unsel,
            R.drawable.tab_mine_unsel};


    /**
     * 无商城底部导航栏 对应的 fragment
     */
    public static Class[] GUIDE_FGM2 = {
            AddressBookFgm.class,
            MessageFgm.class, UMGMeFragment.class};
    /**
     * 无商城底部导航栏 对应的 底部导航栏文字
     */
    public static String[] GUIDE_NAME2 = {"联系人", "对话", "我的"};
    /**
     * 无商城底部导航栏 对应的选中图标 数组
     */
    public static int[] GUIDE_SELECT_ICON2 = {R.drawable.tab_ct_sel, R.drawable.tab_msg_sel, R.drawable.tab_mine_sel};

    /**
     * 无商城底部导航栏 对应的未选中图标 数组
     */
    public static int[] GUIDE_NORMAL_ICON2 = {R.drawable.tab_ct_unsel,
            R.drawable.tab_msg_unsel, R.drawable.tab_mine_unsel};

    /**
     * 含商城底部导航栏 对应的 fragment
     */
    public static Class[] GUIDE_FGM1 = {ShopFgm.class, AddressBookFgm.class,
            MessageFgm.class, UMGMeFragment.class};
    /**
     * 含商城底部导航栏 对应的 底部导航栏文字
     */
    public static String[] GUIDE_NAME1 = {"商城", "联系人", "对话", "我的"};
    /**
     * 含商城底部导航栏 对应的选中图标 数组
     */
    public static int[] GUIDE_SELECT_ICON1 = {R.drawable.tab_shop_sel,
            R.drawable.tab_ct_sel, R.drawable.tab_msg_sel, R.drawable.tab_mine_sel};

    /**
     * 含商城底部导航栏 对应的未选中图标 数组
     */
    public static int[] GUIDE_NORMAL_ICON1 = {R.drawable.tab_shop_unsel,
            R.drawable.tab_ct_unsel, R.drawable.tab_msg_unsel,
            R.drawable.tab_mine_unsel};

}
