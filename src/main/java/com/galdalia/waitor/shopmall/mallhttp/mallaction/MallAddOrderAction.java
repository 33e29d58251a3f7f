/*
 * Places an order for an account at "mallOrder/addOrder". The caller supplies the goods list as
 * ready-made text, an address id and a buyer memo, and a fixed order source is added before the
 * reply is parsed into a MallAddOrderResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallAddOrderResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddOrderAction extends AccountHttpAction {
    /**
     * The list is taken as a prebuilt String, and unlike GetPriceInfoAction no JSON conversion
     * happens here, so whatever text the caller built is sent unchanged.
     */
    private String goods_list;
    private String address_id;
    private String buyer_memo;
    /**
     * No constructor argument sets this field, so every order built by this class sends "1".
     */
    private String order_source = "1";

    public MallAddOrderAction(String goods_list, String address_id, String buyer_memo,Account account) {
        super("mallOrder/addOrder",account);
        this.goods_list = goods_list;
        this.address_id = address_id;
        this.buyer_memo = buyer_memo;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("goods_list",goods_list);
        putParam("address_id",address_id);
        putParam("buyer_memo",buyer_memo);
        putParam("order_source",order_source);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallAddOrderResult result = new MallAddOrderResult();
        result.convertData(responseJson);
        return result;
    }
}
