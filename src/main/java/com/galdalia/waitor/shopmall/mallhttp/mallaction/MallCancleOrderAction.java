/*
 * Cancels one order by order_id through "mallOrder/cancelOrder" for an account and parses the
 * reply with MallUpdataCartResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallUpdataCartResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCancleOrderAction extends AccountHttpAction {
    /**
     * This is the only request input, sent unchanged under "order_id".
     */
    private String order_id;

    public MallCancleOrderAction(String order_id, Account account) {
        super("mallOrder/cancelOrder",account);
        this.order_id = order_id;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("order_id",order_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // The cart update result type is reused here, so callers receive the same type as after a
        // plus-one cart change.
        MallUpdataCartResult result = new MallUpdataCartResult();
        result.convertData(responseJson);
        return result;
    }
}
