/*
 * Handles the user's favourites and emoji: saving, listing and deleting collected items, and
 * adding or deleting emoji images. Most calls send one request and hand the reply to a
 * RequestCallBack. httpSaveEmoji first splits out GIFs, compresses the other images with Luban
 * into the DCIM folder, and uploads one file through UMGOssUploadUtil. Only after that upload
 * succeeds does it register the returned URL with the server. httpSaveEmojiUrl performs just that
 * final registration step.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;
import android.os.Environment;

import com.fennora.um.bean.UMGForwardingMessageBean;
import com.fennora.um.http.HttpCenter;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.mine.net.UMGCollectService;
import com.fennora.um.utils.oss.UMGOssUploadUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class UMGStarUtil extends XPBaseUtil {

    public UMGStarUtil(Context mContext) {
        super(mContext);
    }

    // 保存收藏
    public void httpSaveStar(String content, List<UMGForwardingMessageBean> list, RequestCallBack
            requestCallBack) {
        // The content string and the message list are sent with the session id. The server-error
        // path calls the callback without a check, so it must not be null.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpSaveStar(getSessionId(), content, list, new
                SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }
                });
    }

    // 收藏列表
    public void httpStarList(int pageNo, int pageSize, String keyword, RequestCallBack requestCallBack) {
        // Keyword and paging are carried in the model, and the model's string form is posted as
        // the body.
        UMGCollectService.GetShouCangDataModel model = new UMGCollectService.GetShouCangDataModel();
        model.keyword = keyword;
        model.pageNo = pageNo;
        model.pageSize = pageSize;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888//uv1/open/u/collection/getShouCangData",
                model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null) {
                    requestCallBack.success(jsonObject);
                }
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                requestCallBack.error(jsonObject);
            }
        });
    }

    // 删除收藏
    public void httpDelStar(List<Long> idList, RequestCallBack requestCallBack) {
        // Several favourites can be removed in one request by passing all their ids.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpDelStar(getSessionId(), idList, new
                SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null) {
                            requestCallBack.success(jsonObject);
                        }
                    }

                    @Override
                    public void error(JSONObject jsonObject) {
                        super.error(jsonObject);
                        requestCallBack.error(jsonObject);
                    }
                });
    }

    // 删除表情
    public void httpDelEmoji(String nvd, RequestCallBack requestCallBack) {
        // The single nvd string is placed in the nvdList field as given. Only success reaches the
        // callback.
        UMGCollectService.DeleteBiaoQingModel model = new UMGCollectService.DeleteBiaoQingModel();
        model.nvdList = nvd;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888//uv1/open/u/collection/deleteBiaoQing"
                , model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null) requestCallBack.success(jsonObject);
            }
        });
    }

    // 保存表情
    public void httpSaveEmoji(final List<File> uploadList, final RequestCallBack requestCallBack) {
        // A null or empty list returns at once, and the callback is never called.
        if (uploadList == null || uploadList.size() < 1) return;
        final List<File> result = new ArrayList<>();
        List<File> listCompress = new ArrayList<>();
        List<File> tempResult = new ArrayList<>();
        List<File> gifResult = new ArrayList<>();
        List<File> tempGif = new ArrayList<>();
        for (File file : uploadList) {
            // A path counts as a GIF if it contains ".gif" or ".GIF" anywhere. For example,
            // "a.gif.jpg" goes to the GIF list, while "a.Gif" is treated as a still image.
            if (file.getPath().indexOf(".gif") == -1 && file.getPath().indexOf(".GIF") == -1) {
                tempResult.add(file);
            } else {
                tempGif.add(file);
            }
        }
        try {
            // Luban's get() compresses the still images on the calling thread and writes the
            // results to the DCIM folder. ignoreBy(100) sets the size below which Luban leaves a
            // file uncompressed.
            listCompress = Luban.with(getActivity())
                    .load(tempResult)
                    .ignoreBy(100)
                    .setTargetDir(getPhotoAlbumPath())
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
            // If compression throws, the uncompressed still images are used, so saving still goes
            // ahead.
            listCompress = tempResult;
        }
        // Builds the final order with compressed stills first and GIFs after. For example, [a.gif,
        // b.jpg] becomes [compressed b.jpg, a.gif].
        for (File file : tempGif) {
            gifResult.add(file);
        }
        for (File file : listCompress) {
            result.add(file);
        }
        for (File file : gifResult) {
            result.add(file);
        }
        UMGOssUploadUtil ossUploadUtil = new UMGOssUploadUtil(getContext());
        // Only result.get(0) is uploaded, so with this ordering a still image is chosen over any
        // GIF.
        ossUploadUtil.uploadOssWithSinglePicture(result.get(0).getPath(), new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The upload callback's object is cast to String and used as the image URL for the
                // add request.
                String url = (String) object;
                UMGCollectService.AddBiaoQingModel model = new UMGCollectService.AddBiaoQingModel();
                model.url = url;
                HttpTool.getInstance(UMGStarUtil.this.getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888//uv1/open/u/collection/addBiaoQing",
                        model.toString(), new SEResultListener(UMGStarUtil.this.getContext()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        if (requestCallBack != null) requestCallBack.success(jsonObject);
                    }
                });
            }
        });
    }

    /**
     * Registers an image that already has a URL, skipping compression and upload. It posts the
     * same add model as the last step of httpSaveEmoji.
     */
    public void httpSaveEmojiUrl(String url, RequestCallBack requestCallBack) {
        UMGCollectService.AddBiaoQingModel model = new UMGCollectService.AddBiaoQingModel();
        model.url = url;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888//uv1/open/u/collection/addBiaoQing",
                model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                if (requestCallBack != null) requestCallBack.success(jsonObject);
            }
        });
    }

    /**
     * Returns the external storage root plus the DCIM directory with a trailing separator, for
     * example root + "/DCIM/", which serves as Luban's target directory.
     */
    private String getPhotoAlbumPath() {
        return Environment.getExternalStorageDirectory() + File.separator + Environment
                .DIRECTORY_DCIM + File.separator;
    }
}
