/*
 * Submits identity details to staff/addRealNameAuth: name, id number, front and back photo values,
 * address, and province, city and area values. These are added to the account parameters, and the
 * reply becomes an AddRealNameAuthResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.AddRealNameAuthResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRealNameAuthAction extends AccountHttpAction {

	private String real_name;
	private String id_number;
    private String front_id_photo;
    private String back_id_photo;
	private String address;
	private String province_id;
	private String city_id;
	private String area_id;

	/**
	 * The argument order differs from the field order. Province, city and area come first, then
	 * name, id, photos and address, then the account.
	 */
	public AddRealNameAuthAction(String province, String city, String area, String real_name, String id_number,
            String front_id_photo, String back_id_photo, String address, Account account) {
		super("staff/addRealNameAuth", account);
		this.real_name = real_name;
		this.id_number = id_number;
        this.front_id_photo = front_id_photo;
        this.back_id_photo = back_id_photo;
		this.address = address;
		this.province_id = province;
		this.city_id = city;
		this.area_id = area;

	}

	@Override
	protected void setSubRequestParams() {
		putParam("real_name", real_name);
		putParam("id_number", id_number);
        putParam("front_id_photo", front_id_photo);
        putParam("back_id_photo", back_id_photo);
		putParam("address", address);
		putParam("province_id", province_id);
		putParam("city_id", city_id);
		// The area value is sent under the key district_id. EditAddressAction sends the same kind
		// of value as area_id.
		putParam("district_id", area_id);

	}

	@Override
	protected AbsServerReturnData handleData(JSONObject data) throws JSONException {
		AddRealNameAuthResult addRealNameAuthResult = new AddRealNameAuthResult();
		addRealNameAuthResult.convertData(data);
		return addRealNameAuthResult;
	}

}
