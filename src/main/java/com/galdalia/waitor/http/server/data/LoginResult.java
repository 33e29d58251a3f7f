/*
 * Stores the response's "openkey" string in openkey. A missing key gives an empty string, not
 * null.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends AbsServerReturnData {

    public String openkey;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        openkey = json.optString("openkey");

    }

}
