// Stand-in for the Umeng push server's message envelope (Robolectric shadow of the SDK's AgooFactory):
// a vendor-channel notification carries the push server's agoo messages, which the real server
// encrypts with the app's secret; this host's push server sends them in clear, so the envelope is
// read here without decryption: the message for this app gives its id and its body.
package com.galdalia.waitor.shadows;

import android.os.Bundle;

import com.taobao.accs.base.TaoBaseService;

import org.android.agoo.control.AgooFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(AgooFactory.class)
public class ShadowAgooFactory {

    @Implementation
    protected Bundle msgReceiverPreHandler(byte[] data, String source, TaoBaseService.ExtraInfo info, boolean report) {
        Bundle bundle = new Bundle();
        try {
            JSONArray messages = new JSONArray(new String(data, StandardCharsets.UTF_8));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (RuntimeEnvironment.getApplication().getPackageName().equals(message.getString("p"))) {
                    bundle.putString("id", message.getString("i"));
                    bundle.putString("body", message.getString("b"));
                    bundle.putString("source", source);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return bundle;
    }
}
