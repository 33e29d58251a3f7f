/*
 * Uploads one staff identity image to upload/uploadStaffIdentify, signed with an MD5 token over a
 * fixed prefix and "otime". The reply is parsed into UploadStaffIdentifyResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.UploadStaffIdentifyResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.MD5;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStaffIdentifyAction extends AccountHttpAction {

	private File file;
	/**
	 * The time is captured once, when the object is created, not when the parameters are built.
	 * Building the parameters again on the same instance sends the same "otime" and token.
	 */
	private String otime = "" + System.currentTimeMillis();

	public UploadStaffIdentifyAction(File file, Account acc) {
		super("upload/uploadStaffIdentify", acc);
		this.file = file;
	}

	@Override
	protected void setSubRequestParams() {
		putParam("otime", otime);
		putParam("token", MD5.md5("YOUR_UPLOAD_TOKEN_SALT" + otime));
		putParam("file", file);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		UploadStaffIdentifyResult res = new UploadStaffIdentifyResult();
		res.convertData(serverReturnData);
		return res;
	}
}
