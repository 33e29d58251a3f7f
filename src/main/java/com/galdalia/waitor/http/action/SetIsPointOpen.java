/*
 * Turns the point setting on or off for the account by sending the integer "is_point_open" to
 * staffPoint/setIsPointOpen. The reply is parsed into the shared CommonResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置打点是否开启Action
 * 
 */
public class SetIsPointOpen extends AccountHttpAction {

	private int is_point_open;

	public SetIsPointOpen(int is_point_open, Account account) {
		super("staffPoint/setIsPointOpen", account);
		this.is_point_open = is_point_open;
	}

	@Override
	protected void setSubRequestParams() {
		// The int is passed through as given, and no range of allowed values is checked here.
		putParam("is_point_open", is_point_open);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		CommonResult res = new CommonResult();
		res.convertData(serverReturnData);
		return res;
	}

}
