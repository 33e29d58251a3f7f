/*
 * Dialog-styled screen that offers an app update described by the UpgradeInfo passed in the
 * intent. onCreate builds the views, then the listeners, then the texts. The confirm button
 * creates the progress dialog and either installs an APK that was already downloaded or starts a
 * download through Upgrade. The download callbacks update the progress and end either in the
 * system installer or in a failure toast. A forced upgrade can't be dismissed: back is ignored,
 * cancel ends the whole program, and destroying the screen does the same.
 */
package com.galdalia.waitor.activtys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.carbase.http.AbsFileHttpAction;
import com.galdalia.waitor.carbase.util.StringUtil;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.model.UpgradeInfo;
import com.galdalia.waitor.util.Upgrade;

import java.io.File;
import java.util.List;

/**
 * 升级贴士界面
 */

public class UpgradeTipActivity extends AppCompatActivity implements AbsFileHttpAction.IFileHttpActionCallBack {

    private TextView titleTv_1;
    private TextView upgrade_tv_description;
    private ProgressBar progress_down;
    private TextView tv_progress;
    private TextView cancelBtn;     // 取消按钮

    private TextView confirmBtn;    // 确认按钮

    /**
     * Null when the intent carried none; every check treats null as an upgrade that is not forced.
     */
    private UpgradeInfo upgradeInfo;

    /**
     * Created only when confirm is clicked, before the download starts; the download callbacks
     * depend on that order.
     */
    private ProgressDialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.customDialogActivityStyle);
        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景层透明
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_upgrade);
        // 控件初始化
        initView();
        // 监听器初始化
        initListener();
        // 初始化数据
        initContent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        cancelBtn = (TextView) findViewById(R.id.custom_dialog_cancel_btn);
        confirmBtn = (TextView) findViewById(R.id.custom_dialog_confirm_btn);
        titleTv_1 = (TextView) findViewById(R.id.title_tv_1);
        upgrade_tv_description = (TextView) findViewById(R.id.upgrade_tv_description);
        progress_down = (ProgressBar) findViewById(R.id.progress_down);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        // 使用项目内置字体
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        cancelBtn.setTypeface(font);
        confirmBtn.setTypeface(font);
        titleTv_1.setTypeface(font);
        upgrade_tv_description.setTypeface(font);
    }

    /**
     * 监听器初始化
     */
    private void initListener() {
        ClickListener clickListener = new ClickListener();
        cancelBtn.setOnClickListener(clickListener);
        confirmBtn.setOnClickListener(clickListener);
    }

    /**
     * 根据传递的参数初始化内容
     */
    private void initContent() {
        Intent intent = getIntent();
        if(intent != null){
            upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgrade_info");
            // version starts empty, so the title is only the prefix when no version is given;
            // otherwise the version is appended with no separator.
            String version = "";
            if(upgradeInfo != null && !StringUtil.isEmpty(upgradeInfo.getVersion())){
                version += upgradeInfo.getVersion();
            }
            titleTv_1.setText("发现新版本" + version);
            if(upgradeInfo != null && upgradeInfo.getDescription() != null){
                upgrade_tv_description.setText(upgradeInfo.getDescription());
            } else {
                upgrade_tv_description.setText("您有一个新的版本可以更新，是否立刻下载？");
            }
        } else {
            // Without an intent the screen reports failure and closes at once.
            ViewUtil.showToast("升级失败",this);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works only when the upgrade isn't forced; a forced upgrade swallows the key.
        if(upgradeInfo == null || !upgradeInfo.isForceUpgrade()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // During a forced upgrade, any way this screen ends closes the whole program, including
        // the finish after a successful download.
        if(upgradeInfo != null && upgradeInfo.isForceUpgrade()){
            CarWaitorApplication.getInstance().finishProgram();
        }
        super.onDestroy();
    }



    /**
     * 进入升级界面
     */
    private void gotoUpgradeActivity(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // From Android N a file URI can't be handed to another app, so the APK is shared through
        // the FileProvider authority with read permission granted. Older versions pass the file
        // URI directly and add the new-task flag.
        if(android.os.Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this,"com.galdalia.waitor.fileprovider",file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private void grantUriPermission(Context context,Uri fileUri,Intent intent){
        // Grants read and write access to the URI to each app that can handle the intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
    /**
     * 新版本下载成功
     */
    @Override
    public void doOnSuccess(File result, AbsFileHttpAction action) {
        // The dialog is dismissed before the installer starts, and then this screen finishes.
        pBar.dismiss();
        gotoUpgradeActivity(result);
        finish();
    }
    /**
     * 新版本下载进度
     */
    @Override
    public void onProgress(int currentByte, int totalByte) {
        // Progress is the percentage of bytes received, computed in long so the multiplication by
        // 100 can't overflow an int. For example, 512 of 2048 bytes gives 512*100/2048 = 25, and
        // integer division truncates 999 of 1000 to 99.
        long curProgress = (Long.parseLong(currentByte + "")) * 100 / (Long.parseLong(totalByte + ""));
        Log.e("进度","进度="+curProgress);
        tv_progress.setText("已下载"+curProgress+"%");
        progress_down.setProgress((int) curProgress);
        pBar.setProgress((int) curProgress);
    }

    /**
     * 新版本下载失败
     */
    @Override
    public void doOnFailure(Throwable error) {
        // On failure the user sees a toast, the dialog is dismissed and the screen closes.
        ViewUtil.showToast("升级失败",this);
        pBar.dismiss();
        this.finish();
    }
    /**
     * 处理取消和确认按钮的点击事件
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(v == cancelBtn){
                // Cancel during a forced upgrade ends the whole program, not just this screen.
                if(upgradeInfo != null && upgradeInfo.isForceUpgrade()){
                    CarWaitorApplication.getInstance().finishProgram();
                } else {
                    UpgradeTipActivity.this.finish();
                }
            } else if(v == confirmBtn){
                // 隐藏按钮，开始更新
                cancelBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.GONE);
                pBar = new ProgressDialog(UpgradeTipActivity.this);
                pBar.setTitle("正在下载");
                pBar.setMessage("请稍候...");
                pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The max of 100 matches the percentages that onProgress sets.
                pBar.setMax(100);

                Upgrade upgrade = new Upgrade(upgradeInfo);
                // 判断是否有已下载的最新apk文件(有则直接安装,否则开始下载)
                if(!upgrade.hasDonwloadNewApk()){
                    // The inline progress bar and percent text appear only when a download
                    // actually starts.
                    progress_down.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    upgrade.upgrade(UpgradeTipActivity.this);
                } else {
                    // An APK that is already downloaded goes straight to the installer, and this
                    // screen stays open because finish isn't called on this path.
                    gotoUpgradeActivity(upgrade.getUpgradeApkFile());
                }
            }
        }
    }
}
