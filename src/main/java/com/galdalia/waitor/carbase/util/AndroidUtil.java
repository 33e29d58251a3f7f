package com.galdalia.waitor.carbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * Screen sizes, app version and device id.
 */
public class AndroidUtil {

    /**
     * Converts dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds half up for positive values, e.g. 3 dp at density 1.5 is 4.5 + 0.5 =
        // 5.0, giving 5. Negative values are truncated toward zero instead.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Width of the activity's screen in pixels.
     */
    public static int getSceenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The versionName of the installed app, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Settings.Secure.ANDROID_ID, which needs no runtime permission; "" when it is unavailable.
     */
    public static String getDeviceID(Context context) {
        try {
            // On Android 8 and later the value differs per app signing key and user. It also
            // changes after a factory reset.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
