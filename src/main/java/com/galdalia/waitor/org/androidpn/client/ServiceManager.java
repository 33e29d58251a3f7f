/*
 * Wraps a Context to start and stop NotificationService through explicit intents.
 */
package com.galdalia.waitor.org.androidpn.client;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops the order channel service.
 */
public class ServiceManager {
    private final Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public void startService() {
        // Repeated starts reuse the running service; its START_STICKY return asks the system to
        // recreate it after it is killed.
        context.startService(new Intent(context, NotificationService.class));
    }

    public void stopService() {
        context.stopService(new Intent(context, NotificationService.class));
    }
}
