/*
 * Uploads pictures by reading each file fully into memory, encoding it as Base64 and posting it in
 * a JSON body through HttpTool, then passing the returned "url" to the callback. Several files are
 * uploaded strictly one after another: uploadNext starts the next upload only from the previous
 * one's success callback, collecting URLs in the order of the input list.
 */
package com.fennora.um.utils.oss;

import android.content.Context;
import android.util.Base64;

import com.fennora.um.http.HttpTool;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图片上传到文件存储：POST /oss/upload，请求体 {name, data (Base64)}，应答 {url, path}；
 * 回调拿到图片的地址
 */
public class UMGOssUploadUtil {
    private static final String UPLOAD_URL = "https://oss.service.example/oss/upload";

    private final Context context;

    public UMGOssUploadUtil(Context context) {
        this.context = context;
    }

    /**
     * 依次上传，success 拿到与 localPaths 同序的地址列表
     */
    public void uploadOssWithPictures(List<String> localPaths, RequestCallBack callBack) {
        // An empty list reaches success immediately with an empty list, because both sizes are 0
        // on the first check.
        uploadNext(localPaths, new ArrayList<>(), callBack);
    }

    /**
     * success 拿到图片地址（String）
     */
    public void uploadOssWithSinglePicture(String path, RequestCallBack callBack) {
        String body;
        // Reading or encoding failures are reported through callBack.error and nothing is sent.
        try {
            File file = new File(path);
            body = new JSONObject()
                    .put("name", file.getName())
                    .put("data", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP))
                    .toString();
        } catch (IOException | JSONException e) {
            callBack.error(e);
            return;
        }
        HttpTool.getInstance(context).httpLoadPostJsonWithString(UPLOAD_URL, body, new SResultListener() {
            @Override
            public void requestSuccess(Call call, Response response, JSONObject jsonObject) {
                // optString returns an empty string when the response has no "url", and that empty
                // string is passed on as the address.
                callBack.success(jsonObject.optString("url"));
            }

            @Override
            public void requestFail(Call call, Exception e) {
                // The parent's handling runs first, then the caller is informed of the failure.
                super.requestFail(call, e);
                callBack.error(e);
            }
        });
    }

    private void uploadNext(List<String> localPaths, List<String> urls, RequestCallBack callBack) {
        // The count of URLs collected is also the index of the next file: with 3 paths and 2 URLs,
        // path index 2 is uploaded next.
        if (urls.size() == localPaths.size()) {
            callBack.success(urls);
            return;
        }
        uploadOssWithSinglePicture(localPaths.get(urls.size()), new RequestCallBack() {
            @Override
            public void success(Object url) {
                // The same urls list is mutated on each step and finally handed to the caller.
                urls.add((String) url);
                uploadNext(localPaths, urls, callBack);
            }

            @Override
            public void error(Object error) {
                // The first failure stops the chain; the URLs already collected are discarded and
                // later files are not uploaded.
                callBack.error(error);
            }
        });
    }
}
