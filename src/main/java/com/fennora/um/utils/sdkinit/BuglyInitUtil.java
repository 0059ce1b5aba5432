/*
 * Initializes Tencent Bugly crash capture with a strategy that turns off process upload, native
 * crash monitoring, ANR monitoring and Bugly log upload.
 */
package com.fennora.um.utils.sdkinit;

import android.content.Context;

import com.fennora.um.config.change.DataConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯 bugly：崩溃捕获。DataConfig.BUGLY_APP_ID 只是占位，所以不上报（本进程不上传、不传日志），
 * 也不开原生崩溃和 ANR 监控
 */
public class BuglyInitUtil {

    public static void init(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(false);
        strategy.setEnableNativeCrashMonitor(false);
        strategy.setEnableANRCrashMonitor(false);
        strategy.setBuglyLogUpload(false);
        // The third argument false turns off Bugly's debug mode.
        CrashReport.initCrashReport(context, DataConfig.BUGLY_APP_ID, false, strategy);
    }
}
