// Stand-in for PictureSelector 2.x: picks one image with Android's own picker and crops it to a
// square PNG in the app's cache dir.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
        appContext = fragment.requireContext().getApplicationContext();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** The picked image of a forResult result, centre-cropped to a square; empty if it can't be read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data.getData();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                return result;
            }
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
            File file = new File(appContext.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result.add(new LocalMedia(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
