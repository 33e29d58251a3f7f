// Stand-in for the Umeng share SDK's ShareAction (builds and sends one share to a platform).
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "UMShare";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reports onStart, then the outcome. Both WeChat targets need the WeChat app; when it is
     * missing the SDK reports error 2008 "not installed", which is what a phone without WeChat
     * (and this host) gets. Callbacks run on the main thread, as in the SDK.
     */
    public void share() {
        final SHARE_MEDIA media = platform;
        final Throwable error;
        if (media == null) {
            error = new IllegalStateException("错误码：2004 错误信息：没有指定分享平台 (no share platform set)");
        } else if (PlatformConfig.getPlatform(media) == null) {
            error = new IllegalStateException("错误码：2004 错误信息：" + media + " 未配置 appId (platform keys not set)");
        } else if (!isInstalled(WECHAT_PACKAGE)) {
            error = new IllegalStateException("错误码：2008 错误信息：没有安装应用 (WeChat is not installed)");
        } else {
            error = new UnsupportedOperationException("错误码：2008 错误信息：微信分享通道不可用 (WeChat share transport is not available)");
        }
        Log.w(TAG, "share " + media + " " + (web != null ? web.toUrl() : text) + " failed: " + error.getMessage());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart(media);
                callback.onError(media, error);
            }
        });
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
