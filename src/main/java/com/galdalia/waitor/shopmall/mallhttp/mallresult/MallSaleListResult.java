/*
 * Converts the saleList array of a server reply into MallClassifySaleListModel entries, one per
 * element and in order, each built from thirteen string fields; getList returns the result.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallClassifySaleListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取列表数据
 */
public class MallSaleListResult extends AbsServerReturnData {

    private List<MallClassifySaleListModel> list;

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONArray myJsonArray = json.optJSONArray("saleList");
        // Created even when saleList is missing, so getList returns an empty list in that case.
        list=new ArrayList<MallClassifySaleListModel>();
        if(myJsonArray!=null){
            for(int i=0;i<myJsonArray.length();i++){
                JSONObject saleObject= myJsonArray.getJSONObject(i);
                // optString turns any absent key into an empty string, so an incomplete entry
                // still produces a model; only a non-object element makes getJSONObject throw.
                String sale_id=saleObject.optString("sale_id");
                String goods_name=saleObject.optString("goods_name");
                String category_id=saleObject.optString("category_id");
                String price=saleObject.optString("price");
                String origin_price=saleObject.optString("origin_price");
                String main_picture=saleObject.optString("main_picture");
                // Here picture_desc is taken as a single string. If the value is a JSON array,
                // optString yields its JSON text rather than the separate entries that
                // MallSaleDetailResult reads.
                String picture_desc=saleObject.optString("picture_desc");
                String simple_desc=saleObject.optString("simple_desc");
                String commend=saleObject.optString("commend");
                String status=saleObject.optString("status");
                String sort_order=saleObject.optString("sort_order");
                String add_time=saleObject.optString("add_time");

                String goods_type=saleObject.optString("goods_type");

                MallClassifySaleListModel  listModels=new MallClassifySaleListModel(sale_id,goods_name,category_id,price,origin_price,main_picture,picture_desc,simple_desc,commend,status,sort_order,add_time,goods_type);
                list.add(listModels);
            }

        }

    }

    public List<MallClassifySaleListModel> getList() {
        return list;
    }
}
