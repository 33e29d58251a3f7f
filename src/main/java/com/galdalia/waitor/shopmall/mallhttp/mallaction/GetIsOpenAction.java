/*
 * Queries the "mallIndex!isOpen" endpoint with no parameters and no account, and returns its reply
 * as a GetIsOpenResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.GetIsOpenResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIsOpenAction extends AbsHttpAction{


    public GetIsOpenAction() {
        super("mallIndex!isOpen");
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        GetIsOpenResult result = new GetIsOpenResult();
        result.convertData(responseJson);
        return result;
    }

    @Override
    protected void setRequestParams() {

    }
}
