/*
 * Describes one image or video thumbnail for the preview library's IThumbViewInfo. It holds the
 * image url, an optional video url and the thumbnail's on-screen bounds, and it can be passed
 * through a Parcel.
 */
package com.fennora.um.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ViewBean implements IThumbViewInfo {

    private String url;
    private Rect mBounds;  // 缩略图在屏幕上的位置
    private String videoUrl; // 视频地址

    public ViewBean(String url) {
        this.url = url;
    }

    /**
     * The video address comes first and the image url second, the reverse of the field order.
     */
    public ViewBean(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Nullable
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        // The Parcel constructor reads these three values in the same order. The bounds may be
        // null, which writeParcelable records as null.
        out.writeString(this.url);
        out.writeParcelable(this.mBounds, flags);
        out.writeString(this.videoUrl);
    }

    public static final Parcelable.Creator<ViewBean> CREATOR = new Parcelable.Creator<ViewBean>() {
        @Override
        public ViewBean createFromParcel(Parcel source) {
            return new ViewBean(source);
        }

        @Override
        public ViewBean[] newArray(int size) {
            return new ViewBean[size];
        }
    };

    protected ViewBean(Parcel in) {
        this.url = in.readString();
        // Rect's class loader is passed so the bounds can be rebuilt.
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }
}
