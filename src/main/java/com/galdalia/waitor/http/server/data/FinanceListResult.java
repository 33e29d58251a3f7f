/*
 * Builds a technician commission ranking from the response's list array. Each entry's staff id,
 * name, avatar, order count and commission text are copied into a fresh FinanceModel. That model
 * is appended to list in array order, so the list keeps the server's ranking order.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.FinanceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 技师佣金排行榜列表
 */
public class FinanceListResult extends AbsServerReturnData {

	/**
	 * Created with the object and never cleared, so each convertSubData call appends; two calls on
	 * a three-entry list leave six models.
	 */
	public List<FinanceModel> list = new ArrayList<FinanceModel>();
	/**
	 * Scratch reference reassigned per entry; a new FinanceModel each time keeps list entries
	 * independent.
	 */
	private FinanceModel model;

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		// An absent "list" gives an empty ranking; every entry must be an object, otherwise a null
		// is dereferenced.
		JSONArray jArray = jd.optJSONArray("list");
		for (int i = 0; jArray != null && i < jArray.length(); i++) {
			model = new FinanceModel();
			JSONObject jsonObject = jArray.optJSONObject(i);
			int id = jsonObject.optInt("staff_id");
			String name = jsonObject.optString("staff_name");
			String avatar = jsonObject.optString("staff_avatar");
			// order_num is numeric while order_commis stays a string, so the commission text
			// reaches the model exactly as sent.
			int num = jsonObject.optInt("order_num");
			String commis = jsonObject.optString("order_commis");
			model.setStaff_id(id);
			model.setStaff_name(name);
			model.setOrder_num(num);
			model.setStaff_avatar(avatar);
			model.setOrder_commis(commis);
			list.add(model);
		}
	}

}
