/*
 * Runs login on the Android main thread. It either reports success at once from the cached Account
 * or posts a LoginHttpAction and waits for the reply. The result reaches the single
 * ILoginResultListener at most once, after the shared static running flag is reset. After a
 * network login, and when the account is already logged in, it also posts GetWaiterInfoHttpAction
 * and GetRealNameAuthAction with itself as callback, and the staff-info reply sets the push alias.
 */
package com.galdalia.waitor.http.action;

import android.os.Looper;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.server.data.StaffInfoResult;
import com.galdalia.waitor.model.Account;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * 登陆接口调用
 */
public class LoginAction implements AbsHttpAction.IHttpActionUICallBack {
	// 设置日志对象
	private static Logger logger = Logger.getLogger(LoginAction.class);

	private String username;

	/**
	 * 密码
	 */
	private String pwd;
	/**
	 * 是否在运行中
	 */
	private static AtomicBoolean running = new AtomicBoolean(false);

	/**
	 * 登录回调
	 */
	private ILoginResultListener callback;

	/**
	 * True only on the main looper. Elsewhere doAction returns at once, so a call from a worker
	 * thread never reaches the listener.
	 */
	public static boolean canDoLoginAction() {
		if (Looper.myLooper() != Looper.getMainLooper())
			return false;
		return true;
	}

	/**
	 * 初始化接口, 设置用户名,密码
	 * 
	 * @param username
	 *            用户名
	 * @param pwd
	 *            密码
	 */
	public LoginAction(String username, String pwd) {
		this.username = username;
		this.pwd = pwd;
	}

	/**
	 * 设置登录回调
	 * 
	 * @param callBack
	 *            登录结果回调
	 */
	public void setCallback(ILoginResultListener callBack) {
		// The listener is cleared after one result, so it must be set again before each doAction.
		this.callback = callBack;
	}

	/**
	 * Three shortcuts skip the network: an already logged-in account refreshes staff info and
	 * real-name status and reports success, while a registering account or one with a non-empty
	 * stored password is marked logged in and reports success, so a waiting request is resent.
	 */
	public void doAction() {
		if (!canDoLoginAction()) {
			return;
		}
		Account account = CarWaitorCache.getInstance().getAccount();
		if ((account != null && account.isHasLogin())) {
			getStaffInfo(account);
			getRealNameAuth(account);
			callSuccess();
			return;
		} else if (account != null && account.isResiger()) {
			account.setHasLogin(true);
			callSuccess();
			return;
		} else if (account != null && account.getEntity() != null && !account.getEntity().getPwd().equals("")) {
			account.setHasLogin(true);
			callSuccess();
			return;
		}
		LoginHttpAction loginAction = new LoginHttpAction(username, pwd);
		loginAction.setCallback(new AbsHttpAction.IHttpActionUICallBack() {

			@Override
			public void doOnSuccess(Object data, AbsHttpAction httpAction) {
				// The account is read again because LoginHttpAction.handleData stores or updates
				// the cached account from the reply. If none is cached, the login counts as
				// failed.
				Account account = CarWaitorCache.getInstance().getAccount();
				if (account != null) {
					account.setHasLogin(true);
					// The listener hears of success before the logining flag is cleared and before
					// the follow-up requests are posted.
					LoginAction.this.callSuccess();
                    CarWaitorCache.getInstance().setLogining(false);
					getStaffInfo(account);
					getRealNameAuth(account);
				} else {
					LoginAction.this.callFailure();
				}
			}

			@Override
			public void doOnFailure(Object data, Throwable error) {
				LoginAction.this.callFailure();
			}
		});
		HttpManager.getInstance().requestPost(loginAction);
	}

	private void getStaffInfo(Account account) {
		GetWaiterInfoHttpAction getWaiterInfoHttpAction = new GetWaiterInfoHttpAction(account);
		getWaiterInfoHttpAction.setCallback(this);
		HttpManager.getInstance().requestPost(getWaiterInfoHttpAction);
	}

	private void getRealNameAuth(Account account) {
		GetRealNameAuthAction getRealNameAuthAction=new GetRealNameAuthAction(account);
		getRealNameAuthAction.setCallback(this);
		HttpManager.getInstance().requestPost(getRealNameAuthAction);
	}

	@Override
	public void doOnSuccess(Object data, AbsHttpAction httpAction) {
		// Both follow-up requests use this object as callback, but only the staff-info reply is
		// handled; real-name replies and all failures are ignored.
		if (httpAction instanceof GetWaiterInfoHttpAction) {
			StaffInfoResult result = (StaffInfoResult) data;
			/**
			 * 设置别名
			 */
			String phone = result.getMobilePhone();
			// A null or empty phone skips the alias. Otherwise the phone becomes the push alias
			// under the fixed alias type, and the SDK's reply is only logged.
			if (phone != null && phone.length() > 0) {
				PushAgent mPushAgent = PushAgent.getInstance(CarWaitorApplication
						.getInstance());
				mPushAgent.setAlias(phone, "CHEGUANJIA", new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean isSuccess, String message) {
						Log.e("s", "s=" + message);
					}
				});
			}
		}
	}

	@Override
	public void doOnFailure(Object data, Throwable error) {

	}

	/**
	 *
	 * 登录结果回调
	 *
	 */
	public interface ILoginResultListener {
		/**
		 * 登录成功
		 */
		void doSuccess();

		/**
		 * 登录失败
		 */
		void doFailure();
	}

	/**
	 * 登录成功
	 */
	private void callSuccess() {
		System.out.println("callSuccess...");
		endRunning();
		if (callback != null) {
			callback.doSuccess();
			callback = null;
		} else
			System.out.println("callback is null");
	}

	/**
	 * 登录失败
	 */
	private void callFailure() {
		System.out.println("callFailure...");
		endRunning();
		if (callback != null) {
			callback.doFailure();
			callback = null;
		}

	}

	private void endRunning() {
		// notifyAll requires holding the monitor of running, and it wakes every thread waiting on
		// it; without the lock it throws IllegalMonitorStateException.
		synchronized (running) {
			running.set(false);
			running.notifyAll();
			logger.info("notify all...");
		}
	}

}
