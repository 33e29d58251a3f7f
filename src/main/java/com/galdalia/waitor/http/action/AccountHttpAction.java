/*
 * Base class for requests that send the account's username and getEntity().getPwd() value as
 * parameters. If the account is not logged in, canSend starts a LoginAction and returns false. A
 * successful login posts this same action again through HttpManager. A failed login reports to the
 * UI callback if it still exists. Subclasses add their own parameters in setSubRequestParams.
 */
package com.galdalia.waitor.http.action;

import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.model.Account;

import java.lang.ref.WeakReference;

/**
 * 需要携带user信息的post请求，如果当前账号未登陆，则进行登陆操作
 * 
 */
public abstract class AccountHttpAction extends AbsHttpAction {

	protected Account account;

	public AccountHttpAction(String url, Account account) {
		super(url);
		this.account = account;
	}

	@Override
	protected boolean canSend() {
		if (account.isHasLogin())
			return true;
		logger.info("req:cannot send:" + getUrl());

		LoginAction loginAction = new LoginAction(account.getUsername(), account.getEntity().getPwd());
		loginAction.setCallback(new LoginAction.ILoginResultListener() {

			@Override
			public void doSuccess() {
				logger.info("login->callback success...");
				HttpManager.getInstance().requestPost(AccountHttpAction.this);
			}

			@Override
			public void doFailure() {
				WeakReference<IHttpActionUICallBack> callBack = callback;
				// The callback is a weak reference, so both the reference and its target are
				// checked before use.
				if (callBack == null || callback.get() == null) {
					logger.info("req:callback is null...");
				} else

					callBack.get().doOnFailure("failure", new Exception("account loginFailure"));
			}
		});
		loginAction.doAction();

		// False stops this send; the request is sent again only from the login success callback.
		return false;

	}

	@Override
	protected void setRequestParams() {
		putParam("username", account.getUsername());
		// The value from getPwd is sent under the key sso.
		putParam("sso", account.getEntity().getPwd());
		// Shared parameters go in first, then the subclass adds its own.
		setSubRequestParams();
	}

	protected abstract void setSubRequestParams();

}
