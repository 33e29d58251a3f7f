/*
 * Parses withdrawal records from cash_apply_list into GetCashRecordModels objects returned by
 * getListModels. For each entry, convertSubData reads 14 fields with opt* defaults and passes them
 * positionally to the model constructor. The list is only created when the array is present. A
 * fresh object therefore returns null for a response without cash_apply_list, while a reused one
 * keeps its earlier list.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.GetCashRecordModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: GetCashRecordResult.java</p>
 * <p>Description:获取提现记录 </p>
 */

public class GetCashRecordResult extends AbsServerReturnData {
    /**
     * Null until a response carrying cash_apply_list has been parsed; callers must handle null.
     */
    private List<GetCashRecordModels> listModels;
    /**
     * Scratch reference overwritten per record; each record gets its own model instance.
     */
    private GetCashRecordModels models;
	
	
	public List<GetCashRecordModels> getListModels() {
		return listModels;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray JArray = jd.optJSONArray("cash_apply_list");
		// When cash_apply_list is absent, listModels is left exactly as it was, with no new list
		// created.
		if(JArray!=null){
			listModels =new ArrayList<>();
			for(int i =0;i<JArray.length();i++){
				// Each element must be a JSON object; optJSONObject returns null otherwise and the
				// following reads dereference it directly.
				JSONObject jsonObject = JArray.optJSONObject(i);
				int  id = jsonObject.optInt("id");
				int   staff_id =jsonObject.optInt("staff_id");
				int   pay_type_id =jsonObject.optInt("pay_type_id");
				String   cash_amount =jsonObject.optString("cash_amount");
				int   state =jsonObject.optInt("state");
				String   photos =jsonObject.optString("photos");
				String   remark =jsonObject.optString("remark");
				String   update_time =jsonObject.optString("update_time");
				String   create_time =jsonObject.optString("create_time");
				int   pay_type_type =jsonObject.optInt("pay_type_type");
				String   account_number =jsonObject.optString("account_number");
				String   account_bank =jsonObject.optString("account_bank");
				String   state_cn =jsonObject.optString("state_cn");
				String   create_time_cn =jsonObject.optString("create_time_cn");
				// The constructor takes its arguments by position; keep this order in step with
				// the GetCashRecordModels parameter list when adding or removing fields.
				models =new GetCashRecordModels(id, staff_id, pay_type_id, cash_amount, state, photos, remark, update_time, create_time, pay_type_type, account_number, account_bank, state_cn, create_time_cn);
				listModels.add(models);
			}
		}
		
		
		
	}

}
