/*
 * Reports the staff member's position to staff/updateCoordinate as one combined "coordinate"
 * parameter plus a free-text "address".
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工坐标更新Action
 */
public class UpdateStaffLocationAction extends AccountHttpAction {

	private double latitude;
	private double longitude;
	private String address;

	public UpdateStaffLocationAction(double latitude, double longitude,
			String address, Account acc) {
		super("staff/updateCoordinate", acc);
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	@Override
	protected void setSubRequestParams() {
		// Longitude comes first and latitude second, joined by a comma. For example, latitude 31.2
		// and longitude 121.5 give "121.5,31.2", with each double in Java's default string form.
		putParam("coordinate", longitude + "," + latitude);
		putParam("address", address);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		// Returns null, so no result object is built from the reply.
		return null;
	}
}
