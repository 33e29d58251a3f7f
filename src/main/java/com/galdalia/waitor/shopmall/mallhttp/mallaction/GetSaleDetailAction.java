/*
 * Requests the details of one sale by sale_id from "mallGoods/saleDetail", without an account, and
 * parses them into a MallSaleDetailResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallSaleDetailResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSaleDetailAction extends AbsHttpAction{
    /**
     * Identifies the sale and is passed through as a String under the key "sale_id" with no
     * checks.
     */
    private String sale_id;
    public GetSaleDetailAction(String sale_id) {
        super("mallGoods/saleDetail");
        this.sale_id = sale_id;
    }

    @Override
    protected void setRequestParams() {
        putParam("sale_id",sale_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // convertData receives the full response object, not a sub-field.
        MallSaleDetailResult result = new MallSaleDetailResult();
        result.convertData(responseJson);
        return result;
    }
}
