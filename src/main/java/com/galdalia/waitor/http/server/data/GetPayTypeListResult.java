/*
 * Parses the list of bank cards and Alipay accounts from paytype_list into GetPayTypeListModels
 * objects. For each entry, convertSubData copies the ids, the integer type, the holder's name, the
 * ID number, the account details and the creation times into one model. The list is created before
 * the array is checked, so an absent paytype_list gives an empty list.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.GetPayTypeListModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Title: GetPayTypeListResult.java</p>
 * <p>Description: 获取银行卡和支付宝列表</p>
 */

public class GetPayTypeListResult extends AbsServerReturnData {
	
	/**
	 * Replaced by a new list on every convertSubData call; null only before the first call.
	 */
	private List<GetPayTypeListModels> listModels;
    /**
     * Scratch reference reassigned per entry; each account gets a fresh model.
     */
    private GetPayTypeListModels models;
	
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		// Created before the null check, so getListModels returns an empty list, not null, after a
		// response without paytype_list.
		listModels = new ArrayList<>();
		JSONArray jArray =jd.optJSONArray("paytype_list");
		if(jArray!=null){
			for(int i=0;i<jArray.length();i++){
				// Each element must be a JSON object, because a null from optJSONObject is
				// dereferenced on the next line.
				JSONObject jsonObject = jArray.optJSONObject(i);
				int id = jsonObject.optInt("id");
				int staff_id =jsonObject.optInt("staff_id");                                        
				// type is read as an integer and passed through unchanged; missing keys give 0 for
				// numbers and "" for strings.
				int type =	jsonObject.optInt("type");             
				String real_name = jsonObject.optString("real_name");
				String id_number =jsonObject.optString("id_number");                                        
				String account_number =       jsonObject.optString("account_number"); 
				String account_bank =       jsonObject.optString("account_bank");
				String create_time =      jsonObject.optString("create_time"); 
				String create_time_cn  =      jsonObject.optString("create_time_cn"); 
				// Arguments are matched by position to the GetPayTypeListModels constructor.
				models = new GetPayTypeListModels(id, staff_id, type, real_name, id_number, account_number, account_bank, create_time, create_time_cn);
				listModels.add(models);
				
			}
		}
		

	}

	/**
	 * Returns the list built by the last convertSubData call.
	 */
	public List<GetPayTypeListModels> getListModels() {
		return listModels;
	}
}
