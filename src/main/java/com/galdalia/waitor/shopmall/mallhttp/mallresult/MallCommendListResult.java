/*
 * Builds MallCommendListModels from the saleList array of the reply, one model per entry in array
 * order. Each call starts a fresh list, so a missing saleList leaves an empty list, and the getter
 * returns null only before any conversion.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallCommendListModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCommendListResult extends AbsServerReturnData {

    private List<MallCommendListModels> listModelses;

    public List<MallCommendListModels> getListModelses() {
        return listModelses;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        listModelses = new ArrayList<>();
        JSONArray listjson = data.optJSONArray("saleList");
        if (listjson != null) {
            for (int i=0;i<listjson.length();i++){
                // Entries must be JSON objects; getJSONObject throws JSONException otherwise, and
                // the list keeps only the models added so far.
                JSONObject obj = listjson.getJSONObject(i);
                String sale_id = obj.optString("sale_id");
                String goodsName = obj.optString("goods_name");
                String categoryId = obj.optString("category_id");
                // Prices, status and sort order stay strings as sent: a JSON price of 12.5 arrives
                // as "12.5", and any missing key becomes "".
                String price = obj.optString("price");
                String originPrice = obj.optString("origin_price");
                String mainPicture = obj.optString("main_picture");
                String pictureDesc = obj.optString("picture_desc");
                String simpleDesc = obj.optString("simple_desc");
                String commend = obj.optString("commend");
                String status = obj.optString("status");
                String sortOrder = obj.optString("sort_order");
                String addTime = obj.optString("add_time");
                MallCommendListModels listModels =
                        new MallCommendListModels(sale_id, goodsName, categoryId, price, originPrice,
                                mainPicture, pictureDesc, simpleDesc, commend, status,
                                sortOrder, addTime);
                listModelses.add(listModels);
            }
        }
    }
}
