/*
 * Parses income details from income_list into IncomeDetailModel objects held in the public
 * listDetail. The list is created before the array is checked, so an absent income_list gives an
 * empty list. Entries that are not JSON objects are skipped rather than stopping the parse.
 * Amounts and times stay strings; ids use optLong and state and type use optInt, all defaulting to
 * 0.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.IncomeDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: GerIncomeDetailResult.java</p>
 * <p>Description:获取收益明细 </p>
 */

public class GerIncomeDetailResult extends AbsServerReturnData {

	public List<IncomeDetailModel> listDetail;
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray jArray = jd.optJSONArray("income_list");
		listDetail = new ArrayList<>();
		if(jArray!=null){
			for(int i =0;i<jArray.length();i++){
				JSONObject jsonObject = jArray.optJSONObject(i);
				// Non-object elements are skipped, so listDetail can be shorter than the array.
				if(jsonObject != null){
					long id = jsonObject.optLong("id");
					long staff_id =jsonObject.optLong("staff_id");
					long tid = jsonObject.optLong("tid");
					String income = jsonObject.optString("income");
					int state = jsonObject.optInt("state");
					int t_type = jsonObject.optInt("t_type");
					String create_time = jsonObject.optString("create_time");
					String create_time_cn = jsonObject.optString("create_time_cn");
					String income_service = jsonObject.optString("income_service");
					// Argument order differs from reading order: t_type and income_service come
					// after the two time strings, matching the constructor's parameter list.
					IncomeDetailModel model =new IncomeDetailModel(id,staff_id,tid,income,state,create_time,create_time_cn,
							t_type,income_service);
					listDetail.add(model);
				}
			}
		}
		
		
	}
	

	
	
	
}
