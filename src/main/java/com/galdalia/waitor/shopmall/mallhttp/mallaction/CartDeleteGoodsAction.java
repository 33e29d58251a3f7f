/*
 * Sends one goods_id to the account-bound "mallCart/deleteGoods" endpoint and wraps the JSON reply
 * in a CartDeletGoodsResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.CartDeletGoodsResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CartDeleteGoodsAction extends AccountHttpAction{
    /**
     * Set once by the constructor and read only when the request parameters are built.
     */
    private String goods_id;


    public CartDeleteGoodsAction(String goods_id ,Account account) {
        super("mallCart/deleteGoods",account);
        this.goods_id = goods_id;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("goods_id",goods_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // The result object parses itself through convertData, and any JSONException it raises
        // leaves handleData uncaught.
        CartDeletGoodsResult result = new CartDeletGoodsResult();
        result.convertData(responseJson);
        return result;
    }
}
