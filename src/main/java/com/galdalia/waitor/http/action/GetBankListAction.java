/*
 * Fetches the bank list from staff/bankList, sending only the shared username and sso parameters.
 * The reply becomes a GetBankListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetBankListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankListAction extends AccountHttpAction {
    
    public GetBankListAction(Account account) {
        super("staff/bankList", account);
    }

    /**
     * Left empty because this endpoint takes nothing beyond the account parameters.
     */
    @Override
    protected void setSubRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetBankListResult result = new GetBankListResult();
        result.convertData(data);
        return result;
    }

}
