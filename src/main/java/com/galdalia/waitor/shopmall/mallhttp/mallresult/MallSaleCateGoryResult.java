/*
 * Builds a list of MallClassifyTitleSaleCateGorylistModel from the categoryList array of a server
 * reply, one model per array element in order, and getList exposes it.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallClassifyTitleSaleCateGorylistModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类子分类
 */
public class MallSaleCateGoryResult extends AbsServerReturnData{
      /**
       * Null until convertSubData runs; after that it is never null, and it is empty when
       * categoryList is missing or not an array.
       */
      private   List<MallClassifyTitleSaleCateGorylistModel> list;
    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        list=new ArrayList<MallClassifyTitleSaleCateGorylistModel>();
        JSONArray myJsonArray = json.optJSONArray("categoryList");
        if(myJsonArray!=null){
            for(int i=0;i<myJsonArray.length();i++){
                JSONObject categoryObject= myJsonArray.getJSONObject(i);
                // All seven fields are read with optString, so an absent key becomes an empty
                // string instead of an error. The constructor takes them in exactly this order,
                // and because all are String a swapped argument would still compile.
                String category_id=categoryObject.optString("category_id");
                String category_name=categoryObject.optString("category_name");
                String keywords=categoryObject.optString("keywords");
                String category_desc=categoryObject.optString("category_desc");
                String parent_id=categoryObject.optString("parent_id");
                String sort_order=categoryObject.optString("sort_order");
                String is_show=categoryObject.optString("is_show");
                MallClassifyTitleSaleCateGorylistModel mallClassifyTitleSaleCateGorylistModel = new MallClassifyTitleSaleCateGorylistModel(category_id,category_name,keywords,category_desc,parent_id,sort_order,is_show);
                list.add(mallClassifyTitleSaleCateGorylistModel);

            }

        }
    }

    public List<MallClassifyTitleSaleCateGorylistModel> getList() {
        return list;
    }
}
