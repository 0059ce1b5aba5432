/*
 * Callbacks a paging view reports: setup finished, a page released, and a page selected.
 */
package com.fennora.um.utils.dkVideo;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext,int position);

    void onPageSelected(int position, boolean isBottom);
}
