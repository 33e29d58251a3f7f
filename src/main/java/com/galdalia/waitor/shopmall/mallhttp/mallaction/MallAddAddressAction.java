/*
 * Submits a new address for an account. The constructor stores the contact, the three region ids,
 * the street text and the default flag, and setSubRequestParams sends them as seven named
 * parameters to "mallUser/addAddress". handleData then turns the reply into a MallAddRegionResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallAddRegionResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddAddressAction extends AccountHttpAction {
    private String consignee;
    private String mobile;
    /**
     * The region ids are kept as Strings and sent without any check.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    private  String address;
    /**
     * This is the only int field, so it reaches putParam as an int rather than as text, and its
     * value is not range-checked here.
     */
    private int is_default;


    public MallAddAddressAction(String consignee, String mobile, String province_id, String city_id, String district_id, String address, int is_default,Account account) {
        super("mallUser/addAddress",account);
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.address = address;
        this.is_default = is_default;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("consignee", consignee);
        putParam("mobile", mobile);
        putParam("province_id", province_id);
        putParam("city_id", city_id);
        putParam("district_id", district_id);
        putParam("address", address);
        putParam("is_default", is_default);

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        // The result type is MallAddRegionResult, while the edit and delete address actions each
        // use their own result class.
        MallAddRegionResult result = new MallAddRegionResult();
        result.convertData(responseJson);
        return result;
    }
}
