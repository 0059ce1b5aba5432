/*
 * Downloads a URL to a file through one shared OkHttp client and reports back through the caller's
 * OkHttp Callback. The call is queued, so downFile returns at once. A call failure, a non-2xx
 * status, a missing body or a write error each go to onFailure. onResponse is called only after
 * the whole body has been copied to disk.
 */
package com.velmero.core.common.http.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: saves the file at url as dirPath/fileName, then calls the callback
 * (on the download thread) with the reply.
 */
public class OkHttpFileUtil {

    /**
     * One client for every download, so all downloads share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void downFile(String url, String dirPath, String fileName, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A failed status becomes an IOException that carries the code, e.g. "HTTP 404";
                // the response is closed first because its body is never read.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(dirPath);
                // The result of mkdirs is not checked; if the directory cannot be made, the
                // FileOutputStream below throws, and that error goes to onFailure.
                dir.mkdirs();
                try (InputStream in = body.byteStream();
                     FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    return;
                }
                // Reached only once the copy loop has hit end of stream and both streams are
                // closed, so the file is complete; the body has already been consumed.
                callback.onResponse(call, response);
            }
        });
    }
}
