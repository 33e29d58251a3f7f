/*
 * Reads cash price data from staff/cashPrice, sending only the account parameters. The reply is
 * returned as a GetCashPriceResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetCashPriceResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCashPriceAction extends AccountHttpAction {
    
    public GetCashPriceAction(Account account) {
        super("staff/cashPrice", account);
    }

    /**
     * Left empty: nothing is sent beyond username and sso.
     */
    @Override
    protected void setSubRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetCashPriceResult result = new GetCashPriceResult();
        result.convertData(data);
        return result;
    }

}
