/*
 * Reports a too-quick repeated tap by inverting the shared click throttle check.
 */
package com.fennora.um.utils;

import com.velmero.core.common.tools.click.ClickUtils;

/**
 * 防止连续点击
 */
public class MoreClickUtils {

    /**
     * @return 距上次放行的点击太近时为 true
     */
    public static boolean isFastDoubleClick() {
        return !ClickUtils.isFastClick();
    }
}
