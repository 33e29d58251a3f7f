/*
 * Parses the "point_list" array into StaffPointListModel objects, copying each entry's fields by
 * key into a new model. getListModels returns null when the array is absent and an empty list when
 * it is present but empty, so callers must tell the two apart.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.StaffPointListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务站列表：返回集合数据
 *
 */

public class GetStaffListPointResult extends AbsServerReturnData {

    /**
     * Holds only the most recently parsed entry, because each loop pass overwrites it with a new
     * model.
     */
    private StaffPointListModel model;

    private List<StaffPointListModel> listModels;

    public List<StaffPointListModel> getListModels() {
        return listModels;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONArray data = json.optJSONArray("point_list");
        if (data != null) {
            listModels = new ArrayList<StaffPointListModel>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                model = new StaffPointListModel();
                // Missing keys do not fail: optInt and optLong give 0 and optString gives an empty
                // string, so an entry lacking "is_default" counts as 0.
                model.setIs_default(object.optInt("is_default"));
                model.setPoint_id(object.optLong("point_id"));
                model.setCity_id(object.optInt("city_id"));
                model.setDistrict_id(object.optInt("district_id"));
                model.setPoint_name(object.optString("point_name"));
                model.setPoint_photo(object.optString("point_photo"));
                model.setAddress(object.optString("address"));
                model.setCoordinate(object.optString("coordinate"));
                model.setIs_open(object.optInt("is_open"));
                model.setAdd_time(object.optString("add_time"));

                listModels.add(model);
            }

        }
    }
}
