/*
 * Creates a payment at staff/createPay for an identify_id with the chosen pay type. It shares its
 * parsing with BuyCreatePayAction.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.alipay.CreatePayResult;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePayAction extends AccountHttpAction {
	
	private int pay_type;
	private int identify_id;

	public CreatePayAction(int pay_type, int identify_id, Account account) {
		super("staff/createPay", account);
		this.pay_type = pay_type;
		this.identify_id = identify_id;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("pay_type", pay_type);
		putParam("identify_id", identify_id);

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		// The sent pay_type is also given to CreatePayResult, just as in BuyCreatePayAction.
		CreatePayResult createPayResult = new CreatePayResult(pay_type);
		createPayResult.convertData(data);
		return createPayResult;
	}

}
