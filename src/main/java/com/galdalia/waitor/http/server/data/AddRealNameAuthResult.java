/*
 * Reads the identify_id of a newly created real-name authentication from a server response into a
 * public field; optInt leaves it 0 when the key is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: AddRealNameAuthResult.java
 * </p>
 * <p>
 * Description: 新增认证返回结果
 * </p>
 */

public class AddRealNameAuthResult extends AbsServerReturnData{

	public int identify_id;
	
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		identify_id = jd.optInt("identify_id");
	}

}
