package com.galdalia.waitor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity (it must be named wxapi.WXPayEntryActivity) with the outcome of a
 * payment started by WXPay. It hands the outcome to the registered WXPayCallback and closes; it
 * has no layout of its own.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	/** The app id that WXPay registers with WeChat. */
	private static final String _IN_APP_ID = "YOUR_WECHAT_APP_ID";

	/** The payer waiting for the outcome; each WXPay registers itself on creation. */
	private static WXPayCallback wxPayCallback;

	/**
	 * Created in onCreate and reused by onNewIntent.
	 */
	private IWXAPI api;

	/**
	 * Static, so the payer outlives this activity. A later call replaces an earlier one.
	 */
	public static void setWxPayCallback(WXPayCallback callback) {
		wxPayCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, _IN_APP_ID);
		// An intent that is not WeChat's reply calls neither onReq nor onResp, so close here.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent then returns the latest reply, not the intent that first created the activity.
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests from WeChat are not handled; the screen just closes.
		finish();
	}

	/**
	 * errCode 0 is a payment made; -1 (error) and -2 (cancelled by the user) are failures.
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Other response types only close the screen and leave the payer registered.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The payer is cleared before it is called. A payer that starts and registers a new
			// payment from inside its callback therefore stays registered.
			WXPayCallback callback = wxPayCallback;
			// One outcome per payment; the next WXPay registers again.
			wxPayCallback = null;
			if (callback != null) {
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					callback.wxPaySucceed();
				} else {
					callback.wxPayFailed();
				}
			}
		}
		finish();
	}
}
