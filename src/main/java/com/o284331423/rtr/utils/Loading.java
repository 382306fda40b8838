/*
 * A plain Dialog whose content comes from dialog_loading. The Builder keeps only the context, and
 * every create() makes a separate instance, so each showLoading in BaseActivity gets a new dialog.
 */
package com.o284331423.rtr.utils;

import android.app.Dialog;
import android.content.Context;

import com.o284331423.rtr.R;

/**
 * The loading dialog: new Loading.Builder(context).create(), then show() / dismiss().
 */
public class Loading extends Dialog {

    public Loading(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Loading create() {
            Loading loading = new Loading(mContext);
            // The content is set before returning, so show() displays the layout with no further
            // setup.
            loading.setContentView(R.layout.dialog_loading);
            return loading;
        }
    }
}
