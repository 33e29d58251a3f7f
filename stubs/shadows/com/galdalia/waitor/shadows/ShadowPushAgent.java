// Stand-in for the Umeng push server behind the push SDK (Robolectric shadow): registration answers
// with a device token, the alias that the app binds to that token is kept here, and a message sent
// to the device is handed to the app's own message handler the way the SDK's channel delivers one.
package com.galdalia.waitor.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Always succeeds, and the token lasts for the whole process. onFailure is never called,
     * though the SDK can call it.
     */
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

    /**
     * Always reports success.
     */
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

    /**
     * The push server sends a message to this device. As the SDK's channel does, the message is
     * parsed into a UMessage and handed, on the main thread, to the message handler that the app
     * set on the PushAgent; a notification it shows is opened through the SDK's own receiver.
     */
    public static void send(final Context context, final JSONObject message) {
        answer(new Runnable() {
            @Override
            public void run() {
                try {
                    UMessage msg = new UMessage(message);
                    msg.message_id = msg.msg_id;
                    UHandler handler = PushAgent.getInstance(context).getMessageHandler();
                    if (handler != null) {
                        handler.handleMessage(context, msg);
                    }
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    /** Forgets the aliases bound to this device (the device token stays, as a device's does). */
    public static void reset() {
        aliases.clear();
    }
}
