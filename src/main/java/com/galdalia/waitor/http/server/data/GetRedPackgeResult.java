/*
 * Parses a technician's red-packet list from recommend_award into GetRedPackgeModel objects
 * returned by getListRedPackge. For each entry, convertSubData reads the ids of the staff member
 * and the recommended people, the income text, the state and the creation times. These are passed
 * positionally to the model constructor. The list is only created when recommend_award is present.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.GetRedPackgeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: GetRedPackgeResult.java</p>
 * <p>Description: 获取技师红包列表</p>
 */

public class GetRedPackgeResult extends AbsServerReturnData {

	/**
	 * Null until a response carrying recommend_award is parsed; a later response without it leaves
	 * the earlier list unchanged.
	 */
	private List<GetRedPackgeModel> listRedPackge;
	/**
	 * Scratch reference overwritten per entry; each red packet gets a fresh model.
	 */
	private GetRedPackgeModel model;

	public List<GetRedPackgeModel> getListRedPackge() {
		return listRedPackge;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray JArray = jd.optJSONArray("recommend_award");
		// Without recommend_award no list is created, so getListRedPackge returns null on a fresh
		// object, unlike the result classes that create the list first.
		if (JArray != null) {
			listRedPackge = new ArrayList<>();
			for (int i = 0; i < JArray.length(); i++) {
				// Each element must be a JSON object; optJSONObject returns null otherwise and the
				// next reads use it unchecked.
				JSONObject jsonObject = JArray.optJSONObject(i);
				int id = jsonObject.optInt("id");
				int staff_id = jsonObject.optInt("staff_id");
				int recommended_staff_id = jsonObject.optInt("recommended_staff_id");
				int recommended_uid = jsonObject.optInt("recommended_uid");
				// income stays text; numeric ids and state default to 0 when absent.
				String income = jsonObject.optString("income");
				int state = jsonObject.optInt("state");
				String create_time = jsonObject.optString("create_time");
				String create_time_cn = jsonObject.optString("create_time_cn");
				// Eight arguments are matched by position to the GetRedPackgeModel constructor.
				model = new GetRedPackgeModel(id,staff_id,recommended_staff_id,recommended_uid,income,state,create_time,create_time_cn);
				listRedPackge.add(model);
			}
		}
	}

}
