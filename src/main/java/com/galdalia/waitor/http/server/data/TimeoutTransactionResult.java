/*
 * Response type whose convertSubData reads no fields, so an instance holds only its base-class
 * state.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单超时返回结果：
 *
 */

public class TimeoutTransactionResult extends AbsServerReturnData {


    @Override
    protected void convertSubData(JSONObject json) throws JSONException {

    }
}
