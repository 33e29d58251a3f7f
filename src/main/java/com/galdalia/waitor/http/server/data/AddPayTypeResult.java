/*
 * Reads the id given to a newly added pay type from a server response into a private field; optInt
 * leaves it 0 when pay_type_id is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * Title: AddPayTypeResult.java
 * </p>
 * <p>
 * Description: 新增下返回结果
 * </p>
 */

public class AddPayTypeResult extends AbsServerReturnData {

	private int pay_type_id;

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		pay_type_id = jd.optInt("pay_type_id");
	}

}
