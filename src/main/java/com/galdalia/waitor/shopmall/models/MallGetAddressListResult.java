/*
 * Parses the address_list array of a server reply into MallAddressListModels, one per element in
 * array order, and exposes the list through getListModelses. It sits in the models package but
 * extends AbsServerReturnData like the result classes.
 */
package com.galdalia.waitor.shopmall.models;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表Result
 */
public class MallGetAddressListResult extends AbsServerReturnData {
      private List<MallAddressListModels> listModelses;

    public List<MallAddressListModels> getListModelses() {
        return listModelses;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // Created before the lookup, so the list is empty, not null, when address_list is absent
        // or not an array.
        listModelses = new ArrayList<MallAddressListModels>();
        JSONArray jsonArray = json.optJSONArray("address_list");
        if (jsonArray!=null){
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each of the fifteen keys is read with optString, so a missing key gives an empty
                // string; a non-object element makes getJSONObject throw.
                String address_id = jsonObject.optString("address_id");
                String uid = jsonObject.optString("uid");
                String consignee = jsonObject.optString("consignee");
                String mobile = jsonObject.optString("mobile");
                String province_id = jsonObject.optString("province_id");
                String city_id = jsonObject.optString("city_id");
                String district_id = jsonObject.optString("district_id");
                String address = jsonObject.optString("address");
                String status = jsonObject.optString("status");
                String add_time = jsonObject.optString("add_time");
                String provice = jsonObject.optString("provice");
                String city = jsonObject.optString("city");
                String district = jsonObject.optString("district");
                String address_info = jsonObject.optString("address_info");
                String is_default = jsonObject.optString("is_default");
                // The arguments follow the constructor's exact parameter order. Since all are
                // String, a misplaced one, such as provice and city swapped, would compile without
                // warning.
                MallAddressListModels mallAddressListModels = new MallAddressListModels(address_id, uid, consignee, mobile,
                        province_id, city_id, district_id, address,status,
                        add_time, provice, city, district, address_info,
                        is_default);
                listModelses.add(mallAddressListModels);
            }
        }

    }
}
