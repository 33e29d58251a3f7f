/*
 * Settings screen that turns order-push notifications on or off on the server, opens the about and
 * feedback screens and two web pages, and logs the user out. initData reads the cached Account,
 * routes every row to the single onClick switch and sets the switch from the account's push flag.
 * Toggling goes through a confirmation dialog and then an OrderPushAction POST, whose success
 * callback updates the switch; a failure leaves it as it was. Logout also passes through a dialog.
 * It removes the push alias when a telephone is set, clears the cached account and login state,
 * stops the notification service and returns to LoginActivity.
 */
package com.galdalia.waitor.activtys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.galdalia.waitor.R;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.http.action.OrderPushAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.org.androidpn.client.NotificationService;

public class SettingActivity extends BaseActivity implements View.OnClickListener, AbsHttpAction.IHttpActionUICallBack {


    @BindView(R.id.ib_back)
    ImageView img_back;

    @BindView(R.id.img_openpush)
    ImageView img_openpush;

    @BindView(R.id.switch_messge)
    Switch switch_messge;

    @BindView(R.id.rela_grade)
    RelativeLayout rela_grade;

    @BindView(R.id.rela_layout)
    RelativeLayout rela_layout;

    @BindView(R.id.rela_faceback)
    RelativeLayout rela_faceback;


    @BindView(R.id.rela_about_ours)
    RelativeLayout rela_about_ours;

    @BindView(R.id.rela_ofen_problem)
    RelativeLayout rela_ofen_problem;

    @BindView(R.id.rela_service_agreement)
    RelativeLayout rela_service_agreement;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.title)
    Toolbar toolbars;


    private PushAgent mPushAgent;

    /**
     * Created again on every onResume and destroyed in onDestroy; only the latest instance is
     * kept.
     */
    private ImmersionBar immersionBar;

    private Account account;
    /**
     * Reused by every navigation branch of onClick.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

        // initData expects a cached account, since its push flag is read below without a null
        // check.
        account = CarWaitorCache.getInstance().getAccount();
        mPushAgent = PushAgent.getInstance(this);


        tv_common_title.setText("设置");
        img_back.setOnClickListener(this);
        rela_grade.setOnClickListener(this);
        rela_layout.setOnClickListener(this);
        rela_faceback.setOnClickListener(this);
        rela_about_ours.setOnClickListener(this);
        rela_ofen_problem.setOnClickListener(this);
        rela_service_agreement.setOnClickListener(this);
        img_openpush.setOnClickListener(this);

        // Only a flag of 1 means on; 0 or any other value shows the switch off.
        if (account.getPush_button() == 1) {
            switch_messge.setChecked(true);
        } else {
            switch_messge.setChecked(false);
        }

        initImmersionBar(toolbars, false, true, 1.0f);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ib_back:// 返回键
                finish();
                break;

            case R.id.img_openpush:  //开启或者关闭消息推送开关


                // The dialog offers the opposite of the switch's current state: checked asks to
                // close with type 0, unchecked asks to open with type 1.
                if (switch_messge.isChecked()) {
                    closeMessge("订单通知是否关闭？", 0);
                } else {
                    closeMessge("订单通知是否打开？", 1);

                }
                break;


            case R.id.rela_about_ours:
                intent = new Intent(SettingActivity.this, AboutOurs.class);
                startActivity(intent);
                break;


            case R.id.rela_faceback:

                intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                startActivity(intent);

                break;


            case R.id.rela_layout:  //退出
                showGotoLogout();
                break;


            case R.id.rela_ofen_problem: //常见问题

                // The web screen receives its page title and address through the "title" and "url"
                // extras.
                intent = new Intent(SettingActivity.this, SimpleWebViewActivity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "https://www.washservice.example/appweb/problem_staff.html");
                startActivity(intent);
                break;

            case R.id.rela_service_agreement://服务协议
                intent = new Intent(SettingActivity.this, SimpleWebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "https://www.washservice.example/appweb/protocol_service_staff.html");
                startActivity(intent);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is set up again with dark text each time this screen comes to the front.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.5f);
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void showGotoLogout() {
        // 弹出对话框
        new AlertDialog.Builder(SettingActivity.this)
                .setMessage("是否退出？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The push alias, keyed by the username, is deleted only when the account
                        // has a non-empty telephone, and the result callback ignores the outcome.
                        if (account.getTelephone() != null && account.getTelephone().length() > 0) {
                            PushAgent mPush = PushAgent.getInstance(CarWaitorApplication.getInstance());
                            mPush.deleteAlias(account.getUsername(), "CHEGUANJIA", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {

                                }
                            });
                        }

                        try {
                            CarWaitorApplication.getInstance().removeActivity();
                            Intent it = new Intent(SettingActivity.this, LoginActivity.class);
                            // CLEAR_TOP brings an existing LoginActivity forward and drops the
                            // activities above it in the task.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(it);
                            // xmppLogout must run before setAccount(null), because it reaches the
                            // account through the cache that the next line clears.
                            CarWaitorCache.getInstance().getAccount().xmppLogout();
                            CarWaitorCache.getInstance().setAccount(null);
                            //把 登录状态 保存为null 和未登录
                            CarWaitorCache.getInstance().getSystemProperty().setLoginAccount("");
                            CarWaitorCache.getInstance().getSystemProperty().setIslogin(false);
                            Intent mintService = new Intent(SettingActivity.this, NotificationService.class);
                            stopService(mintService);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            SettingActivity.this.finish();
                        }
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    private void pushButton(int type) {
        // With no cached account nothing is sent and the switch keeps its state.
        if (account != null) {
            OrderPushAction action = new OrderPushAction(type, account);
            action.setCallback(this);
            // The result comes back through doOnSuccess or doOnFailure on this activity, which is
            // registered as the callback.
            HttpManager.getInstance().requestPost(action);
        }
    }

    private void closeMessge(String mess, int type) {
        new AlertDialog.Builder(SettingActivity.this).setTitle("提示")
                .setMessage(mess)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Both branches send the same type, so 0 turns pushes off and 1 turns them
                        // on.
                        if (type == 0) {
                            pushButton(type);

                        } else if (type == 1) {
                            pushButton(type);
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * The switch is set only after the server accepts the change, so it tracks the server's
     * state.
     */
    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof OrderPushAction) {

            // The switch shows the requested value, 1 for on, so a repeated success keeps it.
            switch_messge.setChecked(((OrderPushAction) action).getPush_button() == 1);

        }
    }

    /**
     * A failed request changes nothing, so the switch stays as it was.
     */
    @Override
    public void doOnFailure(Object data, Throwable t) {

    }
}
