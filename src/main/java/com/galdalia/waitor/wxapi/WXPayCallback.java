/*
 * Receives the outcome of a WeChat payment, success or failure.
 */
package com.galdalia.waitor.wxapi;

public interface WXPayCallback {
	void wxPaySucceed();
	void wxPayFailed();
}
