/*
 * A Matisse picker filter that rejects video items longer than a maximum duration or larger than a
 * maximum byte size. It returns a dialog-style reason when an item is rejected. Only the video
 * MIME types listed in constraintTypes are checked.
 */
package com.fennora.um.utils.matisse;

import android.content.Context;

import com.fennora.um.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class VideoSizeFilter extends Filter {

    /**
     * Maximum size in bytes; as an int it can't exceed about 2 GB.
     */
    private int mMaxSize;
    private long mMaxDurationInMillisecond;

    public VideoSizeFilter(int maxSize, int maxDurationInMillisecond) {
        mMaxSize = maxSize;
        mMaxDurationInMillisecond = maxDurationInMillisecond;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Double-brace initialization builds a new anonymous HashSet subclass on every call.
        return new HashSet<MimeType>() {{
            add(MimeType.AVI);
            add(MimeType.MKV);
            add(MimeType.MPEG);
            add(MimeType.QUICKTIME);
            add(MimeType.THREEGPP);
            add(MimeType.THREEGPP2);
            add(MimeType.TS);
            add(MimeType.WEBM);
            add(MimeType.MP4);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering checks the item's MIME type against constraintTypes, so images pass
        // unchecked.
        if (!needFiltering(context, item)) {
            return null;
        }

        // Duration is checked first, so a video that is both too long and too large reports only
        // the duration.
        if (item.duration > mMaxDurationInMillisecond) {
            // Integer division gives whole seconds: 10000 shows "10", while 1500 would show "1".
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_video_duration, String.valueOf((mMaxDurationInMillisecond) / 1000)));
        }

        if (item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_video, String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }
        // Returning null leaves the item selectable.
        return null;
    }
}
