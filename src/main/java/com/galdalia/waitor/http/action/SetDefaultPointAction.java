/*
 * Marks one point id as the default by sending it as "point_id" to staffPoint/setDefaultPoint. The
 * reply is parsed into SetDefaultPointResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.SetDefaultPointResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置默认打点Action
 * 
 */
public class SetDefaultPointAction extends AccountHttpAction {

	private long point_id;

	public SetDefaultPointAction(long point_id, Account account) {
		super("staffPoint/setDefaultPoint", account);
		this.point_id = point_id;
	}

	@Override
	protected void setSubRequestParams() {
		// The id goes to putParam as a long, not as a string the way
		// UpdateTransactionStateHttpAction sends its tid.
		putParam("point_id", point_id);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		SetDefaultPointResult res = new SetDefaultPointResult();
		res.convertData(serverReturnData);
		return res;
	}
}
