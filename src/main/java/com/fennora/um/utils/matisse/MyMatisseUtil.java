/*
 * Opens the Matisse media picker once the storage-read permission is granted, with per-type
 * selection caps, size and duration filters, and a dark theme. The picker is launched from the
 * current activity, which receives the selection under the caller's requestCode. If permission is
 * denied, a toast explains why the picker did not open.
 */
package com.fennora.um.utils.matisse;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.PermissionTools;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;
import java.util.Set;

public class MyMatisseUtil extends XPBaseUtil {

    public MyMatisseUtil(Context context) {
        super(context);
    }

    /**
     * 打开相册
     */
    public void openMatisse(final int maxImageSelectable, final int maxVideoSelectable, final Set<MimeType> mimeType, final boolean mediaTypeExclusive, int requestCode) {
        // onSuccess runs when READ_EXTERNAL_STORAGE is granted and onCancel when it is refused.
        PermissionTools.requestPermissionWithResult(getContext(), new PermissionTools.PermissionCallBackWithResult() {
            // Images and videos get separate selection caps. VideoSizeFilter rejects videos over 5
            // * 1024 * 1024 = 5,242,880 bytes or over 10,000 ms (10 s), and images are capped at
            // 10 MB. The orientation is locked to portrait, and the result goes to getActivity()
            // under requestCode.
            @Override
            public void onSuccess(List<String> permissions) {
                // 进入相册
                Matisse.from(getActivity())
                        .choose(mimeType, mediaTypeExclusive) // 选择 mime 的类型
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula) // 主题 暗色主题 R.style.Matisse_Dracula
                        .countable(true) // 显示选择的数量
                        .maxSelectablePerMediaType(maxImageSelectable, maxVideoSelectable) // 图片和视频的最大选择数量
                        .gridExpectedSize(getContext().getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) // 列表中每项的期望尺寸
                        .addFilter(new VideoSizeFilter(5 * 1024 * 1024, 10000))
                        .addFilter(new ImageSizeFilter(10 * 1024 * 1024))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 限制为竖屏
                        .imageEngine(new GlideEngine())  // 加载方式
                        .thumbnailScale(0.85f) // 缩放比例
                        .forResult(requestCode);
            }

            @Override
            public void onCancel(List<String> permissions) {
                // No picker opens on denial; only the permission tip is shown.
                showToast(getContext().getString(R.string.text_not_permission_tip));
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
