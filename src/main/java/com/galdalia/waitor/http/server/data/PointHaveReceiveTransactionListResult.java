/*
 * Converts the "transaction_list" array into PointListTransactionModel objects. For each entry it
 * reads ids and scalar fields, builds a UserCarInfo from "car_info" and a photo list from
 * "user_photos", then passes 25 values by position to the constructor. When the array is absent,
 * listModels stays null.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.PointListTransactionModel;
import com.galdalia.waitor.model.UserCarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点已取交易列表
 *
 */

public class PointHaveReceiveTransactionListResult extends AbsServerReturnData {

    /**
     * Overwritten on every loop pass, so it ends up holding only the last parsed entry.
     */
    private PointListTransactionModel model;

    private List<PointListTransactionModel> listModels;

    /**
     * Returns null before conversion or when "transaction_list" is absent.
     */
    public List<PointListTransactionModel> getListModels() {
        return listModels;
    }

    /**
     * Replaces the list outright. A later conversion that finds "transaction_list" swaps in a new
     * list and discards the one set here.
     */
    public void setListModels(List<PointListTransactionModel> listModels) {
        this.listModels = listModels;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONArray data = json.optJSONArray("transaction_list");
        if (data != null) {
            listModels = new ArrayList<PointListTransactionModel>();

            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                // Every id here is read as a long, and a missing id becomes 0.
                long id=object.optLong("id");
                long order_id=object.optLong("order_id");
                long point_id=object.optLong("point_id");
                long car_id=object.optLong("car_id");
                long uid=object.optLong("uid");
                int state=object.optInt("state");
                // reviews_level is an int in this model, while the single-transaction parser reads
                // it as a string.
                int reviews_level=object.optInt("reviews_level");
                long point_platform_price_id=object.optLong("point_platform_price_id");
                String service_name=object.optString("service_name");
                String user_name=object.optString("user_name");
                String user_username=object.optString("user_username");
                String user_avatar=object.optString("user_avatar");
                String origin_price=object.optString("origin_price");
                String price=object.optString("price");
                String state_cn=object.optString("state_cn");
                String coordinate=object.optString("coordinate");
                String remark=object.optString("remark");
                String create_time_cn=object.optString("create_time_cn");
                String point_name=object.optString("point_name");
                // These four fields fall back to an empty string when their key is missing.
                String point_area=object.optString("point_area","");
                String appointment_time_start=object.optString("appointment_time_start","");
                String appointment_time_end=object.optString("appointment_time_end","");
                String address=object.optString("address","");
                // A fresh UserCarInfo is built for each entry, so the models never share car data.
                UserCarInfo userCarInfo=new UserCarInfo();
                // An entry lacking car_info leaves userCarInfo with unset fields.
                JSONObject car_info=object.optJSONObject("car_info");
                if (car_info != null) {
                    userCarInfo.setSeat(car_info.optString("seat"));
                    userCarInfo.setPlate_num(car_info.optString("plate_num"));
                    userCarInfo.setModels(car_info.optString("models"));
                    userCarInfo.setColor(car_info.optString("color"));
                }
                List<String> list=new ArrayList<>();
                // An entry without a "user_photos" array has no photos.
                JSONArray userPhotoJsonArray = object.optJSONArray("user_photos");
                for (int j = 0; userPhotoJsonArray != null && j < userPhotoJsonArray.length(); j++) {
                    list.add(userPhotoJsonArray.optString(j));
                }

                // The arguments are positional and must follow the constructor's order exactly.
                // The photo list comes before address, which is last; many parameters are Strings
                // or longs, so a swap would compile and then misassign values.
                model=new PointListTransactionModel(id, order_id,
                        point_id, car_id, uid, state, reviews_level,
                        point_platform_price_id, service_name, user_name, user_username, user_avatar, origin_price,
                        price, state_cn, coordinate, userCarInfo, remark, create_time_cn, point_name,
                        point_area, appointment_time_start, appointment_time_end, list, address);

                listModels.add(model);
            }
        }
    }
}
