/*
 * Deletes one saved address of an account by address_id through "mallUser/deleteAddress" and wraps
 * the reply in a MallDeleteAddressResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallDeleteAddressResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallDeleteAddressAction extends AccountHttpAction {

    /**
     * This is the same id that the edit action sends as "address_id", and here it is the only
     * parameter.
     */
    private String address_id;

    public MallDeleteAddressAction(String address_id, Account account) {
        super("mallUser/deleteAddress",account);
        this.address_id = address_id;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("address_id",address_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // A fresh result is built on each call, and a JSONException from convertData is not caught
        // here.
        MallDeleteAddressResult result = new MallDeleteAddressResult();
        result.convertData(responseJson);
        return result;
    }
}
