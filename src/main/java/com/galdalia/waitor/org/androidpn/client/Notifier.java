/*
 * Posts and clears the app's single ongoing notification through a lazily created singleton. Every
 * call gets the NotificationManager from the application context through manager(). On Android 8.0
 * and later, manager() also registers the low-importance channel that the notification is posted
 * to.
 */
package com.galdalia.waitor.org.androidpn.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galdalia.waitor.R;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.application.CarWaitorApplication;

/**
 * The app's own notifications: the ongoing one that says the order channel keeps running in the
 * background (a tap brings the main screen back), cancelled when the app exits.
 */
public class Notifier {
    /**
     * On Android 8.0 and later, a notification built with this id needs the channel to be
     * registered first.
     */
    private static final String CHANNEL_ID = "waitor_service";
    /**
     * A fixed id, so posting again replaces the notification already shown instead of adding
     * another.
     */
    private static final int RUN_BACKGROUND_ID = 1;
    private static Notifier instance;

    public static synchronized Notifier getInstance() {
        if (instance == null) {
            instance = new Notifier();
        }
        return instance;
    }

    private NotificationManager manager() {
        Context context = CarWaitorApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists with the same values does nothing, so it can
            // run before every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    public void notifyRunBackground() {
        Context context = CarWaitorApplication.getInstance();
        Intent intent = new Intent(context, NewMainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP reuses
        // the main screen when it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required from Android 12; UPDATE_CURRENT keeps a single pending intent
        // for request code 0.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = manager();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // setOngoing keeps the user from swiping the notification away.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台接收订单")
                .setContentIntent(pending)
                .setOngoing(true);
        manager.notify(RUN_BACKGROUND_ID, builder.build());
    }

    public void cancelNotification() {
        // cancelAll removes every notification the app has posted, not only the background one.
        manager().cancelAll();
    }
}
