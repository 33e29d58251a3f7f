/*
 * Parses the "region_list" array into StaffRegionModels objects, keeping the ids, names and types
 * as strings and is_open as an int.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.StaffRegionModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务区域列表
 *
 */

public class StaffRegionResult extends AbsServerReturnData {
    private List<StaffRegionModels> list;

    public List<StaffRegionModels> getList() {
        return list;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // A new list is made on each conversion, so getList is empty rather than null once
        // conversion has run, even without "region_list".
        list = new ArrayList<StaffRegionModels>();
        JSONArray data = json.optJSONArray("region_list");
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object. The
                // exception leaves convertSubData and ends parsing partway, with the entries
                // parsed so far already in list.
                JSONObject object = data.getJSONObject(i);
                String region_id = object.optString("region_id");
                String parent_id = object.optString("parent_id");
                String region_name = object.optString("region_name");
                String region_type = object.optString("region_type");
                String id = object.optString("id");
                int is_open = object.optInt("is_open");
                // "range" is stored as an unparsed string.
                String range = object.optString("range");

                StaffRegionModels model = new StaffRegionModels(region_id,
                        parent_id, region_name, region_type, id, is_open, range);
                list.add(model);
            }
        }
    }
}
