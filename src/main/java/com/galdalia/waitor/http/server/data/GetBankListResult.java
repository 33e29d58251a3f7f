/*
 * Reads bank_list as an array of plain strings and wraps each one in a GetBankListModels through
 * setBankName, in array order. An absent array leaves an empty list.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.GetBankListModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Title: GetBankListResult.java</p>
 * <p>Description: 获取银行列表</p>
 */

public class GetBankListResult extends AbsServerReturnData {
	private List<GetBankListModels> lisModles;
	
	
	
	public List<GetBankListModels> getLisModles() {
		return lisModles;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray jArray = jd.optJSONArray("bank_list");
		// A new list on every call, so the getter never returns the banks of an earlier response.
		lisModles =new ArrayList<>();
		if(jArray!=null){
			for(int i=0;i<jArray.length();i++){
				GetBankListModels model = new GetBankListModels();
				// Elements are read with optString, so each array position yields exactly one
				// model.
				model.setBankName(jArray.optString(i));
				lisModles.add(model);
			}
		}
	}

}
