/*
 * Looks up a region by its id through staff/getRegion and parses the reply into a
 * StaffRegionResult. Compare GetRegionHttpAction, which takes no id.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.StaffRegionResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionAction extends AccountHttpAction {
    private String region_id;
    public GetRegionAction(String region_id,Account account) {
        super("staff/getRegion",account);
        this.region_id=region_id;
    }

    @Override
    protected void setSubRequestParams() {
        // region_id is a string and is passed through unchanged, so a null id goes straight to
        // putParam.
        putParam("region_id",region_id);
    }
    @Override
    protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
        StaffRegionResult result=new StaffRegionResult();
        result.convertData(data);
        return result;
    }
}
