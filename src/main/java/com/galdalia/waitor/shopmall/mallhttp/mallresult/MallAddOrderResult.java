/*
 * Parses an order-creation reply, taking the new order id and its status from the nested
 * order_info object.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单生成方法
 *
 */
public class MallAddOrderResult extends AbsServerReturnData {

    private String order_id;
    private int order_status;

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // getJSONObject throws JSONException if order_info is missing; inside it, a missing
        // order_id gives "" and a missing order_status gives 0.
        JSONObject orderinfo=data.getJSONObject("order_info");
        order_id=orderinfo.optString("order_id");
        order_status=orderinfo.optInt("order_status");
    }
}
