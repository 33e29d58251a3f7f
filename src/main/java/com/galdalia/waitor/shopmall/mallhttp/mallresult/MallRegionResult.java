/*
 * Turns the region_list array of a server reply into a list of MallRegionModels, one per array
 * element and in array order, which getList returns.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallRegionModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取三级联动地址
 */
public class MallRegionResult extends AbsServerReturnData {
    private List<MallRegionModels>  list;

    public List<MallRegionModels> getList() {
        return list;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // The list is created before the array is looked up, so once convertSubData has run,
        // getList returns an empty list rather than null when region_list is absent or not an
        // array.
        list = new ArrayList<MallRegionModels>();
        JSONArray jsonArray = json.optJSONArray("region_list");
        if (jsonArray!=null){
            for (int i=0;i<jsonArray.length();i++){
                // getJSONObject throws if an element is not an object; a key missing inside an
                // element comes back from optString as an empty string.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String region_id = jsonObject.optString("region_id");
                String parent_id = jsonObject.optString("parent_id");
                String region_name = jsonObject.optString("region_name");
                String region_type = jsonObject.optString("region_type");
                MallRegionModels mallRegionModels = new MallRegionModels(region_id,parent_id,region_name,region_type);
                list.add(mallRegionModels);

            }
        }
    }
}
