/*
 * Reads the integer limit, described as the number of online technicians, from a server response
 * into a public field; optInt gives 0 when it is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Title: DistributionLimitResult.java</p>
 * <p>Description: 获取在线技师数量</p>
 */

public class DistributionLimitResult extends AbsServerReturnData {

	public int limit;
	
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		limit = jd.optInt("limit");
	}

}
