/*
 * Updates an existing address of an account. The constructor takes the same fields as
 * MallAddAddressAction plus the address_id that selects the record, and setSubRequestParams sends
 * all eight to "mallUser/editAddress". handleData then parses the reply into a
 * MallEditAddressResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallEditAddressResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MallEditAddressAction extends AccountHttpAction {
    private String consignee;
    private String mobile;
    private String province_id;
    private String city_id;
    private String district_id;
    private String address;
    /**
     * Sent as an int, as in the add action, with no range check here.
     */
    private  int is_default;
    /**
     * This is the one field the add action lacks, and it is sent last, after the seven shared
     * fields.
     */
    private  String address_id;

    public MallEditAddressAction(String consignee, String mobile, String province_id, String city_id, String district_id, String address, int is_default, String address_id, Account account) {
        super("mallUser/editAddress",account);
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.district_id = district_id;
        this.address = address;
        this.is_default = is_default;
        this.address_id = address_id;
    }

    @Override
    protected void setSubRequestParams() {
        // The first seven keys match MallAddAddressAction one for one, and address_id is the only
        // extra key.
        putParam("consignee", consignee);
        putParam("mobile", mobile);
        putParam("province_id", province_id);
        putParam("city_id", city_id);
        putParam("district_id", district_id);
        putParam("address", address);
        putParam("is_default", is_default);
        putParam("address_id", address_id);

    }

    @Override
    protected AbsServerReturnData handleData(JSONObject responseJson) throws JSONException {
        MallEditAddressResult result = new MallEditAddressResult();
        result.convertData(responseJson);
        return result;
    }
}
