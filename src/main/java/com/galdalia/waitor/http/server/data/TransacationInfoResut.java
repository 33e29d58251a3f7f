/*
 * Parses a single transaction from top-level keys of the response object rather than from a nested
 * one. It reads each field into a local, builds a UserCarInfo from "car_info", and passes 39
 * values by position to the TransactionInfoModels constructor. getModels returns null until a
 * conversion with a non-null object has run.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.TransactionInfoModels;
import com.galdalia.waitor.model.UserCarInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TransacationInfoResut extends AbsServerReturnData {

    private TransactionInfoModels models;

    public TransactionInfoModels getModels() {
        return models;
    }

    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
        // A null json leaves models null and adds nothing.
        if (json != null) {
            long id = json.optLong("id");
            String order_id = json.optString("order_id");
            int price_type = json.optInt("price_type");
            String service_name = json.optString("service_name");
            int service_time = json.optInt("service_time");
            int uid = json.optInt("uid");
            String user_name = json.optString("user_name");
            String user_username = json.optString("user_username");
            String user_avatar = json.optString("user_avatar");
            int staff_id = json.optInt("staff_id");
            String staff_name = json.optString("staff_name");
            String staff_avatar = json.optString("staff_avatar");
            String staff_telephone = json.optString("staff_telephone");
            String staff_order_num = json.optString("staff_order_num");
            String staff_review_num = json.optString("staff_review_num");
            // is_payed keeps the numeric flag, while is_payed_cn and pay_type_cn keep display
            // strings.
            int is_payed = json.optInt("is_payed");
            String is_payed_cn = json.optString("is_payed_cn");
            String pay_type_cn = json.optString("pay_type_cn");
            String origin_price = json.optString("origin_price");
            String price = json.optString("price");
            int state = json.optInt("state");
            String state_cn = json.optString("state_cn");
            String coordinate = json.optString("coordinate");
            String appointment_time_start = json.optString("appointment_time_start");
            String appointment_time_end = json.optString("appointment_time_end");
            int car_id = json.optInt("car_id");
            JSONObject car_info = json.optJSONObject("car_info");
            UserCarInfo userCarInfo = new UserCarInfo();
            // A missing car_info is tolerated and leaves userCarInfo with unset fields.
            if (car_info != null) {
                userCarInfo.setSeat(car_info.optString("seat"));
                userCarInfo.setPlate_num(car_info.optString("plate_num"));
                userCarInfo.setModels(car_info.optString("models"));
                userCarInfo.setColor(car_info.optString("color"));
            }
            // A missing voucher gives voucher_id 0 and an empty voucher_price.
            int voucher_id = json.optInt("voucher_id");
            String voucher_price = json.optString("voucher_price");
            int city_id = json.optInt("city_id");
            String city_name = json.optString("city_name");
            String address = json.optString("address");
            String remark = json.optString("remark");
            String create_time_cn = json.optString("create_time_cn");
            // reviews_level is read as a string here, unlike the int used by the point transaction
            // list.
            String reviews_level = json.optString("reviews_level");
            String income = json.optString("income");

            // The three permission flags read as 0 when missing.
            int is_can_cancel = json.optInt("is_can_cancel");
            int is_can_pay = json.optInt("is_can_pay");
            int is_can_review = json.optInt("is_can_review");
            // The 39 arguments are positional, so their order must match the constructor. income
            // comes last even though it is read before the permission flags, and many adjacent
            // Strings would swap silently if reordered.
            models = new TransactionInfoModels(id, order_id,
                    price_type, service_name, service_time, uid, user_name,
                    user_username, user_avatar, staff_id, staff_name, staff_avatar,
                    staff_telephone, staff_order_num, staff_review_num, is_payed,
                    is_payed_cn, pay_type_cn, origin_price, price, state, state_cn,
                    coordinate, appointment_time_start, appointment_time_end, car_id,
                    userCarInfo, voucher_id, voucher_price, city_id, city_name,
                    address, remark, create_time_cn, reviews_level, is_can_cancel, is_can_pay, is_can_review, income);
        }
    }
}
