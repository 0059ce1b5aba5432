/*
 * Renders a view into a bitmap and inserts bitmaps into the system photo gallery, confirming the
 * outcome with a toast.
 */
package com.fennora.um.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

/**
 * 把界面画成图片并存进相册
 */
public class SaveViewToBitmapUtil {
    /**
     * Protected so that subclasses such as UMGSaveImageUtil can use it for their own loading and
     * dialogs.
     */
    protected final Context context;

    public SaveViewToBitmapUtil(Context context) {
        this.context = context;
    }

    public static Bitmap createViewBitmap(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // yet produces a blank 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 存进系统相册
     */
    public void saveImageByUniversal(Bitmap bitmap) {
        // insertImage returns null when the insert fails, and that null selects the failure toast.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
