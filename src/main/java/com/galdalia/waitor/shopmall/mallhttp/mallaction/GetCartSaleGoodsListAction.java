/*
 * Requests "mallCart/saleGoodsList" for the given account and turns the JSON reply into a
 * MallCartSaleGoodsListResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallCartSaleGoodsListResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartSaleGoodsListAction extends AccountHttpAction{



    public GetCartSaleGoodsListAction(Account account) {
        super("mallCart/saleGoodsList",account);
    }


    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // The whole response object goes to convertData, and the result class decides which parts
        // of it to read.
        MallCartSaleGoodsListResult result = new MallCartSaleGoodsListResult();
        result.convertData(responseJson);
        return result;
    }

    @Override
    protected void setSubRequestParams() {

    }
}
