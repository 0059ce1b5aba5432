/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): file name helpers. */
package com.netease.nim.uikit.common.util.file;

public class FileUtil {

    /** The part after the last dot of the name ("" when there is none). */
    public static String getExtensionName(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot >= 0 && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }
}
