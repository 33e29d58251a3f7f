// Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi.MiPushRegistar).
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    private static final String TAG = "MiPushRegistar";

    /** Xiaomi push runs only on MIUI phones; none exists on this device. */
    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        Log.i(TAG, "Xiaomi push channel is not available on this device; app " + xiaomiId + " not registered");
    }
}
