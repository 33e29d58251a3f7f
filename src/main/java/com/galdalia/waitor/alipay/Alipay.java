/*
 * Runs an Alipay payment for one order string and reports the outcome through PayCallBack. doPay
 * calls the SDK's payV2 on a new background thread, wraps the result map in a Message and sends it
 * to PayHandler. PayHandler is bound to the activity's main looper, so the callback runs on the
 * main thread. With no callback set, the result is dropped.
 */
package com.galdalia.waitor.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Alipay {

    private Activity activity;
    private String orderInfo;
    private final int SDK_PAY_FLAG = 1;
    private PayHandler handler;
    private PayCallBack payCallBack;

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public Alipay(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        handler = new PayHandler();
    }

    /**
     * Each call starts its own thread, so the pay call never blocks the calling thread.
     */
    public void doPay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private class PayHandler extends Handler {

        private PayHandler() {
            // Binding to the main looper is what moves the result from the pay thread back to the
            // UI thread.
            super(activity.getMainLooper());
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" counts as success; any other status, including a
                    // missing one, goes to payFail.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payCallBack != null) {
                            payCallBack.paysSucceed();
                        }
                    } else {
                        if (payCallBack != null) {
                            payCallBack.payFail();
                        }
                    }
                    break;
                }
            }
        }
    }

}
