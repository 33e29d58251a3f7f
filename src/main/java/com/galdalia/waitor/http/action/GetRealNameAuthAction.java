/*
 * Fetches real-name authentication data from staff/getRealNameAuth for the account, with no extra
 * parameters, and parses it into a GetRealNameAuthResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetRealNameAuthResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRealNameAuthAction extends AccountHttpAction {
    /**
     * LoginAction posts this request both after a network login and when the cached account is
     * already logged in.
     */
    public GetRealNameAuthAction(Account account) {
        super("staff/getRealNameAuth",account);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetRealNameAuthResult result=new GetRealNameAuthResult();
        result.convertData(data);
        return result;
    }

    @Override
    protected void setSubRequestParams() {

    }
}
