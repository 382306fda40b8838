// Stand-in for PictureSelector 2.x: one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    /** The cropped copy's file path. */
    public String getCutPath() {
        return cutPath;
    }
}
