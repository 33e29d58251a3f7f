/*
 * Fetches one page of income entries from staff/transactionIncomeList and parses it into a
 * GerIncomeDetailResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GerIncomeDetailResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIncomeDetailListAction extends AccountHttpAction {

	//param
	private int page;
	
	public GetIncomeDetailListAction(int page, Account account) {
		super("staff/transactionIncomeList", account);
		this.page = page;
	}

	@Override
	protected void setSubRequestParams() {
		// Each call fetches a single page, so callers step the page number themselves; it is sent
		// unchanged as an int.
		putParam("page", page);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		GerIncomeDetailResult gerIncomeDetailResult = new GerIncomeDetailResult();
		gerIncomeDetailResult.convertData(data);
		return gerIncomeDetailResult;
	}

}
