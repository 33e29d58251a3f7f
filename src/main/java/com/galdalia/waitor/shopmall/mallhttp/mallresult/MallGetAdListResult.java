/*
 * Parses the adList array into MallAdListModles, each holding an entry's type, sale_id and image,
 * in array order. The list is recreated on each convertSubData call, so a reply without adList
 * gives an empty list; getListModels returns null only before conversion.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallAdListModles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGetAdListResult extends AbsServerReturnData {

    private List<MallAdListModles> listModels;

    public List<MallAdListModles> getListModels() {
        return listModels;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        listModels = new ArrayList<>();
        JSONArray listdata = data.optJSONArray("adList");
        if (listdata != null) {
            for (int i=0;i<listdata.length();i++){
                // A non-object entry makes getJSONObject throw JSONException, leaving the list
                // with only the entries before it.
                JSONObject jsondata=listdata.getJSONObject(i);
                String type = jsondata.optString("type");
                String sale_id = jsondata.optString("sale_id");
                String image = jsondata.optString("image");
                MallAdListModles listModles = new MallAdListModles(type, sale_id, image);
                listModels.add(listModles);
            }
        }

    }
}
