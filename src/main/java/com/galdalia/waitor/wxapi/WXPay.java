/*
 * Starts WeChat payments and relays their outcome. The constructor creates and registers the
 * WeChat API object and installs this instance as the static payment callback of
 * WXPayEntryActivity. doPay copies the server-signed parameters into a PayReq, and the result
 * comes back through wxPaySucceed or wxPayFailed to the callback set by setCallback.
 */
package com.galdalia.waitor.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPay implements WXPayCallback{
	/**
	 * _IN_APP_ID 是APP在微信注册的id
	 */
	private static final String _IN_APP_ID = "YOUR_WECHAT_APP_ID";

	private WxParamsBean wxParamsBean;
	/**
	 * 微信支付的接口对象
	 */
	private IWXAPI api;

	private Activity activity;
	private callback callback;

	public interface callback{
		void payok();
		void payfialed();
	}


	public void setCallback(callback callback) {
		this.callback = callback;
	}

	public WXPay(Activity activity, WxParamsBean wxParamsBean){
		this.wxParamsBean = wxParamsBean;
		this.activity = activity;
		//初始化api  _IN_APP_ID 是APP在微信注册的id
		api = WXAPIFactory.createWXAPI(activity,_IN_APP_ID,true);
		//注册应用到微信
		api.registerApp(_IN_APP_ID);
		// Each new WXPay replaces the previous one as the receiver of payment results.
		WXPayEntryActivity.setWxPayCallback(this);
	}

	public void doPay(){

		final PayReq req = new PayReq();
		req.appId = wxParamsBean.getAppid();
		req.partnerId = wxParamsBean.getPartnerid();
		req.prepayId = wxParamsBean.getPrepayid();
		req.packageValue = wxParamsBean.getPackages();
		req.nonceStr = wxParamsBean.getNoncestr();
		req.timeStamp = wxParamsBean.getTimestamp();
		req.sign = wxParamsBean.getSign();

		api.sendReq(req);
	}


	@Override
	public void wxPaySucceed() {
		// setCallback must be called before a result arrives, since callback is used without a
		// null check.
		callback.payok();
	}

	@Override
	public void wxPayFailed() {
		callback.payfialed();
	}
}
