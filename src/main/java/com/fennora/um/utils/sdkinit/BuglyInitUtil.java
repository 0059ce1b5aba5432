package com.fennora.um.utils.sdkinit;

import android.content.Context;

import com.fennora.um.config.change.DataConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯 bugly：崩溃上报
 */
public class BuglyInitUtil {

    public static void init(Context context) {
        CrashReport.initCrashReport(context, DataConfig.BUGLY_APP_ID, false);
    }
}
