/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): an input-panel button that picks a picture or video
 * through the system picker, copies it to the kit's storage and sends it. */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PickMediaAction extends BaseAction {
    private final String mimeType;

    protected PickMediaAction(int titleId, String mimeType, int requestCode) {
        super(0, titleId);
        this.mimeType = mimeType;
        setType(requestCode);
    }

    protected abstract IMMessage buildMessage(File file);

    @Override
    public void onClick() {
        // This stub only opens the system content picker, whereas the UI kit's picture and video
        // buttons also offer taking a new one with the camera.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
        getActivity().startActivityForResult(intent, getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        String name = uri.getLastPathSegment() == null ? "media" : new File(uri.getLastPathSegment()).getName();
        File file = new File(StorageUtil.getWritePath(System.currentTimeMillis() + "_" + name, StorageType.TYPE_FILE));
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            ToastHelper.showToast(getActivity(), "读取文件失败");
            return;
        }
        sendMessage(buildMessage(file));
    }
}
