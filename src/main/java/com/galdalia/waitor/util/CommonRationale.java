/*
 * Explains to the user why permissions are requested, serving as the rationale step of the
 * yanzhenjie permission library. The dialog cannot be cancelled by back or outside taps, so the
 * request moves on only through its buttons: continue resumes it through the executor, and cancel
 * abandons it.
 */
package com.galdalia.waitor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.galdalia.waitor.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 应用设置 中 无权限弹框（如果在应用设置中已经关闭或者限制的相关权限，会弹出框让用户打开权限）
 *
 */

public class CommonRationale implements Rationale {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission.transformText turns the permission names into readable text; the entries are
        // joined one per line and substituted into the message_permission_rationale format string.
        String text = context.getString(R.string.message_permission_rationale, TextUtils.join
                ("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
