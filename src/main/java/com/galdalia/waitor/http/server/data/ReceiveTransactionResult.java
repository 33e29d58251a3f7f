/*
 * Reads the "ret" integer into ret and logs it at error level with an empty tag.
 */
package com.galdalia.waitor.http.server.data;

import android.util.Log;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单结果：
 *
 */

public class ReceiveTransactionResult extends AbsServerReturnData {

    /**
     * The -1 holds only until conversion. After that, a missing "ret" reads as 0, so -1 shows that
     * no conversion has happened.
     */
    public int ret = -1;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        ret = json.optInt("ret");
        Log.e("", ret+"");
    }
}
