/*
 * Holds the ret code and msg text of a remove-from-cart reply; convertSubData reads them with
 * optInt and optString, which give 0 and an empty string when a key is absent.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDeletGoodsResult extends AbsServerReturnData {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsgs() {
        return msg;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
            ret = data.optInt("ret");
            msg = data.optString("msg");
    }
}
