package com.galdalia.waitor.carbase.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the calls that answer nothing but success; login also returns the session token sso.
 */
public class CommonResult extends AbsServerReturnData {
    public String sso;

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // "" when data has no sso. It stays null when a success has no data object at all.
        sso = data.optString("sso");
    }
}
