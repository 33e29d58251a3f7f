/*
 * Reads the "isIn" flag into isInRegion. optBoolean yields false when the key is missing or not a
 * boolean.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class IsInRegionResult extends AbsServerReturnData {

    public boolean isInRegion;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        isInRegion = json.optBoolean("isIn");
    }
}
