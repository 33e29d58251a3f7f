/*
 * Reads the real-name authentication deposit amount, which can vary and so is fetched from the
 * server, as text into getDeposit; it is "" when deposit is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Title: GetRealNameAuthDepositResult.java</p>
 * <p>Description:有时候会存在认证费用不同，所以需要从接口获取 </p>
 */

public class GetRealNameAuthDepositResult extends AbsServerReturnData {

	public String getDeposit;
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		getDeposit = jd.optString("deposit");
	}
	

}
