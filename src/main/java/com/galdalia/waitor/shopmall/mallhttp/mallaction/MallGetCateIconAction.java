/*
 * Loads the category icon list from "mallIndex/categoryIconList" without parameters or an account,
 * and returns it as a MallGetCateIconResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetCateIconResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetCateIconAction extends AbsHttpAction{


    public MallGetCateIconAction() {
        super("mallIndex/categoryIconList");
    }

    @Override
    protected void setRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // The whole reply object is handed to convertData.
        MallGetCateIconResult result = new MallGetCateIconResult();
        result.convertData(responseJson);
        return result;
    }
}
