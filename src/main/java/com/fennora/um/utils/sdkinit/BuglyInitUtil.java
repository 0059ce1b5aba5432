package com.fennora.um.utils.sdkinit;

import android.content.Context;

import com.fennora.um.config.change.DataConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯 bugly：崩溃捕获. 这里没有 bugly 的服务器可达, 所以只记录不上报.
 */
public class BuglyInitUtil {

    public static void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(false);
        CrashReport.initCrashReport(context, DataConfig.BUGLY_APP_ID, false, strategy);
    }
}
