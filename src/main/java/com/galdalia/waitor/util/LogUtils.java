/*
 * Logs only while the static flag is true; both methods write at error level through Log.e.
 */
package com.galdalia.waitor.util;

import android.util.Log;

public class LogUtils {

    public static boolean flag=true;

    public static void i(String tag, String message) {
        if (flag) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (flag) {
            Log.e(tag, message);
        }
    }
}
