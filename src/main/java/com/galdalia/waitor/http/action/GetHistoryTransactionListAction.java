/*
 * Fetches one page of history from staffPoint/historyTransaction and parses it into a
 * PointHaveReceiveTransactionListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.PointHaveReceiveTransactionListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHistoryTransactionListAction extends AccountHttpAction {

	private int page;
	
	public GetHistoryTransactionListAction(int page, Account account) {
		super("staffPoint/historyTransaction", account);
		this.page = page;
	}

	@Override
	protected void setSubRequestParams() {
		// page is the only extra parameter and is sent unchanged as an int.
		putParam("page", page);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		PointHaveReceiveTransactionListResult pointHaveReceiveTransactionListResult = new PointHaveReceiveTransactionListResult();
		pointHaveReceiveTransactionListResult.convertData(data);
		return pointHaveReceiveTransactionListResult;
	}

}
