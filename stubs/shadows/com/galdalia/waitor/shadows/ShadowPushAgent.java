// Stand-in for the Umeng push server behind the push SDK (Robolectric shadow): registration answers
// with a device token, and the alias that the app binds to that token is kept here.
package com.galdalia.waitor.shadows;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Implements(PushAgent.class)
public class ShadowPushAgent {
    /** The aliases bound to this device, by alias type. */
    public static final Map<String, String> aliases = new HashMap<>();
    private static String deviceToken;

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Implementation
    protected void register(final IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    @Implementation
    protected String getRegistrationId() {
        return deviceToken == null ? "" : deviceToken;
    }

    @Implementation
    protected void setAlias(final String alias, String type, final UTrack.ICallBack callback) {
        aliases.put(type, alias);
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, alias);
            }
        });
    }

    @Implementation
    protected void deleteAlias(String alias, String type, final UTrack.ICallBack callback) {
        final boolean bound = alias.equals(aliases.get(type));
        if (bound) {
            aliases.remove(type);
        }
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(bound, "");
            }
        });
    }
}
