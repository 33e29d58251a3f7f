/*
 * Turns a bookable-time response into instant-service figures and a list of AppointmentTime slots.
 * convertSubData first reads four scalar fields. It then walks appointmentList and converts each
 * entry's time string with DateUtil.convertStringToDate. Each parsed Date is paired with the raw
 * string and the entry's state. Entries that are not objects, or whose time cannot be parsed, are
 * left out, so datas can be shorter than the array.
 */
package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.util.DateUtil;
import com.galdalia.waitor.model.AppointmentTime;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>Title: AppointmentTimeData.java</p>
 * <p>Description: 可预约的时间</p>
 */

public class AppointmentTimeData extends AbsServerReturnData {

	/**
	 * Rebuilt on every convertSubData call, in the same order as appointmentList; never null after
	 * parsing.
	 */
	public List<AppointmentTime> datas;
	public int instantCount;
	public int instantCapacity;
	public int serviceTime;
	public boolean instantFree;
	
	@Override
	protected void convertSubData(JSONObject jd) throws JSONException {
		instantFree = jd.optBoolean("instantFree");
		instantCount = jd.optInt("instantCount");
		instantCapacity = jd.optInt("instantCapacity");
		serviceTime = jd.optInt("serviceTime");
		// Builds the bookable slot list from "appointmentList"; the four scalar fields use
		// optInt/optBoolean, so absent keys read as 0 or false, and an absent list as no slots.
		JSONArray jArray = jd.optJSONArray("appointmentList");
		int length = jArray == null ? 0 : jArray.length();
		// A new list replaces any earlier one, so parsing a second response does not add to the
		// slots of the first.
		datas = new ArrayList<>();
		for (int i = 0; i < length; i++) {
			JSONObject jObj = jArray.optJSONObject(i);
			if(jObj != null){
				String name = jObj.optString("time");
				Date date = null;
				try {
					date = DateUtil.convertStringToDate(name);
				} catch (ParseException e) {
					e.printStackTrace();
					// A ParseException drops only this slot: the stack trace is printed and the
					// loop moves on. For example, three entries with one bad time give two slots.
					continue;
				}
				
				// A missing state gives 0; the unparsed time string is kept next to the Date so it
				// can be shown exactly as the server sent it.
				int state = jObj.optInt("state", 0);
				AppointmentTime appt = new AppointmentTime(date, name,state);
				datas.add(appt);
			}
		}
		
	}

	
	
}
