/*
 * Asks sms/sendAuthCodeStaffLogin for a login code for the given username. It extends
 * AbsHttpAction directly, so AccountHttpAction's login check and sso parameter do not apply.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.http.server.data.CommRetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginCodeAction extends AbsHttpAction {

    private String username;
	
	public GetLoginCodeAction(String username) {
	    super("sms/sendAuthCodeStaffLogin");
		this.username = username;
	}
	
	@Override
	protected void setRequestParams() {
		// username is the only parameter this request sends.
		putParam("username", username);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		CommRetResult commRetResult = new CommRetResult();
		commRetResult.convertData(data);
		return commRetResult;
	}

}
