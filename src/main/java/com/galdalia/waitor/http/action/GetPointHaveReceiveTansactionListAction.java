/*
 * Fetches staffPoint/haveReceiveTransactionList for the account and parses the JSON reply into a
 * PointHaveReceiveTransactionListResult. The action keeps no fields of its own.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.PointHaveReceiveTransactionListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPointHaveReceiveTansactionListAction extends AccountHttpAction {
    public GetPointHaveReceiveTansactionListAction(Account account) {
        super("staffPoint/haveReceiveTransactionList",account);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        PointHaveReceiveTransactionListResult result=new PointHaveReceiveTransactionListResult();
        result.convertData(data);
        return result;
    }

    @Override
    protected void setSubRequestParams() {

    }
}
