/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): where the kit writes files: a folder per storage type
 * under the app's files folder. */
package com.netease.nim.uikit.common.util.storage;

import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.io.File;

public class StorageUtil {

    /** The path to write fileName to (its folder is made). */
    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(NimUIKitImpl.getContext().getFilesDir(), "nim/" + type.path);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
