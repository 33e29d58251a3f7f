/*
 * Loads the hot goods list from "mallIndex/hotGoodsList" with no parameters or account, and
 * returns it as a MallHotGoodsResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallHotGoodsResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetHotGoodsAction extends AbsHttpAction{


    public MallGetHotGoodsAction() {
        super("mallIndex/hotGoodsList");
    }

    @Override
    protected void setRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // A fresh result object holds each parsed reply.
        MallHotGoodsResult result = new MallHotGoodsResult();
        result.convertData(responseJson);
        return result;
    }
}
