/*
 * Fetches the "mallGoods/commendSaleList" list for one category without an account and parses the
 * reply into a MallCommendListResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallCommendListResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommendListAction extends AbsHttpAction{
    /**
     * The category filter is sent as "category_id" and stored as given, so a null here reaches
     * putParam unchanged.
     */
    private String category_id;
    public GetCommendListAction(String category_id) {
        super("mallGoods/commendSaleList");
        this.category_id = category_id;
    }

    @Override
    protected void setRequestParams() {
        putParam("category_id",category_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // Each call builds a new result, so parsed data is not shared between responses.
        MallCommendListResult result = new MallCommendListResult();
        result.convertData(responseJson);
        return result;
    }
}
