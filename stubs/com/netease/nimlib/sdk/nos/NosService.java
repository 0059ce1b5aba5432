/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): file storage: fetches a file by its URL. */
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

public interface NosService {
    /** Saves the file at url to path; thumb (a size for pictures) is not used here. */
    AbortableFuture<Void> download(String url, Object thumb, String path);
}
