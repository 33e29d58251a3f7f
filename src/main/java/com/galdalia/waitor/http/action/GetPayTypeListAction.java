/*
 * Posts to staff/payTypeList for the given account, sending the caller's type value, and turns the
 * JSON reply into a GetPayTypeListResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetPayTypeListResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayTypeListAction extends AccountHttpAction {
    private String type;
    public GetPayTypeListAction(String type,Account account) {
        super("staff/payTypeList",account);
        this.type=type;
    }

    @Override
    protected void setSubRequestParams() {
        // type is sent as given; the constructor does no check for a null or empty value.
        putParam("type",type);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetPayTypeListResult result = new GetPayTypeListResult();
        result.convertData(data);
        return result;
    }
}
