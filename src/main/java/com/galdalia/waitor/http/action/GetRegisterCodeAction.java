/*
 * Asks sms/sendAuthCodeStaff to send a code for a username. It extends AbsHttpAction directly, so
 * it needs no Account and can run before one exists.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.http.server.data.CommRetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取注册验证码
 *
 */
public class GetRegisterCodeAction extends AbsHttpAction {
	private String username;

	public GetRegisterCodeAction(String username) {
	    super("sms/sendAuthCodeStaff");
		this.username=username;
	}

	@Override
	protected void setRequestParams() {
		// The username is the only parameter, and it is sent unchanged.
		putParam("username",username);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data)
			throws JSONException {
		CommRetResult result=new CommRetResult();
		result.convertData(data);
		return result;
	}

}
