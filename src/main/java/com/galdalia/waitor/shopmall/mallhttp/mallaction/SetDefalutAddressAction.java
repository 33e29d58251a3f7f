/*
 * Asks the server to make one saved delivery address the default. The address id given to the
 * constructor is sent as address_id, and the reply is parsed into a SetDefulatAddressResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.SetDefulatAddressResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  设为默认地址
 *
 */
public class SetDefalutAddressAction extends AccountHttpAction {
    private String address_id;

    public SetDefalutAddressAction(String address_id,Account account) {
        super("mallUser/setDefaultAddress", account);
        this.address_id = address_id;
        // Also writes the account into the inherited account field, besides handing it to the
        // super constructor.
        this.account=account;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("address_id", address_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject jsonObject) throws JSONException {
        SetDefulatAddressResult result = new SetDefulatAddressResult();
        result.convertData(jsonObject);
        return result;
    }
}
