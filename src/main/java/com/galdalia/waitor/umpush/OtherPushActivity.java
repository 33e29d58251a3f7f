/*
 * Receives a tapped notification, forwards the user to the matching screen and then closes itself.
 * onMessage reads the message JSON from the intent's body extra and picks the target from the type
 * in its extra object, using the same type codes as the notification click handler. The id is read
 * with optLong, so a missing id becomes 0. After every outcome, including a parse failure, finish
 * removes this activity, which shows only the loading layout while it is open.
 */
package com.galdalia.waitor.umpush;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.HistoryTransactionDetailActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.PointCanReceiveTransactionInfoActivity;
import com.galdalia.waitor.cache.CarWaitorCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击通知进入的 activity,用于接收通知
 *   class="com.galdalia.waitor.umpush.OtherPushActivity"
 */
public class OtherPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout is all that is visible while this activity is open.
        setContentView(R.layout.loading_act);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String json = intent.getStringExtra("body");
        try {
            JSONObject extraObject = new JSONObject(json).optJSONObject("extra");
            // optInt returns 0 when "type" is absent, and so is a missing "extra", so an unknown or
            // missing type starts nothing and only finishes.
            int type = extraObject == null ? 0 : extraObject.optInt("type");
            if(type == 1001){
                Intent gotoMainIntent = new Intent();
                if (CarWaitorCache.getInstance().getAccount() != null) {
                    gotoMainIntent.setClassName(OtherPushActivity.this,
                            "com.galdalia.waitor.activtys.NewMainActivity");
                } else {
                    gotoMainIntent.setClassName(OtherPushActivity.this,
                            "com.galdalia.waitor.activtys.LoadingActivity");
                }
                startActivity(gotoMainIntent);
            } else if (type == 1000){
                // optLong returns 0 when id is absent, so the detail screen then receives tid 0.
                long tid = extraObject.optLong("id");
                Intent detailIntent = new Intent(OtherPushActivity.this,
                        HistoryTransactionDetailActivity.class);
                detailIntent.putExtra("tid",tid);
                startActivity(detailIntent);
            } else if (type == 1002){
                long tid = extraObject.optLong("id");
                Intent detailIntent = new Intent(OtherPushActivity.this,
                        PointCanReceiveTransactionInfoActivity.class);
                detailIntent.putExtra("tid", tid);
                startActivity(detailIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // When the body is not valid JSON, the user is sent to the main activity without
            // checking for a cached account.
            startActivity(new Intent(OtherPushActivity.this, NewMainActivity.class));
        }
        // finish runs on every path that returns normally, so this forwarding activity does not
        // stay on the back stack.
        finish();
    }
}
