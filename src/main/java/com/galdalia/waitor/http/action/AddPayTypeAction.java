/*
 * Registers a payout method at staff/addPayType. It adds a type code, real name, id number,
 * account number and bank to the account parameters and parses the reply into an AddPayTypeResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.AddPayTypeResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPayTypeAction extends AccountHttpAction {

	private int type;
	private String real_name;
	private String id_number;
	private String account_number;
	private String account_bank;

	public AddPayTypeAction(int type, String real_name, String id_number, String account_number, String account_bank,
			Account account) {
		super("staff/addPayType", account);
		this.type = type;
		this.real_name = real_name;
		this.id_number = id_number;
		this.account_number = account_number;
		this.account_bank = account_bank;
	}

	@Override
	protected void setSubRequestParams() {
		// Each value goes out under the same name as its field. type is sent as an int; the rest
		// are strings.
		putParam("type", type);
		putParam("real_name", real_name);
		putParam("id_number", id_number);
		putParam("account_number", account_number);
		putParam("account_bank", account_bank);

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		AddPayTypeResult addPayTypeResult = new AddPayTypeResult();
		addPayTypeResult.convertData(data);
		return addPayTypeResult;
	}

}
