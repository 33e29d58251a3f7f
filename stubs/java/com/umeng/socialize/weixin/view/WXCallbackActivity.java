// Stand-in for the Umeng share SDK's WeChat callback activity (base of the app's wxapi.WXEntryActivity).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Only WeChat starts this activity, to return a share result. No share reaches WeChat on this
 * host, so there is never a pending share to answer: the intent is logged and the screen closes.
 */
public class WXCallbackActivity extends Activity {

    private static final String TAG = "UMShare";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Log.i(TAG, "WeChat callback without a pending share: " + intent);
        finish();
    }
}
