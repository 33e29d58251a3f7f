/*
 * Reads the ret and msg strings from a cart-update reply and exposes them through getRet and
 * getMsgs.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新购物车
 */
public class MallUpdataCartResult extends AbsServerReturnData {
    private String ret;
    private String msg;

    public String getRet() {
        return ret;
    }

    public String getMsgs() {
        return msg;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // optString leaves either field as an empty string when its key is absent.
        ret = json.optString("ret");
        msg = json.optString("msg");

    }
}
