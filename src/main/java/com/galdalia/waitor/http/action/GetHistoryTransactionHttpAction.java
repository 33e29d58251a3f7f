/*
 * Fetches one page of history from staffTransaction/historyTransaction and parses it into a
 * TransactionListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.TransactionListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHistoryTransactionHttpAction extends AccountHttpAction {
    
    //params
    private int page;

    public GetHistoryTransactionHttpAction(int page, Account account) {
        super("staffTransaction/historyTransaction", account);
        this.page = page;
    }

    @Override
    protected void setSubRequestParams() {
        // GetHistoryTransactionListAction sends the same page key. The two differ only in the
        // staffTransaction versus staffPoint prefix and in result type.
        putParam("page", page);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        TransactionListResult transactionListResult = new TransactionListResult();
        transactionListResult.convertData(data);
        return transactionListResult;
    }
	

}
