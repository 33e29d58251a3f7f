/*
 * Requests the staff transaction list from transaction!getStaffTransactionList.do with no extra
 * parameters. The reply is parsed into a TransactionListResult, the same type
 * GetHistoryTransactionHttpAction uses.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.TransactionListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDealingTransactionAccountHttpAction extends AccountHttpAction {

    public GetDealingTransactionAccountHttpAction(Account account) {
		super("transaction!getStaffTransactionList.do", account);
	}

	/**
	 * Left empty: only username and sso go out with this request.
	 */
	@Override
    protected void setSubRequestParams() {
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        TransactionListResult transactionListResult = new TransactionListResult();
        transactionListResult.convertData(data);
        return transactionListResult;
	}

}
