/*
 * Serialises a JSON array of goods to text, sends it to the account-bound "mallCart/priceInfo"
 * endpoint, and parses the reply as a MallPriceInfoResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallPriceInfoResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPriceInfoAction extends AccountHttpAction {

    private String username;
    /**
     * The array is held by reference, so changes made to it after construction show up when the
     * parameters are built.
     */
    private JSONArray jsonArray;

    public GetPriceInfoAction(JSONArray jsonArray, Account account) {
        super("mallCart/priceInfo", account);
        this.jsonArray = jsonArray;
    }

    @Override
    protected void setSubRequestParams() {
        // String.valueOf turns the array into compact JSON text, so [1,2] becomes "[1,2]", and a
        // null array becomes the text "null".
        putParam("goods_list",String.valueOf(jsonArray));
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallPriceInfoResult result = new MallPriceInfoResult();
        result.convertData(responseJson);
        return result;
    }
}
