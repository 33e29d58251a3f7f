/*
 * For one Account, when a broadcast reports the connection as up and that account is logged in,
 * asks the running NotificationService to send the current state.
 */
package com.galdalia.waitor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.org.androidpn.client.NotificationService;

/**
 * Hears the order channel connect, and then has it report the logged-in staff's current state.
 */
public class XmppConnectionChangedReceiver extends BroadcastReceiver {
    private final Account account;

    public XmppConnectionChangedReceiver(Account account, Context context) {
        this.account = account;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationService service = NotificationService.getInstance();
        // The service may be null when it is not running. A missing "connected" extra counts as
        // false.
        if (intent.getBooleanExtra("connected", false) && account.isHasLogin() && service != null) {
            service.sendCurrentState();
        }
    }
}
