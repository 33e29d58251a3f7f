/*
 * Sends an order id, a price and a pay id to the account-bound "mallOrder/createPay" endpoint,
 * taking all three from the constructor.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCreatePayAction extends AccountHttpAction {

    private String username;

    private String order_id;
    /**
     * The price is kept as text, so the amount is sent exactly as the caller formatted it; for
     * example "12.50" stays "12.50".
     */
    private String price;
    /**
     * Stored as payid but sent under the key "pay_id", so renaming one side alone does not change
     * the other.
     */
    private int payid;

    public MallCreatePayAction(String order_id, String price, int payid,Account account) {
        super("mallOrder/createPay",account);
        this.order_id = order_id;
        this.price = price;
        this.payid = payid;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("order_id", order_id);
        putParam("price", price);
        putParam("pay_id", payid);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        return null;
    }
}
