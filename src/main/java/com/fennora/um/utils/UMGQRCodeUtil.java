/*
 * Builds a square black QR code bitmap through the bingoogolapple encoder.
 */
package com.fennora.um.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 生成二维码图片
 */
public class UMGQRCodeUtil {

    /**
     * 黑色二维码，宽高取两者中较小的；内容无法编码时为 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // The side is the smaller of the two sizes, so a 300x200 request yields a 200x200 image.
        return QRCodeEncoder.syncEncodeQRCode(content, Math.min(width, height), Color.BLACK);
    }
}
