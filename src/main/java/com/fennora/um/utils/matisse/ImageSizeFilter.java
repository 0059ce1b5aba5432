/*
 * Matisse selection filter that rejects images larger than a byte limit with a dialog message.
 */
package com.fennora.um.utils.matisse;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

/**
 * Rejects a picture larger than maxSize bytes.
 */
public class ImageSizeFilter extends Filter {

    private int mMaxSize;

    public ImageSizeFilter(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering checks the item's MIME type against constraintTypes, so videos and other
        // files always pass.
        if (!needFiltering(context, item)) {
            return null;
        }
        // item.size is in bytes, the same unit as mMaxSize; the message shows the limit converted
        // to megabytes.
        if (item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG, "图片大小不能超过" + PhotoMetadataUtils.getSizeInMB(mMaxSize) + "M");
        }
        return null;
    }
}
