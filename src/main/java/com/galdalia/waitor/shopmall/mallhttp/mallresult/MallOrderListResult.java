/*
 * Parses the order_list array into MallOrderListModels, one per order in array order, for the
 * pages that MallGetOrderListAction fetches. For each order it gathers the image list from
 * goods_imgage_list and reads the pay, cancel and confirm button flags as ints. An absent or empty
 * order_list leaves an empty list.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallOrderListModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   商城订单列表
 *
 */
public class MallOrderListResult extends AbsServerReturnData {
    private List<MallOrderListModels> mallOrderListModelses;
    /**
     * Image list of the order being parsed; it is reassigned to a new ArrayList for each order, so
     * each model is constructed with a distinct list.
     */
    private List<String> list;

    public List<MallOrderListModels> getMallOrderListModelses() {
        return mallOrderListModelses;
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        mallOrderListModelses=new ArrayList<>();
        JSONArray listjson=data.optJSONArray("order_list");
        if (listjson != null && listjson.length()>0){
            for (int i=0;i<listjson.length();i++) {
                JSONObject modelJson = listjson.getJSONObject(i);
                String order_id = modelJson.optString("order_id");
                String add_time_cn = modelJson.optString("add_time_cn");
                String order_goods_num = modelJson.optString("order_goods_num");
                String goods_name = modelJson.optString("goods_name");
                // getJSONArray throws JSONException when goods_imgage_list is absent or not an
                // array, which ends the whole parse, unlike the opt reads around it.
                JSONArray goods_imgage_list = modelJson.getJSONArray("goods_imgage_list");
                if (goods_imgage_list != null) {
                    list = new ArrayList<>();
                    for (int j = 0; j < goods_imgage_list.length(); j++) {
                        // Image entries are copied in array order, so three entries give a
                        // three-element list.
                        String images=goods_imgage_list.getString(j);
                        list.add(images);
                    }
                }
                String order_paid=modelJson.optString("order_paid");
                // Button flags are read as ints, 0 when missing, whereas the detail parser keeps
                // the same keys as strings.
                int pay_button=modelJson.optInt("pay_button");
                int cancel_button=modelJson.optInt("cancel_button");
                int confirm_button=modelJson.optInt("confirm_button");
                String order_status_cn=modelJson.optString("order_status_cn");
                String simple_desc=modelJson.optString("simple_desc");
                String order_amount=modelJson.optString("order_amount");
                MallOrderListModels listModels=new MallOrderListModels(order_id,add_time_cn,
                        order_goods_num,goods_name,list,order_paid,pay_button,cancel_button,confirm_button
                        ,order_amount,order_status_cn,simple_desc);
                mallOrderListModelses.add(listModels);
            }
        }
    }
}
