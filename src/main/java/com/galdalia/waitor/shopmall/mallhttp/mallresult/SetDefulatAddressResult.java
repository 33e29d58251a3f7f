/*
 * Handles the reply to setting a default address; it reads ret and msg only into locals, so it
 * exposes no fields of its own.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置默认地址
 */
public class SetDefulatAddressResult extends AbsServerReturnData {
    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        String ret = json.optString("ret");
        String msg = json.optString("msg");

    }
}
