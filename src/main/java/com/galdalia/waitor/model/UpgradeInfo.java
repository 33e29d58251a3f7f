package com.galdalia.waitor.model;

import java.io.Serializable;

/**
 * A newer app version offered by update/getStaffUpdateInfo; passed to UpgradeTipActivity as an
 * intent extra.
 */
public class UpgradeInfo implements Serializable {

    /**
     * Passed between screens as a Serializable extra. Fixing the id keeps the stream readable
     * while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String version;
    private final boolean forceUpgrade;
    private final String url;
    private final String description;

    /**
     * forceUpdate is stored as forceUpgrade. All fields are final, so the receiver gets the values
     * exactly as built.
     */
    public UpgradeInfo(String version, boolean forceUpdate, String url, String description) {
        this.version = version;
        this.forceUpgrade = forceUpdate;
        this.url = url;
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    /** True when the app may not be used until it is upgraded. */
    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    /** Where the APK is downloaded from. */
    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
