// Stand-in for Umeng push's Huawei channel (org.android.agoo.huawei.HuaWeiRegister).
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    private static final String TAG = "HuaWeiRegister";

    /** Huawei push runs only on Huawei phones with HMS; none exists on this device. */
    public static void register(Context context) {
        Log.i(TAG, "Huawei push channel is not available on this device; not registered");
    }
}
