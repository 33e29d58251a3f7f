/*
 * Confirms one order by order_id through "mallOrder/confirmOrder" for an account and returns the
 * reply as a MallUpdataCartResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallUpdataCartResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallConfirmOrderAction extends AccountHttpAction {


    private String username;
    /**
     * Set by the constructor and sent as the single parameter "order_id".
     */
    private String order_id;

    public MallConfirmOrderAction(String order_id, Account account) {
        super("mallOrder/confirmOrder",account);
        this.order_id = order_id;
    }


    @Override
    protected void setSubRequestParams() {
        putParam("order_id",order_id);

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // This follows the same parsing path as MallCancleOrderAction, where a new
        // MallUpdataCartResult is filled by convertData from the whole response.
        MallUpdataCartResult result = new MallUpdataCartResult();
        result.convertData(responseJson);
        return result;
    }
}
