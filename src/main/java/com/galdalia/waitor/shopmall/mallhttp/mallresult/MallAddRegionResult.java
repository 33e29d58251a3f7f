/*
 * Keeps the id of a newly created delivery address, read with optInt, so a missing or non-numeric
 * address_id leaves 0.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建收货地址
 */
public class MallAddRegionResult extends AbsServerReturnData {

    private int address_id;

    public int getAddress_id() {
        return address_id;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        address_id=data.optInt("address_id");
    }
}
