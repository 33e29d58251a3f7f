/*
 * Holds a generic result: reads the integer ret from a server response into a private field, with
 * optInt giving 0 when ret is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: CommRetResult.java</p>
 * <p>Description: 公共返回值类型</p>
 */

public class CommRetResult extends AbsServerReturnData {

	private int ret;
	
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		ret = jd.optInt("ret");
	}

	
}
