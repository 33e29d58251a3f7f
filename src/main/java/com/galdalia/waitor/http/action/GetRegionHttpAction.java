/*
 * Calls block!getStaffBlock.do for the account, with no extra parameters, and parses the reply
 * into a GetRegionResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetRegionResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionHttpAction extends AccountHttpAction {

	public GetRegionHttpAction(Account account) {
		super("block!getStaffBlock.do", account);
	}

	@Override
	protected void setSubRequestParams() {
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data)
			throws JSONException {
		// The result object does its own parsing through convertData; this method only creates it
		// and returns it.
		GetRegionResult result = new GetRegionResult();
		result.convertData(data);
		return result;
	}

}
