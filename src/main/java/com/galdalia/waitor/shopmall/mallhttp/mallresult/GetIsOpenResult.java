/*
 * Reads whether the mall is open for the user from the open field of the reply.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取是否开通商城权限
 *
 */
public class GetIsOpenResult extends AbsServerReturnData {
    private int isopen;

    public int getIsopen() {
        return isopen;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // getInt throws JSONException when open is missing or not numeric, unlike the opt reads
        // elsewhere.
        isopen=data.getInt("open");
    }
}
