/*
 * Keeps the response's "sso" string. getSso never returns null: it gives an empty string both
 * before conversion and when the key is missing.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffRegisterResult extends AbsServerReturnData {

    private String sso;

    public String getSso() {

        if (sso==null){
            return "";
        }

        return sso;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        sso = json.optString("sso");

    }
}
