/*
 * Accepts pushed messages through onMessage, whose body is empty, so every delivered intent is
 * ignored.
 */
package com.galdalia.waitor.umpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengMessageServices extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {}
}
