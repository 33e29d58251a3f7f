/*
 * Looks up region data for one region_id at "mallUser/getRegion", without an account, and wraps
 * the reply in a MallRegionResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallRegionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionAction extends AbsHttpAction{
    /**
     * This is the only parameter, and it is not checked, so an empty or null value is passed to
     * putParam as given.
     */
    private String region_id;
    public GetRegionAction(String region_id) {
        super("mallUser/getRegion");
        this.region_id = region_id;
    }

    @Override
    protected void setRequestParams() {
        putParam("region_id",region_id);
    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallRegionResult result = new MallRegionResult();
        result.convertData(responseJson);
        return result;
    }
}
