/*
 * Base pager adapter backed by a fixed array of count fragments that subclasses fill. getItem only
 * indexes that array, and the constructor sets the pager's offscreen limit from getCacheCount.
 */
package com.fennora.um.common.ui.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 分页标签的适配器：count 页，子类把各页放进 fragments，前 getCacheCount() 页常驻
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter {
    protected final Fragment[] fragments;
    protected final Context context;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        this.fragments = new Fragment[count];
        this.context = context;
        // getCacheCount is abstract and runs inside this constructor, before the subclass
        // constructor body, so it must not depend on subclass fields.
        pager.setOffscreenPageLimit(getCacheCount());
    }

    public abstract int getCacheCount();

    @Override
    public Fragment getItem(int position) {
        // Returns null for a slot the subclass has not filled.
        return fragments[position];
    }
}
