/*
 * Parses the "buy_list" array into StaffGoBuyModles objects, one per entry.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.StaffGoBuyModles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买套餐
 *
 */

public class StaffGoBuyResult extends AbsServerReturnData {

    private List<StaffGoBuyModles> list;

    public List<StaffGoBuyModles> getList() {
        return list;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // A new list is made on each conversion, before the array is checked. So getList returns
        // an empty list, not null, after conversion even when "buy_list" is absent, and null only
        // before conversion.
        list = new ArrayList<StaffGoBuyModles>();
        JSONArray data = json.optJSONArray("buy_list");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                int id = object.optInt("id");
                String name = object.optString("name");
                String original_price = object.optString("original_price");
                String pay_price = object.optString("pay_price");
                // on_selling and sort are kept as strings, as received, and are not converted to
                // numbers.
                String on_selling = object.optString("on_selling");
                String desc = object.optString("desc");
                String sort = object.optString("sort");
                String create_time = object.optString("create_time");

                // Positional arguments must keep the constructor's order. Six of them are Strings,
                // so a swap would still compile.
                StaffGoBuyModles model = new StaffGoBuyModles(id, name,
                        original_price, pay_price, on_selling, desc, sort, create_time);
                list.add(model);
            }
        }
    }
}
