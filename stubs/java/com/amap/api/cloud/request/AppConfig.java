// Stand-in for the AMap cloud SDK's key holder (com.amap.api.cloud.request.AppConfig).
package com.amap.api.cloud.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The AMap web key, read from the app manifest's meta-data "com.amap.api.v2.apikey". It is read
 * when a context is given and kept, so later getInstance(null) calls (as CloudUtil makes) see it;
 * before any context it is "".
 */
public class AppConfig {

    private static final String KEY_META_DATA = "com.amap.api.v2.apikey";
    private static final AppConfig instance = new AppConfig();

    private String key = "";

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (context != null) {
            instance.readKey(context);
        }
        return instance;
    }

    public String getKey() {
        return key;
    }

    private synchronized void readKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String value = meta != null ? meta.getString(KEY_META_DATA) : null;
            key = value != null ? value : "";
        } catch (PackageManager.NameNotFoundException e) {
            key = "";
        }
    }
}
