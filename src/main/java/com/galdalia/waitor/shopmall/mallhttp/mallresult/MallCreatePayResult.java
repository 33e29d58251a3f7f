/*
 * Reads the payRecord object of a payment-creation reply into a MallCreateAWPayModels, copying its
 * ten fields as strings.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallCreateAWPayModels;

import org.json.JSONException;
import org.json.JSONObject;

public class MallCreatePayResult  extends AbsServerReturnData {
    private MallCreateAWPayModels payRecord;

    public MallCreateAWPayModels getPayRecord() {
        return payRecord;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        JSONObject obj = data.optJSONObject("payRecord");
        // When payRecord is absent or not an object, payRecord stays null, or keeps an earlier
        // value on a repeat call, so callers of getPayRecord check for null.
        if (obj != null) {
            String id = obj.optString("id");
            String tid = obj.optString("tid");
            String username = obj.optString("username");
            String tradeNo = obj.optString("trade_no");
            String state = obj.optString("state");
            String payType = obj.optString("pay_type");
            String order_type = obj.optString("order_type");
            // Price comes back as text, so a numeric 9.9 in the JSON reads as "9.9".
            String price = obj.optString("price");
            String createTime = obj.optString("create_time");
            String remark = obj.optString("remark");
            payRecord = new MallCreateAWPayModels(id, tid, username, tradeNo, state,
                    payType, order_type, price, createTime, remark);
        }
    }
}
