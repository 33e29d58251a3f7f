/*
 * Requests the account's address list from "mallUser/addressList" and parses it into a
 * MallGetAddressListResult, a class taken from the models package rather than from mallresult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.models.MallGetAddressListResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAddressListAction extends AccountHttpAction {

    public MallGetAddressListAction(Account account) {
        super("mallUser/addressList",account);
    }

    @Override
    protected void setSubRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallGetAddressListResult result = new MallGetAddressListResult();
        result.convertData(responseJson);
        return result;
    }
}
