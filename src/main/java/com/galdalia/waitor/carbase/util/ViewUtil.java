/*
 * Shows short toasts from any thread; a null context shows nothing, and the resource form resolves
 * its text first and then takes the same path.
 */
package com.galdalia.waitor.carbase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts. A call from a background thread is handed to the main thread.
 */
public class ViewUtil {

    public static void showToast(final String text, final Context context) {
        if (context == null) {
            return;
        }
        // A plain worker thread has no looper, so myLooper() returns null there and the toast is
        // posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int resId, Context context) {
        if (context == null) {
            return;
        }
        showToast(context.getString(resId), context);
    }
}
