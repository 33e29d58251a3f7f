/*
 * Asks "mallGoods/saleList" for the sale goods of one category, without an account, and returns
 * the reply parsed into a MallSaleListResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleListResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMallSaleListAction extends AbsHttpAction{
    /**
     * This is the only request input, kept as a String and sent unchanged under the key
     * "category_id".
     */
    private String category_id;
    public GetMallSaleListAction(String category_id) {
        super("mallGoods/saleList");
        this.category_id = category_id;
    }

    @Override
    protected void setRequestParams() {
        putParam("category_id",category_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // A fresh result per response keeps the parsed lists from different calls apart.
        MallSaleListResult result = new MallSaleListResult();
        result.convertData(responseJson);
        return result;
    }
}
