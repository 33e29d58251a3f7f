/*
 * Parses the transaction_list array of a server reply into list, building one
 * HistoryTransacationListModel per JSON object in it. Each scalar field is read with an opt
 * getter, so a missing key gives a default (an empty string, or 0 for numbers) instead of an
 * exception. The nested car_info object and user_photos array are unpacked into a UserCarInfo and
 * a list of strings before each model is built.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.HistoryTransacationListModel;
import com.galdalia.waitor.model.UserCarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListResult extends AbsServerReturnData {
    /**
     * Stays null when the reply has no transaction_list array, while an empty array gives an empty
     * list; entries keep the array's order.
     */
    public List<HistoryTransacationListModel> list;

    /**
     * Reassigned for each parsed entry, so after parsing it holds the last element added to list,
     * or null if none was added.
     */
    private HistoryTransacationListModel model;

    public TransactionListResult() {
    }

    @Override
    protected void convertSubData(JSONObject data) throws JSONException {
        JSONArray transactionArray = data.optJSONArray("transaction_list");
        if (transactionArray != null) {
            // A fresh list replaces any earlier one, so parsing again drops previous results.
            list = new ArrayList<HistoryTransacationListModel>();
            for (int i = 0; i < transactionArray.length(); i++) {
                JSONObject jo = transactionArray.optJSONObject(i);
                // Array elements that are not JSON objects are skipped, so list can be shorter
                // than the array.
                if (jo != null) {
                    long id = jo.optLong("id");
                    String order_id = jo.optString("order_id");
                    String service_name = jo.optString("service_name");
                    int uid = jo.optInt("uid");
                    String user_username = jo.optString("user_username");
                    String user_avatar = jo.optString("user_avatar");
                    String origin_price = jo.optString("origin_price");
                    String price = jo.optString("price");
                    int state = jo.optInt("state");
                    String stateCn = jo.optString("state_cn");
                    String coordinate = jo.optString("coordinate");
                    String appointment_time_start = jo.optString("appointment_time_start");
                    String appointment_time_end = jo.optString("appointment_time_end");
                    int car_id = jo.optInt("car_id");
                    JSONObject car_infoObj = jo.optJSONObject("car_info");
                    // A UserCarInfo is created even when car_info is absent, so every model is
                    // given a non-null car object whose setters were simply never called.
                    UserCarInfo userCarInfo = new UserCarInfo();
                    if (car_infoObj != null) {
                        String color = car_infoObj.optString("color");
                        String models = car_infoObj.optString("models");
                        String plate_num = car_infoObj.optString("plate_num");
                        String seat = car_infoObj.optString("seat");
                        userCarInfo.setColor(color);
                        userCarInfo.setModels(models);
                        userCarInfo.setPlate_num(plate_num);
                        userCarInfo.setSeat(seat);
                    }
                    String address = jo.optString("address");
                    String remark = jo.optString("remark");
                    String create_time_cn = jo.optString("create_time_cn");
                    String user_name = jo.optString("user_name");
                    String income = jo.optString("income");

                    // Likewise user_photos is always a list, empty when the key is missing.
                    List<String> user_photos = new ArrayList<String>();
                    JSONArray jaUserPhotos = jo.optJSONArray("user_photos");
                    if (jaUserPhotos != null) {
                        for (int j = 0; j < jaUserPhotos.length(); j++) {
                            String user_photo = jaUserPhotos.optString(j);
                            user_photos.add(user_photo);
                        }
                    }
                    int reviews_level = jo.optInt("reviews_level");
                    // income is passed as the last argument, after reviews_level, not in the order
                    // it was read.
                    model = new HistoryTransacationListModel(id, order_id, service_name, uid, user_username, user_avatar, origin_price, price, state, stateCn, coordinate, appointment_time_start, appointment_time_end, car_id, userCarInfo, address, remark, create_time_cn, user_name, user_photos, reviews_level,income);
                    list.add(model);
                }


            }
        }
    }

}
