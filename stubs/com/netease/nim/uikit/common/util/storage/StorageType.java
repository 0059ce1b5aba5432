/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the folders the kit keeps files in. */
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_FILE("file/"),
    TYPE_VIDEO("video/");

    final String path;

    StorageType(String path) {
        this.path = path;
    }
}
