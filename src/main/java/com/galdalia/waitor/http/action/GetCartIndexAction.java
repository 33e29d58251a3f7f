/*
 * Loads the buy list from staff/buyList with only the account parameters and parses it into a
 * StaffGoBuyResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.StaffGoBuyResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCartIndexAction extends AccountHttpAction {

    public GetCartIndexAction(Account account) {
        super("staff/buyList", account);
    }

    /**
     * No extra parameters for this endpoint; only username and sso are sent.
     */
    @Override
    protected void setSubRequestParams() {

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
    	StaffGoBuyResult staffGoBuyResult = new StaffGoBuyResult();
		staffGoBuyResult.convertData(data);
		return staffGoBuyResult;
    }

}
