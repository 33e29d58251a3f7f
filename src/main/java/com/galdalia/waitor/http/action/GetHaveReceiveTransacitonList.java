/*
 * Lists transactions already received, from staffTransaction/haveReceiveTransacitonList. It sends
 * only the account parameters and parses the reply into a HaveReceiveTransacitonListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.HaveReceiveTransacitonListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHaveReceiveTransacitonList extends AccountHttpAction {

	public GetHaveReceiveTransacitonList(Account account) {
		super("staffTransaction/haveReceiveTransacitonList", account);
		
	}

	/**
	 * No extra parameters; the request is identified only by the account's username and sso.
	 */
	@Override
	protected void setSubRequestParams() {
		
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data)
			throws JSONException {
		HaveReceiveTransacitonListResult haveReceiveTransacitonListResult = new HaveReceiveTransacitonListResult();
		haveReceiveTransacitonListResult.convertData(data);
		return haveReceiveTransacitonListResult;
	}

}
