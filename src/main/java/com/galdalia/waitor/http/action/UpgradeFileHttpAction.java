/*
 * Downloads the upgrade APK from the given URL into the file that CarWaitorUtil.getUpgradeApkFile
 * picks for the version. After the download finishes, it records that version as the upgrade app
 * version in the cached system properties.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsFileHttpAction;
import com.galdalia.waitor.util.CarWaitorUtil;

import java.io.File;

public class UpgradeFileHttpAction extends AbsFileHttpAction{

    private String upgradeUrl;

    private String version;

    public UpgradeFileHttpAction(String version,String url){
        super(url, CarWaitorUtil.getUpgradeApkFile(version));
        upgradeUrl=url;
        this.version=version;
    }

    @Override
    protected String generateUrlStr(){
        return upgradeUrl;
    }

    @Override
    protected void handleAfterDownload( File file) {
        CarWaitorCache.getInstance().getSystemProperty().setUpgradeAppVersion(version);
    }

    @Override
    protected void setRequestParams() {

    }

}
