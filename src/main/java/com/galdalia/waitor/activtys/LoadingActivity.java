/*
 * Launch screen that requests phone-state and location permissions and then, after a short delay,
 * goes to NewMainActivity if an account is cached or to LoginActivity otherwise. Granting the
 * permissions, or denying them without a permanent refusal, goes straight to intentMain. A
 * permanent refusal shows a dialog that either opens system settings with request code 100, which
 * repeats the request on return, or cancels and continues anyway. intentMain registers the
 * activity with the application and posts LoadingThread after LOADING_TIME. LoadingThread clears
 * the photo cache, pads the wait to LOADING_TIME and picks the next screen.
 */
package com.galdalia.waitor.activtys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.function.ClearCacheHelper;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.util.CarWaitorUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.io.File;
import java.util.List;

/**
 * 应用启动第一页
 */
public class LoadingActivity extends AppCompatActivity {

    /**
     * In milliseconds; used both as the post delay and as the minimum time LoadingThread takes
     * before it navigates.
     */
    private static final int LOADING_TIME = 500;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_act);
        //统计应用启动数据
        PushAgent.getInstance(this).onAppStart();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        // Both granting and denying can lead to intentMain; only the settings route comes back
        // here, through onActivityResult.
        requestPermission();
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        AndPermission.with(this)
                .permission(Permission.READ_PHONE_STATE, Permission.ACCESS_FINE_LOCATION,Permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        intentMain();
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // 是否有不再提示并拒绝的权限。
                if (AndPermission.hasAlwaysDeniedPermission(LoadingActivity.this, permissions)) {
                    // 用自定义的提示语。
                    showDialog(permissions);
                } else {
                    intentMain();
                }
            }
        }).start();
    }

    /**
     * 跳转到首页处理方法*
     */
    private void intentMain() {
        CarWaitorApplication.getInstance().add(this);
        PushAgent.getInstance(this).onAppStart();
        // LoadingThread is passed as a Runnable to a Handler created on this thread, so its run
        // executes on this thread after LOADING_TIME rather than on a new thread.
        new Handler().postDelayed(new LoadingThread(), LOADING_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();        //必须调用该方法，防止内存泄漏
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the code passed to permissionSetting().execute in the settings dialog, so
        // returning from settings asks for the permissions again.
        if (requestCode == 100) {
            requestPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    private void showDialog(List<String> permissions) {
        // Permission.transformText turns the refused permission names into readable labels, which
        // are joined one per line into the message resource.
        String message = getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(this, permissions)));
        final SettingService settingService = AndPermission.permissionSetting(this);
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果用户同意去设置：
                         AndPermission.permissionSetting(LoadingActivity.this).execute(100);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果用户不同意去设置：
                        settingService.cancel();
                        // Cancelling continues without the permissions, the same as an ordinary
                        // denial.
                        intentMain();
                    }
                })
                .show();
    }

    private class LoadingThread extends Thread {
        @Override
        public void run() {
            // Timing starts before the account read and the cache cleanup, so only the time still
            // remaining is slept.
            long startTime = System.currentTimeMillis();

            // 检查用户是否已经登录过
            Account mAccount = CarWaitorCache.getInstance().getAccount();

			/* 缓存清理 */
            ClearCacheHelper mClearCacheHelper = new ClearCacheHelper();
            mClearCacheHelper.addDir(new File(CarWaitorUtil.getPhotoCacheDir(LoadingActivity.this)));
            mClearCacheHelper.checkAndClearCache();

            // For example, if the cleanup takes 120 ms the routine sleeps 380 ms, for 500 ms in
            // total; if it takes 600 ms it does not sleep at all.
            long costTime = System.currentTimeMillis() - startTime;
            // 防止加载太快
            if (costTime < LOADING_TIME) {
                try {
                    sleep(LOADING_TIME - costTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mAccount != null) {
                // The push alias is set only when the telephone is non-empty; a cached account
                // without one still goes to the main screen.
                if (mAccount.getEntity().getTelephone() != null
                        && mAccount.getEntity().getTelephone().length() > 0) {
                    // 设置别名，结果在回调UTrack.ICallBack中返回
                    PushAgent.getInstance(CarWaitorApplication.getInstance()).setAlias(mAccount.getEntity().getTelephone(), "CHEGUANJIA",new UTrack.ICallBack(){
                        @Override
                        public void onMessage(boolean isSuccess, String message) {//isSuccess为true表示绑定成功。
                        }
                    });
                }
                Intent intent = new Intent(LoadingActivity.this, NewMainActivity.class);
                startActivity(intent);
                LoadingActivity.this.finish();

            } else// 未登录过
            {
                // With no cached account the user is sent to login, and finishing removes the
                // launch screen from the back stack.
                Intent regist = new Intent(LoadingActivity.this, LoginActivity.class);
                startActivity(regist);
                LoadingActivity.this.finish();
            }
        }
    }

}
