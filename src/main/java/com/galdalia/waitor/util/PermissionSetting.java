/*
 * Shows a dialog that lists the permissions the user refused, by their readable names, and lets
 * the user open the app's system settings page or cancel. The dialog is built anew on each
 * showSetting call, for the activity given at construction.
 */
package com.galdalia.waitor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * For permissions the user denied for good: a dialog that names them and offers the app's system
 * settings page.
 */
public class PermissionSetting {

    private final Activity activity;

    public PermissionSetting(Activity activity) {
        this.activity = activity;
    }

    public void showSetting(List<String> permissions) {
        // A null or finishing activity cannot host a dialog, so the call then does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> names = Permission.transformText(activity, permissions);
        String message = "以下权限已被拒绝，请在设置中开启：\n\n" + TextUtils.join("\n", names);
        final SettingService settingService = AndPermission.permissionSetting(activity);
        // Not cancelable, so back or an outside tap cannot close it; the user must pick a button,
        // and each button makes one settingService call.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
