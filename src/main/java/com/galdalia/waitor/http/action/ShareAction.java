/*
 * Fetches share information for the account from staff/share without adding any parameters of its
 * own, and parses the reply into ShareResult.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.server.data.ShareResult;
import com.galdalia.waitor.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享信息Action
 * 
 */
public class ShareAction extends AccountHttpAction {

	public ShareAction(Account account) {
		super("staff/share", account);
	}

	/**
	 * Adds no parameters, so the request carries only what the parent puts in.
	 */
	@Override
	protected void setSubRequestParams() {
	}

	@Override
	protected AbsServerReturnData handleData(JSONObject serverReturnData)
			throws JSONException {
		ShareResult res = new ShareResult();
		res.convertData(serverReturnData);
		return res;
	}
}
