/*
 * Fetches the detail of one order by order_id from "mallOrder/detail" for an account and parses it
 * into a MallGetDetailDataResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallGetDetailDataResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetDetailAction extends AccountHttpAction {

    /**
     * This uses the same key as the cancel and confirm actions, so one order id can feed all three
     * requests.
     */
    private String order_id;

    public MallGetDetailAction(String order_id, Account account) {
        super("mallOrder/detail",account);
        this.order_id = order_id;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("order_id",order_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // A JSONException from convertData leaves handleData uncaught.
        MallGetDetailDataResult result = new MallGetDetailDataResult();
        result.convertData(responseJson);
        return result;
    }
}
