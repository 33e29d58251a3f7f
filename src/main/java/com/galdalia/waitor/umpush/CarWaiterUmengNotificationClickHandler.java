/*
 * Routes a tapped notification's custom action to an activity chosen by the numeric type entry of
 * the message's extra map. Type 1000 opens the history transaction detail and type 1002 the
 * receivable-transaction info, each passing the parsed id entry as the long extra tid. Type 1001
 * and any other type open the main activity when the cache holds an account, and the loading
 * activity otherwise.
 */
package com.galdalia.waitor.umpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.galdalia.waitor.activtys.HistoryTransactionDetailActivity;
import com.galdalia.waitor.activtys.PointCanReceiveTransactionInfoActivity;
import com.galdalia.waitor.cache.CarWaitorCache;

/**
 * 处理自定义action
 */
public class CarWaiterUmengNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        super.dealWithCustomAction(context, uMessage);
        Intent intent;
        // Long.parseLong throws NumberFormatException when the type entry is missing or not
        // numeric, so such a message reaches none of the branches.
        if (Long.parseLong(uMessage.extra.get("type")) == 1001) {
            intent = new Intent();
            // Started from a non-activity context, so the new-task flag is set on every branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A non-null cached account selects the main activity; a null account selects the
            // loading activity.
            if (CarWaitorCache.getInstance().getAccount() != null) {
                intent.setClassName(context, "com.galdalia.waitor.activtys.NewMainActivity");
            } else {
                intent.setClassName(context, "com.galdalia.waitor.activtys.LoadingActivity");
            }
            context.startActivity(intent);
        } else if(Long.parseLong(uMessage.extra.get("type")) == 1000) {
            intent = new Intent(context, HistoryTransactionDetailActivity.class);
            // The id entry must also parse as a long; the detail screen receives it as the extra
            // tid.
            intent.putExtra("tid",Long.parseLong(uMessage.extra.get("id")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (Long.parseLong(uMessage.extra.get("type")) == 1002){
            intent = new Intent(context, PointCanReceiveTransactionInfoActivity.class);
            intent.putExtra("tid",Long.parseLong(uMessage.extra.get("id")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Any type other than 1000, 1001 or 1002 falls back to the same account-based choice
            // as 1001.
            intent = new Intent();
            if (CarWaitorCache.getInstance().getAccount() != null) {
                intent.setClassName(context, "com.galdalia.waitor.activtys.NewMainActivity");
            } else {
                intent.setClassName(context, "com.galdalia.waitor.activtys.LoadingActivity");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
