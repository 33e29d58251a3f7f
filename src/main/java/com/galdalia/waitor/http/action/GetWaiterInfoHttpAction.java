/*
 * Fetches staff/getStaffInfo for the account with no extra parameters and parses the reply into a
 * StaffInfoResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.StaffInfoResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWaiterInfoHttpAction extends AccountHttpAction {

	public GetWaiterInfoHttpAction(Account account) {
		super("staff/getStaffInfo", account);
	}

	@Override
	protected void setSubRequestParams() {

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data)
			throws JSONException {
		// LoginAction casts this reply to StaffInfoResult and reads its mobile phone to set the
		// push alias.
		StaffInfoResult result = new StaffInfoResult();
		result.convertData(data);
		return result;
	}

}
