/*
 * Fetches the sale category list from "mallGoods/saleCategoryList" with no parameters or account,
 * and returns it as a MallSaleCateGoryResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleCateGoryResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSaleCateGoryAction extends AbsHttpAction{


    public GetSaleCateGoryAction() {
        super("mallGoods/saleCategoryList");
    }

    @Override
    protected void setRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallSaleCateGoryResult result = new MallSaleCateGoryResult();
        result.convertData(responseJson);
        return result;
    }
}
