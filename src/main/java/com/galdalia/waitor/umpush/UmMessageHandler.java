/*
 * Customises how pushed messages are handled. Notification messages get the default handling. A
 * custom message has its click recorded and is shown as a long toast on the main thread.
 * getNotification builds each displayed notification from a custom RemoteViews layout holding the
 * message title, text and small icon.
 */
package com.galdalia.waitor.umpush;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.galdalia.waitor.R;

/**
 * 注意暂时只写了用户处理 自定义消息 和 自定义通知，日后有需求在写
 *
 */
public class UmMessageHandler extends UmengMessageHandler {

    private Handler handler;

    public UmMessageHandler() {
        // Toasts need a thread with a looper, so work for custom messages is posted to the main
        // looper, whatever thread delivers the message.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                //自定义消息的点击统计
                UTrack.getInstance(context).trackMsgClick(msg);
                // msg.custom is the custom message payload and is shown unchanged.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder = new Notification.Builder(context);
        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                R.layout.notification_view);
        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                getSmallIconId(context, msg));

        // The notification sound is an android.resource URI built from the package name and a
        // fixed number.
        builder.setSound(Uri.parse(
                "android.resource://" + context.getPackageName() + "/2131558400"));
        // The same small icon is used inside the custom layout and as the status-bar icon;
        // auto-cancel makes a tap dismiss the notification.
        builder.setContent(myNotificationView)
                .setSmallIcon(getSmallIconId(context, msg))
                .setTicker(msg.ticker)
                .setAutoCancel(true);
        return builder.getNotification();
    }
}
