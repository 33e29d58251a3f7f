/*
 * Parses the server's reply to a create-payment request. The pay type fixed at construction
 * decides how the payParams entry is read. convertSubData fills payParams as a string for Alipay,
 * builds a WxParamsBean for WeChat Pay, or reads the base class's ret value for UnionPay.
 */
package com.galdalia.waitor.alipay;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.wxapi.WxParamsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建预支付订单返回数据解析类
 */

public class CreatePayResult extends AbsServerReturnData {
    // 订单数据包的字符串(客户端根据这个字符串来调用对应的支付客户端)
    public String payParams;

    private WxParamsBean wxParamsBean;
    // 10-支付宝支付,20-微信支付,60-银联支付
    private int pay_type;

    public CreatePayResult(int pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        // A pay_type other than 10, 20 or 60 leaves every field unset.
        switch (pay_type) {

            case 10:
                payParams = data.optString("payParams");
                break;
            case 20:
                // optJSONObject yields null when payParams is missing or is not an object, which
                // leaves wxParamsBean null; missing keys inside it become empty strings through
                // optString.
                JSONObject pay_params = data.optJSONObject("payParams");
                if (null != pay_params) {
                    String appid = pay_params.optString("appid");
                    String partnerid = pay_params.optString("partnerid");
                    String prepayid = pay_params.optString("prepayid");
                    String packageValue = pay_params.optString("package");
                    String noncestr = pay_params.optString("noncestr");
                    String timestamp = pay_params.optString("timestamp");
                    String sign = pay_params.optString("sign");
                    wxParamsBean = new WxParamsBean(appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);

                }
                break;
            case 60:
                ret = data.optInt("ret");
                break;
        }
    }

    public WxParamsBean getWxParamsBean() {
        // Returns null until a type-20 reply with a payParams object has been parsed.
        if (wxParamsBean == null) {
            return null;
        } else {
            return wxParamsBean;
        }
    }
}
