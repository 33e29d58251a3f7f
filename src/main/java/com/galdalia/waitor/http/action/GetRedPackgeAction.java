/*
 * Loads one page of staff/recommendAwardList entries for the account, filtered by a state code,
 * and parses them into a GetRedPackgeResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.GetRedPackgeResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRedPackgeAction extends AccountHttpAction {
    private int page;
    private int state;

    public GetRedPackgeAction(int page,int state,Account account) {
        super("staff/recommendAwardList",account);
        this.page=page;
        this.state=state;
    }

    @Override
    protected void setSubRequestParams() {
        // page and state are sent as given with no range check, so the caller chooses the page
        // base and the state values.
        putParam("page",page);
        putParam("state",state);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        GetRedPackgeResult result=new GetRedPackgeResult();
        result.convertData(data);
        return result;
    }
}
