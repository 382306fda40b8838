// Stand-in for PictureSelector 2.x: the picker options. Android's picker gives one image, which
// obtainMultipleResult crops to a square, so the options of the original's own gallery and crop
// screens are taken and have nothing to change.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int n) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel isDragFrame(boolean b) { return this; }

    /** Opens Android's image picker; the result comes back to the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        selector.fragment.startActivityForResult(intent, requestCode);
    }
}
