package com.galdalia.waitor.org.androidpn.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.UpdateStaffLocationAction;
import com.galdalia.waitor.map.LocationTask;
import com.galdalia.waitor.model.Account;

/**
 * The order channel: runs while the staff is logged in and keeps the server told of the staff's
 * current state (the position), through the same server as every other call. It announces its
 * connection with the "com.galdalia.waitor.xmppconnection" broadcast.
 */
public class NotificationService extends Service {
    public static final String ACTION_CONNECTION = "com.galdalia.waitor.xmppconnection";

    /**
     * Set in onCreate and cleared in onDestroy. LocationTask checks it for null before reporting.
     */
    private static NotificationService instance;

    /** The running service, or null when it is not running. */
    public static NotificationService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // setPackage limits the broadcast to this app's receivers.
        sendBroadcast(new Intent(ACTION_CONNECTION).putExtra("connected", true).setPackage(getPackageName()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: the system recreates the service after killing it, possibly with a null
        // intent, which is not read here.
        return START_STICKY;
    }

    /** Reports the staff's last known position to the server. */
    public void sendCurrentState() {
        Account account = CarWaitorCache.getInstance().getAccount();
        AMapLocation location = LocationTask.getInstance().getLastLocation();
        // Nothing is sent until the staff is logged in and a first fix exists.
        if (account != null && location != null) {
            HttpManager.getInstance().requestPost(new UpdateStaffLocationAction(location.getLatitude(),
                    location.getLongitude(), location.getAddress(), account));
        }
    }

    /** Closes the channel. */
    public void logout() {
        // onDestroy follows and clears the instance.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so getInstance stops handing out a service that is being
        // destroyed.
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
