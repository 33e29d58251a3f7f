/*
 * Parses one store work order's details straight from the top-level response object into a
 * PointInfoTransactionModel exposed by getModel. convertSubData reads the scalar fields and parses
 * order_id from text to a long. It collects user_photos and builds a UserCarInfo from car_info,
 * with an empty object used when car_info is missing. All of these values are passed positionally
 * to one constructor.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.PointInfoTransactionModel;
import com.galdalia.waitor.model.UserCarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情(门店)
 */

public class GetPointTransantionInfoResult extends AbsServerReturnData {

	/**
	 * Null until convertSubData completes; if it throws first, the previous value is kept.
	 */
	private PointInfoTransactionModel model;

	public PointInfoTransactionModel getModel() {
		return model;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {

		long id = jd.optLong("id");
		// order_id is sent as text; Long.parseLong throws NumberFormatException when it is missing
		// or not numeric, which ends the parse before model is assigned.
		long order_id = Long.parseLong(jd.optString("order_id"));
		long point_id = jd.optLong("point_id");
		long car_id = jd.optLong("car_id");
		long uid = jd.optLong("uid");
		int state = jd.optInt("state");
		int reviews_level = jd.optInt("reviews_level");
		// Numeric fields fall back to 0 and string fields to "" when their keys are absent.
		long point_platform_price_id = jd
				.optLong("point_platform_price_id");
		String service_name = jd.optString("service_name");
		String user_name = jd.optString("user_name");
		String user_username = jd.optString("user_username");
		String user_avatar = jd.optString("user_avatar");
		String origin_price = jd.optString("origin_price");
		String price = jd.optString("price");
		String state_cn = jd.optString("state_cn");
		String coordinate = jd.optString("coordinate");
		String remark = jd.optString("remark");
		String create_time_cn = jd.optString("create_time_cn");
		String point_name = jd.optString("point_name");
		String point_area = jd.optString("point_area", "");
		String appointment_time_start = jd.optString(
				"appointment_time_start", "");
		String appointment_time_end = jd.optString("appointment_time_end", "");
		String address = jd.optString("address", "");

		List<String> photo_list = new ArrayList<>();
		// A missing "user_photos" array means no photos.
		JSONArray photoArray = jd.optJSONArray("user_photos");
		for (int i = 0; photoArray != null && i < photoArray.length(); i++) {
			photo_list.add(photoArray.optString(i));
		}

		// The car object always exists, so the model never receives a null car_info.
		UserCarInfo car_info = new UserCarInfo();
		// A missing "car_info" object reads as an empty one.
		JSONObject carObject = jd.optJSONObject("car_info");
		if (carObject == null) {
			carObject = new JSONObject();
		}
		// 车座号
		String seat = carObject.optString("seat");
		// 车牌号
		String plate_num = carObject.optString("plate_num");
		// 车型号
		String models = carObject.optString("models");
		// 车颜色
		String color = carObject.optString("color");

		// The setters run even for a substituted empty car object, leaving every car field as "".
		car_info.setSeat(seat);
		car_info.setPlate_num(plate_num);
		car_info.setModels(models);
		car_info.setColor(color);

		// Parameter order here differs from the list model: point_platform_price_id comes before
		// car_id, and uid and state follow reviews_level, so arguments must follow this
		// constructor's own order.
		model = new PointInfoTransactionModel(id, order_id, point_id,
				point_platform_price_id, car_id, reviews_level, uid,state, point_name, point_area, service_name,
				user_name, user_username, user_avatar, origin_price, price,
				state_cn, coordinate, address, appointment_time_start,
				appointment_time_end, car_info, remark, create_time_cn,
				photo_list);

	}

}
