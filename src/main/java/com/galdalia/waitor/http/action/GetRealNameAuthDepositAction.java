/*
 * Requests staff/getRealNameAuthDeposit for the account without extra parameters and parses the
 * reply into a GetRealNameAuthDepositResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetRealNameAuthDepositResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRealNameAuthDepositAction extends AccountHttpAction {
    public GetRealNameAuthDepositAction(Account account) {
        super("staff/getRealNameAuthDeposit",account);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetRealNameAuthDepositResult result=new GetRealNameAuthDepositResult();
        result.convertData(data);
        return result;
    }

    @Override
    protected void setSubRequestParams() {

    }
}
