package com.velmero.core.common.tools.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container of a host fragment or screen: the one asked for is
 * added (first time) or shown, the one shown before is hidden.
 */
public class FgmSwitchUtil {
    private final Fragment host;
    private final FragmentActivity hostActivity;
    private final int containerId;
    private Fragment current;

    public FgmSwitchUtil(Fragment host, @IdRes int containerId) {
        this.host = host;
        this.hostActivity = null;
        this.containerId = containerId;
    }

    public FgmSwitchUtil(FragmentActivity hostActivity, @IdRes int containerId) {
        this.host = null;
        this.hostActivity = hostActivity;
        this.containerId = containerId;
    }

    public void showFragment(Fragment fragment) {
        if (fragment == current) {
            return;
        }
        FragmentManager fm = host != null ? host.getChildFragmentManager() : hostActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        ft.commitAllowingStateLoss();
        current = fragment;
    }
}
