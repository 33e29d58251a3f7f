/*
 * Turns the saleList array of the reply into MallHotGoodsModles, one per entry in array order,
 * reading the same twelve keys as MallCommendListResult. convertSubData starts a new list on each
 * call, so a reply without saleList leaves getList returning an empty list; before conversion it
 * returns null.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallHotGoodsModles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallHotGoodsResult  extends AbsServerReturnData {

    private List<MallHotGoodsModles> list;

    public List<MallHotGoodsModles> getList() {
        return list;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        list = new ArrayList<>();
        JSONArray listdata = data.optJSONArray("saleList");
        if (listdata != null) {
            for (int i=0;i<listdata.length();i++) {

                // A non-object entry makes getJSONObject throw JSONException, so the parse stops
                // and only earlier entries remain in list.
                JSONObject object = listdata.getJSONObject(i);
                String sale_id = object.optString("sale_id");
                String goodsName = object.optString("goods_name");
                String categoryId = object.optString("category_id");
                // Both price and origin_price are kept as text, so a JSON number 59 becomes "59"
                // and a missing key becomes "".
                String price = object.optString("price");
                String originPrice = object.optString("origin_price");
                String mainPicture = object.optString("main_picture");
                String pictureDesc = object.optString("picture_desc");
                String simpleDesc = object.optString("simple_desc");
                String commend = object.optString("commend");
                String status = object.optString("status");
                String sortOrder = object.optString("sort_order");
                String addTime = object.optString("add_time");
                MallHotGoodsModles apimodel = new MallHotGoodsModles(sale_id, goodsName, categoryId,
                        price, originPrice, mainPicture, pictureDesc, simpleDesc, commend,
                        status, sortOrder, addTime);
                list.add(apimodel);
            }
        }
    }
}
