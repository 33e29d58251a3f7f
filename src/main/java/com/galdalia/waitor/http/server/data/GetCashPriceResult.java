/*
 * Reads the withdrawable amount, the minimum withdrawable amount and a state flag from a server
 * response into private fields exposed by getters.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: GetCashPriceResult.java
 * </p>
 * <p>
 * Description: 获取可提现金额和判断是否符合可提现
 * </p>
 */

public class GetCashPriceResult extends AbsServerReturnData {

	private String can_cash_amount;
	private String min_can_cash_amount;
	private int state;

	public String getCan_cash_amount() {
		return can_cash_amount;
	}

	public String getMin_can_cash_amount() {
		return min_can_cash_amount;
	}

	public int getState() {
		return state;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		// Both amounts are kept as text, so they come back as "" when absent and are never parsed
		// as numbers here.
		can_cash_amount = jd.optString("can_cash_amount");
		min_can_cash_amount = jd.optString("min_can_cash_amount");
		// state is 0 when absent; its meaning is left to callers.
		state = jd.optInt("state");
	}

}
