/*
 * Pager adapter with one page per AckMsgTab value, titling each page from that tab's string
 * resource. The page count, the cache count and the count given to the superclass all come from
 * the enum size, so adding a tab changes all three together.
 */
package com.fennora.um.ui.session.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fennora.um.common.ui.viewpager.SlidingTabPagerAdapter;
import com.fennora.um.ui.session.model.AckMsgTab;

public class AckMsgTabPagerAdapter extends SlidingTabPagerAdapter {
    @Override
    public int getCacheCount() {
        return AckMsgTab.values().length;
    }

    public AckMsgTabPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
        super(fm, AckMsgTab.values().length, context.getApplicationContext(), viewPager);
    }

    @Override
    public int getCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        // The title stays empty when the index maps to no tab or the tab's resId is 0; otherwise
        // the text comes from the context field.
        CharSequence charSequence = "";
        AckMsgTab tab = AckMsgTab.fromTabIndex(index);
        int resId = tab != null ? tab.resId : 0;
        if (resId != 0) {
            charSequence = context.getText(resId);
        }
        return charSequence;
    }
}
