/*
 * Stores the response's "msg" text in msg. A missing key gives an empty string.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置默认点数据结果
 *
 */

public class SetDefaultPointResult extends AbsServerReturnData {
    private String msg;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        msg=json.optString("msg");
    }
}
