/*
 * Parses the iconList array into MallCateIconModles, one per entry with its category id, category
 * name and icon, kept in array order. A fresh list is made on each convertSubData call, so a
 * missing iconList yields an empty list, while getList returns null until conversion has run.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallCateIconModles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGetCateIconResult extends AbsServerReturnData {

    private List<MallCateIconModles> list;

    public List<MallCateIconModles> getList() {
        return list;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        list = new ArrayList<>();
        JSONArray listdata = data.optJSONArray("iconList");
        if (listdata != null) {
            for (int i=0;i<listdata.length();i++){
                JSONObject jsondata=listdata.getJSONObject(i);
                String categoryId = jsondata.optString("category_id");
                String categoryName = jsondata.optString("category_name");
                // Any missing key, for example icon, becomes "" rather than null in the model.
                String icon = jsondata.optString("icon");
                MallCateIconModles apimodel = new MallCateIconModles(categoryId, categoryName, icon);
                list.add(apimodel);
            }
        }
    }
}
