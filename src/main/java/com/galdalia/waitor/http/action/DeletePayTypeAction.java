/*
 * Deletes a stored payout method at staff/deletePayType by its pay_type_id. The reply is parsed
 * into a CommRetResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.CommRetResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePayTypeAction extends AccountHttpAction {

	private int pay_type_id;

	public DeletePayTypeAction(int pay_type_id, Account account) {
		super("staff/deletePayType", account);
		this.pay_type_id = pay_type_id;
	}

	@Override
	protected void setSubRequestParams() {
		// Sent as an int, after the shared username and sso parameters.
		putParam("pay_type_id", pay_type_id);

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		CommRetResult commRetResult = new CommRetResult();
		commRetResult.convertData(data);
		return commRetResult;
	}

}
