/*
 * Requests staffPoint/getStaffPointList for the account with no extra parameters and parses the
 * reply into a GetStaffListPointResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetStaffListPointResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStaffListPointAction extends AccountHttpAction {
    public GetStaffListPointAction(Account account) {
        super("staffPoint/getStaffPointList",account);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        // convertData fills the newly created result from the data object before it is returned.
        GetStaffListPointResult result=new GetStaffListPointResult();
        result.convertData(data);
        return result;
    }

    @Override
    protected void setSubRequestParams() {

    }
}
