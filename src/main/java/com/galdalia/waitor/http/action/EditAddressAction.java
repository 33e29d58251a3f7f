/*
 * Updates the address at staff/editAddress. It sends the address text and province, city and area
 * ids, and parses the reply into a CommRetResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.CommRetResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressAction extends AccountHttpAction {

	private String province_id;
	private String city_id;
	private String area_id;
	
	//param
	private String address;

	/**
	 * Argument order is region ids first, then the address text, then the account; the fields are
	 * assigned in a different order.
	 */
	public EditAddressAction(String province_id, String city_id, String area_id, String address, Account account) {
		super("staff/editAddress", account);
		this.address = address;
		this.province_id = province_id;
		this.city_id = city_id;
		this.area_id = area_id;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("address", address);
		putParam("province_id", province_id);
		putParam("city_id", city_id);
		// Here the area value keeps the key area_id, while AddRealNameAuthAction sends
		// district_id.
		putParam("area_id", area_id);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		CommRetResult commRetResult = new CommRetResult();
		commRetResult.convertData(data);
		return commRetResult;
	}

}
