/*
 * Response type whose convertSubData reads no fields, so an instance holds only its base-class
 * state.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开 奖励规则
 *
 */

public class OpenRecommendAwardResult extends AbsServerReturnData {
    @Override
    protected void convertSubData(JSONObject json) throws JSONException {

    }

}
