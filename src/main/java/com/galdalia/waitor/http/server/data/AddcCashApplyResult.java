/*
 * Handles the response to a cash withdrawal request by overriding convertSubData from
 * AbsServerReturnData; the class declares no fields to hold results.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: AddcCashApplyResult.java
 * </p>
 * <p>
 * Description: 提现返回结果
 * </p>
 */

public class AddcCashApplyResult extends AbsServerReturnData {

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		jd.optInt("cash_apply_id");
	}
   
}
