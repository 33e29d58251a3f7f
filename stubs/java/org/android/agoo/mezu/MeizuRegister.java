// Stand-in for Umeng push's Meizu channel (org.android.agoo.mezu.MeizuRegister).
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    private static final String TAG = "MeizuRegister";

    /** Meizu push runs only on Flyme phones; none exists on this device. */
    public static void register(Context context, String appId, String appKey) {
        Log.i(TAG, "Meizu push channel is not available on this device; app " + appId + " not registered");
    }
}
