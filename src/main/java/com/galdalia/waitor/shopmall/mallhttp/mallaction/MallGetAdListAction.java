/*
 * Fetches the ad list from "mallIndex/adList" with no parameters and no account, and returns it
 * parsed into a MallGetAdListResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetAdListResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAdListAction extends AbsHttpAction{


    public MallGetAdListAction() {
        super("mallIndex/adList");
    }

    @Override
    protected void setRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallGetAdListResult result = new MallGetAdListResult();
        result.convertData(responseJson);
        return result;
    }
}
