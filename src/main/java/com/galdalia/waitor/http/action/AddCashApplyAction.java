/*
 * Posts a cash-apply request to staff/addCashApply. It adds a pay type id and a cash amount to the
 * account parameters and parses the reply into an AddcCashApplyResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.AddcCashApplyResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCashApplyAction extends AccountHttpAction {

	private int pay_type_id;
	private String cash_amount;

	public AddCashApplyAction(int pay_type_id, String cash_amount, Account account) {
		super("staff/addCashApply", account);
		this.pay_type_id = pay_type_id;
		this.cash_amount = cash_amount;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("pay_type_id", pay_type_id);
		// cash_amount is a string, so it is sent exactly as the caller formatted it.
		putParam("cash_amount", cash_amount);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		AddcCashApplyResult cashApplyResult = new AddcCashApplyResult();
		cashApplyResult.convertData(data);
		return cashApplyResult;
	}

}
