// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk.MiPushClient).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    private static final String TAG = "MiPushClient";

    /** No alias was ever set, since the Xiaomi channel never registers on this device. */
    public static void unsetAlias(Context context, String alias, String category) {
        Log.i(TAG, "Xiaomi push channel is not available on this device; alias " + alias + " not unset");
    }
}
