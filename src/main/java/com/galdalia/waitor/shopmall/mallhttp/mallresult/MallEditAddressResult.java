/*
 * Result for editing a delivery address; convertSubData reads ret and msg into local variables
 * only and keeps no state on the object.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑收货地址
 */
public class MallEditAddressResult extends AbsServerReturnData {
    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        int ret=data.optInt("ret");
        String msg=data.optString("msg");
    }
}
