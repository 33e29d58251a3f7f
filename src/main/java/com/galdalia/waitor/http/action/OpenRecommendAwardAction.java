/*
 * Posts staff/openRecommendAward for one recommend_income_id and parses the reply into the generic
 * CommRetResult rather than a dedicated result type.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.CommRetResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenRecommendAwardAction extends AccountHttpAction {
    private int recommend_income_id;
    public OpenRecommendAwardAction(int recommend_income_id,Account account) {
        super("staff/openRecommendAward",account);
        this.recommend_income_id=recommend_income_id;
    }

    @Override
    protected void setSubRequestParams() {
        // The id is an int and is sent as a number, so an id beyond the int range cannot be
        // passed.
        putParam("recommend_income_id",recommend_income_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        CommRetResult result=new CommRetResult();
        result.convertData(data);
        return result;
    }
}
