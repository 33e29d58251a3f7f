/*
 * Parses a store's list of acceptable orders from transaction_list into PointListTransactionModel
 * objects. For each entry, convertSubData reads ids, state and price text, and turns order_id from
 * a string into a long. It builds a UserCarInfo from car_info and collects user_photos. It then
 * passes everything positionally to the model constructor. The list exists only when
 * transaction_list is present, so getListModel returns null on a fresh object after a response
 * without it.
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
 * <p>Description: 门店可受理订单列表</p>
 */

public class GetPointCanReceiveTransactionListResult extends AbsServerReturnData {

	/**
	 * Null until a response with transaction_list is parsed; a later response without that array
	 * leaves the previous list in place.
	 */
	private List<PointListTransactionModel> listModel;
	/**
	 * Scratch reference overwritten per order; each order gets its own model.
	 */
	private PointListTransactionModel model;

	public List<PointListTransactionModel> getListModel() {
		return listModel;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray JArray = jd.optJSONArray("transaction_list");
		if (JArray != null) {
			listModel = new ArrayList<>();
			for (int i = 0; i < JArray.length(); i++) {

				// Each element must be a JSON object; a null from optJSONObject is read from
				// without a check.
				JSONObject jsonObject = JArray.optJSONObject(i);
				long id = jsonObject.optLong("id");
				// order_id arrives as text and is parsed to a long; a missing or non-numeric value
				// makes Long.parseLong throw NumberFormatException, which is not a JSONException,
				// so parsing of the whole list stops there.
				long order_id = Long.parseLong(jsonObject.optString("order_id"));
				long point_id = jsonObject.optLong("point_id");
				long car_id = jsonObject.optLong("car_id");
				long uid = jsonObject.optLong("uid");
				int state = jsonObject.optInt("state");
				int reviews_level = jsonObject.optInt("reviews_level");
				// Ids and counts default to 0 when absent, because optLong and optInt are used
				// without fallbacks.
				long point_platform_price_id = jsonObject.optLong(
						"point_platform_price_id");
				String service_name = jsonObject.optString("service_name");
				String user_name = jsonObject.optString("user_name");
				String user_username = jsonObject.optString("user_username");
				String user_avatar = jsonObject.optString("user_avatar");
				String origin_price = jsonObject.optString("origin_price");
				String price = jsonObject.optString("price");
				String state_cn = jsonObject.optString("state_cn");
				String coordinate = jsonObject.optString("coordinate");
				String remark = jsonObject.optString("remark");
				String create_time_cn = jsonObject.optString("create_time_cn");
				String point_name = jsonObject.optString("point_name");
				// The explicit "" fallback gives the same result as optString's own default for a
				// missing key.
				String point_area = jsonObject.optString("point_area", "");
				String appointment_time_start = jsonObject.optString(
						"appointment_time_start", "");
				String appointment_time_end = jsonObject.optString(
						"appointment_time_end", "");
				String address = jsonObject.optString("address", "");

				// A fresh UserCarInfo per order, so orders never share car data.
				UserCarInfo car_info = new UserCarInfo();
				// A missing "car_info" object reads as an empty one.
				JSONObject carObject = jsonObject.optJSONObject("car_info");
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

				// All four setters always run, so an order without car_info gets a UserCarInfo
				// whose fields are all "".
				car_info.setSeat(seat);
				car_info.setPlate_num(plate_num);
				car_info.setModels(models);
				car_info.setColor(color);

				List<String> photo_list = new ArrayList<>();
				JSONArray photoArray = jsonObject.optJSONArray("user_photos");
				// A missing "user_photos" array means no photos.
				for (int j = 0; photoArray != null && j < photoArray.length(); j++) {
					photo_list.add(photoArray.optString(j));
				}
				// 25 arguments are matched by position to the constructor; order_id is already a
				// long here, and the ordering differs from the single-order result model.
				model = new PointListTransactionModel(id, order_id, point_id,
						car_id, uid, state, reviews_level,
						point_platform_price_id, service_name, user_name,
						user_username, user_avatar, origin_price, price,
						state_cn, coordinate, car_info, remark,
						create_time_cn, point_name, point_area,
						appointment_time_start, appointment_time_end,
						photo_list, address);
				listModel.add(model);

			}

		}
	}
}
