package com.o284331423.rtr.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideHelper {
    private static final GlideHelper sGlideHelper = new GlideHelper();

    public static GlideHelper getGlideUtils() {
        return sGlideHelper;
    }

    /** path: anything Glide loads (url String, Uri, resource id...). */
    public void loadImageView(Object path, ImageView view) {
        Glide.with(view.getContext()).load(path).into(view);
    }
}
