package com.galdalia.waitor.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdalia.waitor.application.CarWaitorApplication;

/**
 * App-wide values kept across restarts: the logged-in account's name and state, and the version
 * of the upgrade APK already downloaded.
 */
public class SystemProperty {
    /**
     * The preferences are opened when the object is built. CarWaitorCache builds it on the first
     * getSystemProperty call, not at class load.
     */
    private final SharedPreferences sp = CarWaitorApplication.getInstance()
            .getSharedPreferences("system_property", Context.MODE_PRIVATE);

    public void setLoginAccount(String loginAccount) {
        // apply() writes to disk in the background. A later read in this process already sees the
        // new value.
        sp.edit().putString("login_account", loginAccount).apply();
    }

    public void setIslogin(boolean islogin) {
        sp.edit().putBoolean("is_login", islogin).apply();
    }

    public String getUpgradeAppVersion() {
        // "" until a version has been saved.
        return sp.getString("upgrade_app_version", "");
    }

    public void setUpgradeAppVersion(String version) {
        sp.edit().putString("upgrade_app_version", version).apply();
    }
}
