/*
 * Requests one page of the mall order list. The constructor fixes the request path and account,
 * setSubRequestParams sends the page number, and handleData turns the reply JSON into a
 * MallOrderListResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallOrderListResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商城订单列表
 *
 */
public class MallGetOrderListAction extends AccountHttpAction {

    /**
     * Page number sent unchanged as the page parameter; nothing here checks its range.
     */
    private int page;

    public MallGetOrderListAction(int page,Account account) {
        super("mallOrder/listOrder", account);
        this.page = page;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("page", page);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject jsonObject) throws JSONException {
        MallOrderListResult result = new MallOrderListResult();
        result.convertData(jsonObject);
        return result;
    }
}
