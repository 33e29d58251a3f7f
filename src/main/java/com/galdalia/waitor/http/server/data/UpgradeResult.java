/*
 * Reads the updateInfo object of an upgrade-check reply into an UpgradeInfo holding version, force
 * flag, download URL and description.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.UpgradeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单员升级请求返回数据格式
 *
 */
public class UpgradeResult extends AbsServerReturnData {

    /**
     * Null when the reply has no updateInfo; missing inner keys give empty strings, and false for
     * forceUpdate.
     */
    public UpgradeInfo upgradeInfo;

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        JSONObject result = data.optJSONObject("updateInfo");
        if (result != null) {
            String version = result.optString("version");
            boolean forceUpdate = result.optBoolean("forceUpdate");
            String url = result.optString("url");
            String description = result.optString("description");
            upgradeInfo = new UpgradeInfo(version, forceUpdate, url, description);
        }
    }
}
