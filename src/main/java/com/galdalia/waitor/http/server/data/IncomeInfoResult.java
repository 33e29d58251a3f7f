/*
 * Reads the "income_info" object into a new IncomeInfoModel, keeping the amounts as the strings
 * received and the tip flag as an int. When the object is absent, incomeInfoModel stays null.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.IncomeInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeInfoResult extends AbsServerReturnData {

    public IncomeInfoModel incomeInfoModel;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("income_info");
        if (data != null) {
            incomeInfoModel = new IncomeInfoModel();
            incomeInfoModel.setCan_cash_amount(data.optString("can_cash_amount"));
            incomeInfoModel.setToday_amount(data.optString("today_amount"));
            incomeInfoModel.setTotal_amount(data.optString("total_amount"));
            incomeInfoModel.setRecommend_amount(data.optString("recommend_amount"));
            // A missing "is_recommend_tip" reads as 0.
            incomeInfoModel.setIs_recommend_tip(data.optInt("is_recommend_tip"));
        }
    }
}
