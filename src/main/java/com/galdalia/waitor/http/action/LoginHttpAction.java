/*
 * Performs the network login at staff/login, sending the username with pwd as authcode, then
 * stores the sso from the reply in the cached account. Constructing it sets the cache's logining
 * flag, which LoginAction clears after a network login succeeds.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.data.CommonResult;
import com.galdalia.waitor.carbase.http.StrongCallbackHttpAction;
import com.galdalia.waitor.carbase.util.AndroidUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行登录操作
 */
public class LoginHttpAction extends StrongCallbackHttpAction {
	private String username;
	private String pwd;
	private String imei;

	public LoginHttpAction(String username, String pwd) {
		super("staff/login");
        CarWaitorCache.getInstance().setLogining(true);
		this.username = username;
		this.pwd = pwd;
        imei=AndroidUtil.getDeviceID(CarWaitorApplication.getInstance());
	}

	@Override
	protected boolean canSend() {
		Account account = CarWaitorCache.getInstance().getAccount();
		// True only when there is no cached account or the cached one is not yet marked logged in.
		return account == null || !account.isHasLogin();
	}

	@Override
	protected void setRequestParams() {
		putParam("username", username);
        putParam("authcode", pwd);
	}

	@Override
	protected CommonResult handleData(JSONObject data) throws JSONException {
		CommonResult result=new CommonResult();
		result.convertData(data);
		// The new entity carries the username, the sso from the reply and true. A new Account is
		// marked logged in here; an existing one only gets the new entity and keeps its flag,
		// which LoginAction sets in its success callback.
		AccountEntity entity = new AccountEntity(username, "",
                result.sso, true);
		Account account = CarWaitorCache.getInstance().getAccount();
		if (account == null) {
			account = new Account(entity);
			account.setHasLogin(true);
			CarWaitorCache.getInstance().setAccount(account);
		} else {
			account.setEntity(entity);
		}
		return result;
	}
}
