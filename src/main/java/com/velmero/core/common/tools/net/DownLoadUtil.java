package com.velmero.core.common.tools.net;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.velmero.core.common.tools.log.LogUtil;

import java.io.File;

/**
 * Downloads a picture into Glide's cache. It blocks, so it runs on a worker thread; the callback
 * is called on that thread.
 */
public class DownLoadUtil {

    public interface OnDownLoadImageCallBack {
        void onSuccess(File file);

        void onError(Exception e);
    }

    public static void downLoadImage(Context context, String url, OnDownLoadImageCallBack callBack) {
        File file;
        try {
            file = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            LogUtil.d("DownLoadUtil", url + ": " + e);
            callBack.onError(e);
            return;
        }
        callBack.onSuccess(file);
    }
}
