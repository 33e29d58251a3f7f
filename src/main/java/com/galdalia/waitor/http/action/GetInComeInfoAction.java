/*
 * Reads income information from staff/getIncomeInfo, sending only the account parameters. The
 * reply is returned as an IncomeInfoResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.IncomeInfoResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInComeInfoAction extends AccountHttpAction {
    
    public GetInComeInfoAction(Account account) {
        super("staff/getIncomeInfo", account);
    }

    /**
     * No parameters beyond username and sso.
     */
    @Override
    protected void setSubRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        IncomeInfoResult result = new IncomeInfoResult();
        result.convertData(data);
        return result;
    }

}
