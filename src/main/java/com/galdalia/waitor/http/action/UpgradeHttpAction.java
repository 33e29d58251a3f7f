/*
 * Fetches the staff app's update info from update/getStaffUpdateInfo and checks it while parsing.
 * It compares the server's version with the installed version name. When upgradeInfo is present
 * and StringUtil.isAppNewVersion reports it as newer, it launches UpgradeTipActivity with the info
 * as the "upgrade_info" extra, then returns the result.
 */
package com.galdalia.waitor.http.action;

import android.content.Intent;

import com.galdalia.waitor.activtys.UpgradeTipActivity;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.carbase.util.StringUtil;
import com.galdalia.waitor.http.server.data.UpgradeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeHttpAction extends AbsHttpAction{

    public UpgradeHttpAction() {
        super("update/getStaffUpdateInfo");
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject serverReturnData) throws JSONException {
        UpgradeResult res = new UpgradeResult();
        res.convertData(serverReturnData);
        String currentVersion = AndroidUtil.getAppVersionName(CarWaitorApplication.getInstance());
        // A reply without upgrade info skips the version check and starts no activity, but the
        // parsed result is still returned.
        if(res.upgradeInfo!=null&&StringUtil.isAppNewVersion(currentVersion,res.upgradeInfo.getVersion())){
            Intent intent = new Intent();
            intent.putExtra("upgrade_info",res.upgradeInfo);
            // The tip screen opens from inside data handling, so any caller of this action gets it
            // as a side effect of parsing the reply.
            CarWaitorApplication.getInstance().forceStartActivity(UpgradeTipActivity.class,intent);
        }
        return res;
    }

    @Override
    protected void setRequestParams() {

    }

}
