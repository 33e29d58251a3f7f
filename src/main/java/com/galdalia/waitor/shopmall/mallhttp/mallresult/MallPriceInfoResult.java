/*
 * Parses an order's price summary from a server reply: convertSubData copies four required string
 * fields out of the JSON object, and the getters hand them back unchanged.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单价格信息
 */
public class MallPriceInfoResult extends AbsServerReturnData {
    private String total_price;//商品价格
    private String logistic_freight;//运费
    private String discount ;//优惠
    private String real_price;// 支付总额

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // getString is used for all four keys, so a reply missing any one of them throws
        // JSONException out of convertSubData, and the fields after it stay null.
        total_price = json.getString("total_price");
        logistic_freight = json.getString("logistic_freight");
        discount = json.getString("discount");
        real_price = json.getString("real_price");
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getLogistic_freight() {
        return logistic_freight;
    }

    public String getDiscount() {
        return discount;
    }

    public String getReal_price() {
        return real_price;
    }
}
