/* Stand-in for MVideo (com.miaoyongjun.mdragvideo, not served here): loads the preview picture into a view, as the app chooses. */
package com.miaoyongjun.mdragvideo;

import android.widget.ImageView;

public interface ImageLoaderAdapter {
    void bind(ImageView view, String imgUrl);
}
