/*
 * Fetches one page of cash-apply records from staff/cashApplyList. The page number is the only
 * extra parameter, and the reply becomes a GetCashRecordResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetCashRecordResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCashRecordAction extends AccountHttpAction {
	
	//param
	private int page;

	public GetCashRecordAction(int page, Account account) {
		super("staff/cashApplyList", account);
		this.page = page;
	}

	@Override
	protected void setSubRequestParams() {
		// page is sent unchanged as an int; there is no bounds check here.
		putParam("page", page);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		GetCashRecordResult cashRecordResult = new GetCashRecordResult();
		cashRecordResult.convertData(data);
		return cashRecordResult;
	}

}
