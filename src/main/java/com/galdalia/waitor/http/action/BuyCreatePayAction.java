/*
 * Asks staff/createPayBuy to create a payment for a purchase. It sends the pay type and buy id
 * with the account parameters.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.alipay.CreatePayResult;
import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCreatePayAction extends AccountHttpAction {
	
	private int pay_type;
	private int buy_id;

	public BuyCreatePayAction(int pay_type, int buy_id, Account account) {
		super("staff/createPayBuy", account);
		this.pay_type = pay_type;
		this.buy_id = buy_id;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("pay_type", pay_type);
		putParam("buy_id", buy_id);

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		// The result is built with the same pay_type that was sent, so the chosen payment type
		// goes along with the parsed reply.
		CreatePayResult createPayResult = new CreatePayResult(pay_type);
		createPayResult.convertData(data);
		return createPayResult;
	}

}
