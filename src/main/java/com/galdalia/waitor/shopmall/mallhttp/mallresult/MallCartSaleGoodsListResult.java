/*
 * Turns the cartList array of a cart reply into MallCartSaleGoodsListModels, one per entry and in
 * array order, exposed through getListModelses. The list is rebuilt on each convertSubData call,
 * so a missing cartList yields an empty list rather than null; before conversion the getter
 * returns null.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallCartSaleGoodsListModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  购物车中商品列表
 *
 */
public class MallCartSaleGoodsListResult  extends AbsServerReturnData {
    private List<MallCartSaleGoodsListModels> listModelses;

    public List<MallCartSaleGoodsListModels> getListModelses() {
        return listModelses;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        listModelses=new ArrayList<>();
        JSONArray listjson=data.optJSONArray("cartList");
        if (listjson != null) {
            for (int i=0;i<listjson.length();i++) {
                // getJSONObject throws JSONException if an entry is not an object, which stops the
                // parse midway with only the earlier entries added.
                JSONObject modelJson = listjson.getJSONObject(i);
                String sale_id = modelJson.optString("sale_id");
                String goods_id = modelJson.optString("goods_id");
                String goods_name = modelJson.optString("goods_name");
                String style_name=modelJson.optString("style_name");
                // Price is the only number read here: optDouble yields NaN when goods_price is
                // missing or not numeric, while the string fields fall back to "".
                double goods_price = modelJson.optDouble("goods_price");
                String main_picture = modelJson.optString("main_picture");
                String simple_desc = modelJson.optString("simple_desc");
                String goods_num = modelJson.optString("goods_num");
                String goods_type=modelJson.optString("goods_type");
                MallCartSaleGoodsListModels listModels = new MallCartSaleGoodsListModels(sale_id, goods_id,
                        goods_name,style_name, goods_price,
                        main_picture, simple_desc, goods_num,goods_type);
                listModelses.add(listModels);
            }
        }
    }
}
