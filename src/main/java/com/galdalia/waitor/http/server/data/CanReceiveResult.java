/*
 * Parses a work-order list of acceptable orders from transaction_list into
 * CanReceiveTransactionListModel objects, exposed through getListCanReceive. For each entry,
 * convertSubData reads the order's scalar fields with opt* defaults. It then builds a fresh
 * UserCarInfo from the nested car_info and collects user_photos as strings. All of these values
 * are passed positionally to one constructor. The list is created before the array is checked, so
 * a response without transaction_list yields an empty list, not null.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;
import com.galdalia.waitor.model.UserCarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: CanReceiveResult.java</p>
 * <p>Description: 工单可受理订单列表</p>
 */

public class CanReceiveResult extends AbsServerReturnData {

	/**
	 * Holds one model per array entry, in array order; replaced on each convertSubData call.
	 */
	private List<CanReceiveTransactionListModel> listCanReceive; 
	/**
	 * Scratch slot overwritten for each entry; after parsing it refers to the last order added, or
	 * stays unset when the list is empty.
	 */
	private CanReceiveTransactionListModel canreceivemodel;
	/**
	 * Also overwritten per entry; each order receives its own UserCarInfo, so orders never share
	 * car data.
	 */
	private UserCarInfo car_info;
	/**
	 * Null only before convertSubData has run; afterwards at least an empty list.
	 */
	public List<CanReceiveTransactionListModel> getListCanReceive() {
		return listCanReceive;
	}

	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		JSONArray jArray = jd.optJSONArray("transaction_list");
		listCanReceive =new ArrayList<>();
		if(jArray!=null){
			for (int i =0; i<jArray.length();i++){
				 // Each element must be a JSON object, because optJSONObject gives null otherwise
				 // and the next line reads from it without a check.
				 JSONObject jsonObject =jArray.optJSONObject(i);
				 long id = jsonObject.optLong("id");
				 String order_id = jsonObject.optString("order_id");
				 String service_name = jsonObject.optString("service_name");
				 int uid = jsonObject.optInt("uid");
				 String user_username = jsonObject.optString("user_username");
				 String user_avatar = jsonObject.optString("user_avatar");
				 String origin_price = jsonObject.optString("origin_price");
				 String price = jsonObject.optString("price");
				 int state = jsonObject.optInt("state");
				 String state_cn = jsonObject.optString("state_cn");
				 String coordinate = jsonObject.optString("coordinate");
				 String appointment_time_start = jsonObject.optString("appointment_time_start");
				 String appointment_time_end = jsonObject.optString("appointment_time_end");
				 int car_id = jsonObject.optInt("car_id");
				 JSONObject car_info_obj = jsonObject.optJSONObject("car_info");
				 // Created even when car_info is absent, so the model always receives a
				 // UserCarInfo, with its setters simply not called in that case.
				 car_info =new UserCarInfo();
				 if(car_info_obj !=null){
					 car_info.setColor(car_info_obj.optString("color"));
					 car_info.setModels(car_info_obj.optString("models"));
					 car_info.setPlate_num(car_info_obj.optString("plate_num"));
					 car_info.setSeat(car_info_obj.optString("seat"));;
				 }
				 // Missing string keys come back from optString as "", and missing numbers from
				 // optInt or optLong as 0.
				 String address = jsonObject.optString("address");
				 String remark = jsonObject.optString("remark");
				 String create_time_cn = jsonObject.optString("create_time_cn");
				 String distance = jsonObject.optString("distance");
				 String user_name = jsonObject.optString("user_name");
				 String income = jsonObject.optString("income");
				 List<String> user_photos = new ArrayList<>();
				 JSONArray user_photos_array = jsonObject.optJSONArray("user_photos");
				 // Without "user_photos" optJSONArray returns null and the order has no photos.
				 for(int j =0; user_photos_array != null && j<user_photos_array.length();j++){
					 user_photos.add(user_photos_array.optString(j)); 
				 }
				 // The constructor takes its 22 arguments by position; income is read earlier but
				 // passed last, so any change here must follow the constructor's parameter order
				 // exactly.
				 canreceivemodel = new CanReceiveTransactionListModel(id,order_id,service_name,uid,user_username,user_avatar,origin_price,price,state,state_cn,
						 coordinate,appointment_time_start,appointment_time_end,car_id,car_info,address,remark,create_time_cn,distance,user_name,user_photos,income);
				 listCanReceive.add(canreceivemodel);
			}
		}
	}
	 
	
	
	 
}
