package com.galdalia.waitor.alipay;

/**
 * 支付结果回调
 */

public interface PayCallBack {

    // 支付成功
    void paysSucceed();

    // 支付失败
    void payFail();
}
