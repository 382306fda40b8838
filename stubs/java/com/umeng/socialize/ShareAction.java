// Stand-in for UMeng share: hands the image to Android's share sheet as a PNG through the app's
// FileProvider (authority <package>.fileprovider, res/xml/share_paths.xml).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareAction {
    private final Activity activity;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /** The share sheet lists every app that takes an image, so there is nothing to narrow. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The platform is the user's pick in the sheet, unknown here, so the listener gets null. */
    public void open() {
        listener.onStart(null);
        File dir = new File(activity.getCacheDir(), "share");
        File file = new File(dir, "share.png");
        try {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            listener.onError(null, e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
        listener.onResult(null);
    }
}
