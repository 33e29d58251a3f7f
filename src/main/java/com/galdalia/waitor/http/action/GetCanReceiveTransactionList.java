/*
 * Lists transactions that can be taken, from staffTransaction/canReceiveTransacitonList. It sends
 * a coordinate string and parses the reply into a CanReceiveResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.CanReceiveResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCanReceiveTransactionList extends AccountHttpAction {

	private String coordinate;
	
	public GetCanReceiveTransactionList(String coordinate, Account account) {
		super("staffTransaction/canReceiveTransacitonList", account);
		this.coordinate = coordinate;
	}

	@Override
	protected void setSubRequestParams() {
		// The coordinate goes out as one string in whatever format the caller built.
		putParam("coordinate", coordinate);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		CanReceiveResult canReceiveResult = new CanReceiveResult();
		canReceiveResult.convertData(data);
		return canReceiveResult;
	}

}
