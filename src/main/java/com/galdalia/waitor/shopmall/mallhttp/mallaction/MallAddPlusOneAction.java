/*
 * Sends a goods id, a goods type and a count to the account-bound "mallCart/plusOne" endpoint. The
 * reply comes back as a MallUpdataCartResult, the same result type the cancel and confirm order
 * actions use.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallUpdataCartResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddPlusOneAction extends AccountHttpAction {
    private String goods_id;
    private String goods_type;
    /**
     * The count is kept as a String, so it is neither converted nor range-checked here; for
     * example "2" is sent as the text "2".
     */
    private String goods_num;

    public MallAddPlusOneAction(String goods_id, String goods_type, String goods_num, Account account) {
        super("mallCart/plusOne",account);
        this.goods_id = goods_id;
        this.goods_type = goods_type;
        this.goods_num = goods_num;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("goods_id",goods_id);
        putParam("goods_type",goods_type);
        putParam("goods_num", goods_num);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallUpdataCartResult result = new MallUpdataCartResult();
        result.convertData(responseJson);
        return result;
    }
}
