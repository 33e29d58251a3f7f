/*
 * Uploads one avatar image to upload/uploadStaffAvatar, signed with an MD5 token over a fixed
 * prefix and the current time. The reply is parsed into UploadAvatarResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.UploadAvatarResult;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.MD5;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadStaffAvatarAction extends AccountHttpAction {

	private File file;

	public UploadStaffAvatarAction(File file, Account acc) {
		super("upload/uploadStaffAvatar", acc);
		this.file = file;
	}

	@Override
	protected void setSubRequestParams() {
		// The time is read anew each time the parameters are built, in milliseconds since the
		// epoch. That one string feeds both "otime" and the token so they agree.
		String otime = "" + System.currentTimeMillis();
		putParam("otime", otime);
		putParam("token", MD5.md5("YOUR_UPLOAD_TOKEN_SALT" + otime));
		putParam("file", file);
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		UploadAvatarResult res = new UploadAvatarResult();
		res.convertData(serverReturnData);
		return res;
	}
}
