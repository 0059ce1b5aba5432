/*
 * Pairs a local File with a String path; the two are set separately, so either one can be null
 * while the other is set.
 */
package com.fennora.um.bean;

import java.io.File;

/**
 * 一张待上传的图片：本地文件和上传后的地址
 */
public class UMGImageListBean {
    private File file;
    private String path;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
