/*
 * A stateless static helper that turns an AlertDialog.Builder chain into a built dialog with a
 * title, a message, and a positive and a negative button.
 */
package com.o284331423.rtr.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogTool {

    /** A dialog with a title, a message and two buttons; the caller shows it. */
    public static AlertDialog createNormalDialog(Context context, String title, String message,
                                                 String positiveText, DialogInterface.OnClickListener positiveListener,
                                                 String negativeText, DialogInterface.OnClickListener negativeListener) {
        // A null listener still adds its button, and AlertDialog dismisses itself after any button
        // press.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
