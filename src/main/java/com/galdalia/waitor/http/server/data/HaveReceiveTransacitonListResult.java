/*
 * Converts the "transaction_list" array into HaveReceiveTransacitonListModel objects. For each
 * entry it reads the scalar fields into locals, builds a UserCarInfo from the nested "car_info"
 * object, and collects "user_photos" into a string list. It then passes all 21 values by position
 * to the model constructor and appends the result. When the array is absent, the list stays null.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.HaveReceiveTransacitonListModel;
import com.galdalia.waitor.model.UserCarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已取的单列表
 *
 */

public class HaveReceiveTransacitonListResult extends AbsServerReturnData {

    /**
     * Overwritten on each loop pass, so after conversion it refers to the last entry only.
     */
    private HaveReceiveTransacitonListModel haveReceiveTransacitonListModel;

    private List<HaveReceiveTransacitonListModel> haveReceiveTransacitonListModels;

    /**
     * Returns null before conversion and whenever the response had no "transaction_list" array.
     */
    public List<HaveReceiveTransacitonListModel> getHaveReceiveTransacitonListModels() {
        return haveReceiveTransacitonListModels;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        JSONArray data = json.optJSONArray("transaction_list");
        if (data != null) {
            haveReceiveTransacitonListModels = new ArrayList<HaveReceiveTransacitonListModel>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                // Missing numeric keys read as 0 and missing string keys as an empty string, so an
                // entry without "id" gets id 0 and is still added.
                long id = object.optLong("id");
                String order_id = object.optString("order_id");
                String service_name = object.optString("service_name");
                int uid = object.optInt("uid");
                String user_username = object.optString("user_username");
                String user_avatar = object.optString("user_avatar");
                String origin_price = object.optString("origin_price");
                String price = object.optString("price");
                int state = object.optInt("state");
                String state_cn = object.optString("state_cn");
                // The "coordinate" value is kept as one unparsed string and passed in the latlng
                // position.
                String latlng = object.optString("coordinate");
                String appointment_time_start = object.optString("appointment_time_start");
                String appointment_time_end = object.optString("appointment_time_end");
                int car_id = object.optInt("car_id");
                // A fresh UserCarInfo is built for each entry, so no two models share car data.
                UserCarInfo userCarInfo = new UserCarInfo();
                // As in TransacationInfoResut, an entry without car_info leaves userCarInfo with
                // unset fields.
                JSONObject car_info = object.optJSONObject("car_info");
                if (car_info != null) {
                    userCarInfo.setSeat(car_info.optString("seat"));
                    userCarInfo.setPlate_num(car_info.optString("plate_num"));
                    userCarInfo.setModels(car_info.optString("models"));
                    userCarInfo.setColor(car_info.optString("color"));
                }
                String address = object.optString("address");
                String remark = object.optString("remark");
                String create_time_cn = object.optString("create_time_cn");
                // "distance" and "income" are read here but are passed last, after the photo list,
                // to match the constructor's order.
                String distance = object.optString("distance");
                String income = object.optString("income");
                List<String> userPhotos = new ArrayList<>();
                // An entry without a "user_photos" array has no photos.
                JSONArray userPhotoJsonArray = object.optJSONArray("user_photos");
                for (int j = 0; userPhotoJsonArray != null && j < userPhotoJsonArray.length(); j++) {
                    userPhotos.add(userPhotoJsonArray.optString(j));
                }

                // Arguments are positional, so the order must match the constructor exactly.
                // Moving a string such as remark or address would silently swap values, because
                // many parameters share the type String.
                haveReceiveTransacitonListModel = new HaveReceiveTransacitonListModel(id, order_id,
                        service_name, uid, user_username, user_avatar, origin_price, price, state, state_cn, latlng,
                        appointment_time_start, appointment_time_end, car_id, userCarInfo, address, remark, create_time_cn, userPhotos, distance, income);
                haveReceiveTransacitonListModels.add(haveReceiveTransacitonListModel);
            }

        }
    }
}
