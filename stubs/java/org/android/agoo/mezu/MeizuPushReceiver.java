// Stand-in for Umeng push's Meizu message receiver (org.android.agoo.mezu.MeizuPushReceiver).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Receives Meizu push broadcasts; the Meizu channel never registers here, so none is handled. */
public class MeizuPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MeizuPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Meizu push channel is not available on this device; ignored " + intent.getAction());
    }
}
