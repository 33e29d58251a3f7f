/*
 * Parses real-name authentication info. It reads an integer tag, which defaults to -1, and, when
 * the identfiy_data object is present, builds a GetRealNameAuthModel from its identity, photo,
 * address, deposit, payment, state and region fields. The tag is copied into the model as well.
 * The model stays null when identfiy_data is absent.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.GetRealNameAuthModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: GetRealNameAuthResult.java</p>
 * <p>Description:获取认证信息 </p>
 */

public class GetRealNameAuthResult extends AbsServerReturnData {

	/**
	 * Holds -1 when the response has no tag, which keeps a missing tag apart from an explicit 0.
	 */
	private int tag;
	/**
	 * Null on a fresh object after a response without identfiy_data; a reused object keeps its
	 * earlier model in that case.
	 */
	private GetRealNameAuthModel getRealNameAuthModel;
	
	
	
	
	public int getTag() {
		return tag;
	}
	
	public GetRealNameAuthModel getGetRealNameAuthModel() {
		return getRealNameAuthModel;
	}
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		// The -1 fallback is passed to optInt explicitly; other integer fields below default to 0.
		tag = jd.optInt("tag", -1);
		// Read by this exact key; any other spelling finds nothing and no model is built.
		JSONObject jsonObject =jd.optJSONObject("identfiy_data");
		if(jsonObject!=null){
			int id =jsonObject.optInt("id");
			String real_name= jsonObject.optString("real_name");
			String id_number =jsonObject.optString("id_number");
			String front_id_photo =jsonObject.optString("front_id_photo");
			String  back_id_photo=jsonObject.optString("back_id_photo");
			String address =jsonObject.optString("address");
			String deposit_price =jsonObject.optString("deposit_price");
			// is_payed and state are integers, while region ids such as province_id are kept as
			// strings.
			int is_payed = jsonObject.optInt("is_payed");
			int state =jsonObject.optInt("state");
			String state_cn = jsonObject.optString("state_cn");
			String province_id = jsonObject.optString("province_id");
			String province_cn = jsonObject.optString("province_cn");
			String city_id =jsonObject.optString("city_id");
			String city_cn =jsonObject.optString("city_cn");
			String district_id =jsonObject.optString("district_id");
			String area_cn =jsonObject.optString("area_cn");
			// tag is passed as the first argument, so the model carries the same tag value as this
			// result.
			getRealNameAuthModel =new GetRealNameAuthModel(tag,id,real_name,id_number,front_id_photo,back_id_photo,address,deposit_price,is_payed,state,state_cn,province_id,province_cn,city_id,city_cn,district_id,area_cn);
		}
		
	}
	
	
}
