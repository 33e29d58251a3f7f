/*
 * Hosts the main screen for a staff account: it starts the push service, registers for connection
 * broadcasts, reloads saved record tasks and then requests staff info over HTTP. The staff-info
 * reply chooses between two ViewPager layouts. When the is_point_staff flag is 0 the pages are
 * orders, income and my, at indices 0 to 2. When the flag is 1 a point-orders page sits at index
 * 1, which moves income to 2 and my to 3. Page swipes and bottom-tab clicks both go through
 * resetView and then highlight one tab, so the two stay in step. onDestroy undoes the receiver and
 * observer registrations that initData makes.
 */
package com.galdalia.waitor.activtys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.galdalia.waitor.R;
import com.galdalia.waitor.adapter.NewMainFragmentAdapter;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.broadcast.XmppConnectionChangedReceiver;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.ViewUtil;
import com.galdalia.waitor.http.action.GetWaiterInfoHttpAction;
import com.galdalia.waitor.http.action.UpgradeHttpAction;
import com.galdalia.waitor.http.server.data.StaffInfoResult;
import com.galdalia.waitor.map.LocationTask;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.IAccountTransactionObserver;
import com.galdalia.waitor.model.RecordTaskModel;
import com.galdalia.waitor.org.androidpn.client.NotificationService;
import com.galdalia.waitor.org.androidpn.client.Notifier;
import com.galdalia.waitor.org.androidpn.client.ServiceManager;
import com.galdalia.waitor.record.RecordTask;
import com.galdalia.waitor.record.RecordTaskPool;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class NewMainActivity extends BaseActivity implements IAccountTransactionObserver, AbsHttpAction.IHttpActionUICallBack {

    private NewMainFragmentAdapter adapter;
    /**
     * Taken from CarWaitorCache in initData; the tab logic reads its is_point_staff flag to map
     * tab positions to pages.
     */
    private Account account;
    /**
     * Created in initContent and used only by exit, so exit needs initData to have run first.
     */
    private Handler handler;
    private ServiceManager serviceManager;
    private XmppConnectionChangedReceiver receiver;
    /**
     * Starts at 0, so the first back press is always far enough from it to show the exit hint
     * instead of exiting.
     */
    private long lastBackPressedTime = 0;
    @BindView(R.id.tv_common_title)
    TextView tv_title;
    @BindView(R.id.img_mag)
    ImageView img_mag;
    @BindView(R.id.linear_main_radio)
    LinearLayout linear_main_radio;
    @BindView(R.id.img_order_point)
    ImageView img_order_point;
    @BindView(R.id.tv_order_point)
    TextView tv_order_point;
    @BindView(R.id.tv_get_staffinfo)
    TextView tv_get_staffinfo;
    @BindView(R.id.img_income)
    ImageView img_income;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.linea_setting)
    LinearLayout linea_setting;
    @BindView(R.id.linea_order)
    LinearLayout linea_order;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.linea_order_point)
    LinearLayout linea_order_point;
    @BindView(R.id.img_order)
    ImageView img_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.linea_income)
    LinearLayout linea_income;
    @BindView(R.id.new_main_vp)
    ViewPager viewPager;
    @BindView(R.id.rl_top)
    Toolbar toolbars;
    @BindView(R.id.ib_back)
    ImageView ib_back;

    @Override
    protected int getLayoutId() {
        return R.layout.new_mainactivity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before anything else because registerObserver, the receiver and getStaffInfo below
        // all use it.
        account = CarWaitorCache.getInstance().getAccount();
        initView();
        initListener();
        initContent();

        // Paired with removeObserver in onDestroy.
        account.registerObserver(this);
        serviceManager = new ServiceManager(this);
        serviceManager.startService();
        receiver = new XmppConnectionChangedReceiver(account, this);
        // The receiver gets the account and this activity, and it only hears
        // NotificationService.ACTION_CONNECTION broadcasts; onDestroy unregisters it.
        this.registerReceiver(this.receiver, new IntentFilter(NotificationService.ACTION_CONNECTION));

        // Saved tasks are loaded from the local store into the shared RecordTaskPool, so work
        // recorded in an earlier session is there again before the screen is used.
        RecordTaskModel recordTaskModel = new RecordTaskModel();
        List<RecordTask> tasksFromDB = recordTaskModel.getTaskList();

        RecordTaskPool.getInstance().putAll(tasksFromDB);
        // The pager stays without an adapter until this request succeeds; doOnSuccess builds the
        // adapter.
        getStaffInfo();
        openNotice();
        tv_title.setText("上门订单");
        // Sits after the title is set, so the toolbar is styled with its final text; the back
        // button is hidden because this is the root screen.
        initImmersionBar(toolbars, false, false, 1f);
        ib_back.setVisibility(View.GONE);

    }

    /**
     * 开启通知栏
     */
    private void openNotice() {
        // Runs only when notifications are off for this app; if they are on, no dialog is shown.
        boolean permission = messagePermission();
        if (!permission) {
            new AlertDialog.Builder(NewMainActivity.this)
                    .setTitle("提示")
                    .setMessage("开启通知及时接收订单通知")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system app-details settings page for this package, where
                            // the user can turn notifications on.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", NewMainActivity.this.getApplicationContext().getPackageName(), null));
                            startActivity(intent);

                        }
                    }).show();
        }
    }
    //获取用户名信息

    private void getStaffInfo() {
        // With no cached account, no request is sent and the pager stays hidden.
        if (account != null) {
            GetWaiterInfoHttpAction getWaiterInfoHttpAction = new GetWaiterInfoHttpAction(account);
            getWaiterInfoHttpAction.setCallback(this);
            HttpManager.getInstance().requestPost(getWaiterInfoHttpAction);
            // The progress dialog is shown after the request is queued; doOnSuccess and
            // doOnFailure both hide it.
            showDialog();
            Log.e("start", "start");
        }

    }
    //获取司机信息成功

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // Among the requests this activity sends, only the staff-info one sets this as its
        // callback; the upgrade request in initContent does not.
        hideDialog();
        if (action instanceof GetWaiterInfoHttpAction) {
            Log.e("success", "success");
            tv_get_staffinfo.setVisibility(View.GONE);
            linear_main_radio.setVisibility(View.VISIBLE);
            // A successful reply reveals the tabs and pager and hides the retry text that
            // doOnFailure may have shown.
            viewPager.setVisibility(View.VISIBLE);
            StaffInfoResult staffInfoResult = (StaffInfoResult) data;
            if (staffInfoResult != null) {
                if (staffInfoResult.getStaffInfoModel() != null) {
                    // A flag of 1 shows the point-orders tab and builds the four-page adapter
                    // variant; 0 hides it and builds the other variant. For any other value the
                    // adapter field keeps its earlier value, which may be null, and that is what
                    // setAdapter gets.
                    if (staffInfoResult.getStaffInfoModel().getIs_point_staff() == 1) {
                        linea_order_point.setVisibility(View.VISIBLE);
                        adapter = new NewMainFragmentAdapter(getSupportFragmentManager(), 1);

                    } else if (staffInfoResult.getStaffInfoModel().getIs_point_staff() == 0) {
                        linea_order_point.setVisibility(View.GONE);
                        adapter = new NewMainFragmentAdapter(getSupportFragmentManager(), 0);
                    }
                    viewPager.setAdapter(adapter);
                }


            }
            // The phone number becomes the push alias so pushes can target this staff member.
            if (staffInfoResult != null && staffInfoResult.getMobilePhone() != null&&staffInfoResult.getMobilePhone().length()>0){
                PushAgent mPushAgent = PushAgent.getInstance(CarWaitorApplication.getInstance());
                    // The push alias is set only for a non-empty phone; the result callback
                    // ignores the outcome.
                    mPushAgent.setAlias(staffInfoResult.getMobilePhone(), "CHEGUANJIA", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }

                    });
            }

        }

    }
    //获取用户数据失败

    @Override
    public void doOnFailure(Object data, Throwable e) {
        // Any failure shows tv_get_staffinfo in place of the pager; clicking it calls getStaffInfo
        // again, which makes it a retry button.
        tv_get_staffinfo.setVisibility(View.VISIBLE);
        linear_main_radio.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        hideDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A notification intent that carries notice_new_order = true jumps to page 0, the
            // orders page in both layouts. notifyRunBackground is called for every non-null
            // intent, whether or not it carries that extra.
            if (intent.getBooleanExtra("notice_new_order", false)) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }

            }
            Notifier.getInstance().notifyRunBackground();
        }
    }

    private boolean messagePermission() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        return manager.areNotificationsEnabled();
    }

    private void initView() {
        NotificationService notificationService = NotificationService.getInstance();
        LocationTask.getInstance().startSingleLocate();
        if (notificationService != null) {
            // getInstance may return null, so the current state is only sent when an instance is
            // there.
            notificationService.sendCurrentState();
        }
    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page index maps to a tab by layout. Example: position 2 with flag 0 highlights
                // the my tab, but with flag 1 it highlights income. Position 3 exists only in the
                // flag-1 layout. This reads the account's flag, not the staff-info reply.
                if (position == 0) {
                    tv_title.setText("上门订单");
                    resetView();
                    img_order.setImageResource(R.drawable.icon_order_checked);
                    tv_order.setTextColor(getResources().getColor(R.color.textcolor_333));
                } else if (position == 1) {
                    resetView();
                    if (account.getIs_point_staff() == 0) {
                        tv_title.setText("收入");
                        img_income.setImageResource(R.drawable.icon_income__checked);
                        tv_income.setTextColor(getResources().getColor(R.color.textcolor_333));
                    } else if (account.getIs_point_staff() == 1) {
                        tv_title.setText("驻点订单");
                        img_order_point.setImageResource(R.drawable.icon_main_point);
                        tv_order_point.setTextColor(getResources().getColor(R.color.textcolor_333));
                    }
                } else if (position == 2) {
                    resetView();
                    if (account.getIs_point_staff() == 0) {
                        tv_title.setText("我的");
                        img_setting.setImageResource(R.drawable.icon_my_checked);
                        tv_setting.setTextColor(getResources().getColor(R.color.textcolor_333));
                    } else if (account.getIs_point_staff() == 1) {
                        tv_title.setText("收入");
                        img_income.setImageResource(R.drawable.icon_income__checked);
                        tv_income.setTextColor(getResources().getColor(R.color.textcolor_333));
                    }
                } else if (position == 3) {
                    resetView();
                    tv_title.setText("我的");
                    img_setting.setImageResource(R.drawable.icon_my_checked);
                    tv_setting.setTextColor(getResources().getColor(R.color.textcolor_333));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void exit() {
        // Shutdown order: the MiPush alias is removed, the XMPP session is logged out and the
        // record pool is stopped right away. The service stop and the program finish are then
        // posted with the same 100 ms delay, so they run in the order they were posted.
        MiPushClient.unsetAlias(CarWaitorApplication.getInstance(), account.getUsername(), null);
        CarWaitorCache.getInstance().getAccount().xmppLogout();
        RecordTaskPool.getInstance().stop();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopService();
            }
        }, 100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CarWaitorApplication.getInstance().finishProgram();
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the location is refreshed
        // again after the first request in initView.
        LocationTask.getInstance().startSingleLocate();
    }

    public void stopService() {
        // serviceManager is null until initData runs, so the check keeps an early call from
        // failing.
        if (serviceManager != null) {
            serviceManager.stopService();
        }
    }

    private void initContent() {
        handler = new Handler();
        UpgradeHttpAction upgradeHttpAction = new UpgradeHttpAction();
        // The update check is sent without a callback, so its result does not reach doOnSuccess or
        // doOnFailure here.
        HttpManager.getInstance().requestPost(upgradeHttpAction);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from initData; the receiver must be unregistered here, or the
        // activity leaks it.
        unregisterReceiver(receiver);
        account.removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void notifyTransactionAdded() {

    }

    @Override
    public void notifyTransactionChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @OnClick({R.id.img_mag, R.id.linea_order, R.id.linea_order_point, R.id.linea_income, R.id.linea_setting, R.id.tv_get_staffinfo})
    public void onClick(View v) {
        switch (v.getId()) {
            // The income tab is at page 1 when there is no point tab (flag 0) and at page 2 when
            // there is one (flag 1). If the flag is neither, the highlight changes but the page
            // does not.
            case R.id.linea_income:
                tv_title.setText("收入");
                resetView();
                img_income.setImageResource(R.drawable.icon_income__checked);
                tv_income.setTextColor(getResources().getColor(R.color.textcolor_333));
                if (account.getIs_point_staff() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (account.getIs_point_staff() == 1) {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.linea_order:
                tv_title.setText("上门订单");
                resetView();
                img_order.setImageResource(R.drawable.icon_order_checked);
                tv_order.setTextColor(getResources().getColor(R.color.textcolor_333));
                viewPager.setCurrentItem(0);
                break;
            case R.id.linea_order_point:
                tv_title.setText("驻点订单");
                resetView();
                img_order_point.setImageResource(R.drawable.icon_main_point);
                tv_order_point.setTextColor(getResources().getColor(R.color.textcolor_333));
                // Page 1 is the point-orders page only in the flag-1 layout, where this tab is the
                // only one shown.
                viewPager.setCurrentItem(1);
                break;
            case R.id.linea_setting:
                tv_title.setText("我的");
                resetView();
                img_setting.setImageResource(R.drawable.icon_my_checked);
                tv_setting.setTextColor(getResources().getColor(R.color.textcolor_333));
                if (account.getIs_point_staff() == 0) {
                    // The my tab is the last page: 2 for flag 0, 3 for flag 1.
                    viewPager.setCurrentItem(2);
                } else if (account.getIs_point_staff() == 1) {
                    viewPager.setCurrentItem(3);
                }
                break;
            case R.id.tv_get_staffinfo:
                getStaffInfo();
                break;
            case R.id.img_mag:
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }

    private void resetView() {
        // Clears all four tabs to the unchecked icon and grey text, so each caller then highlights
        // exactly one.
        img_order.setImageResource(R.drawable.icon_order_unchecked);
        tv_order.setTextColor(getResources().getColor(R.color.text_color_portion_three));
        img_income.setImageResource(R.drawable.icon_income_unchecked);
        tv_income.setTextColor(getResources().getColor(R.color.text_color_portion_three));
        img_setting.setImageResource(R.drawable.icon_my_unchecked);
        tv_setting.setTextColor(getResources().getColor(R.color.text_color_portion_three));
        img_order_point.setImageResource(R.drawable.icon_main_point_unchecked);
        tv_order_point.setTextColor(getResources().getColor(R.color.text_color_portion_three));

    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 1500 ms exits. Example: a press at t = 10000 shows the hint. A
        // press at 11200 is 1200 ms later and exits. A press at 12000 would be 2000 ms later, so
        // it shows the hint again and moves the mark.
        if (now - lastBackPressedTime > 1500) {
            ViewUtil.showToast(getString(R.string.exit_hint), CarWaitorApplication.getInstance());
            lastBackPressedTime = now;
        } else {
            exit();
        }

    }


}
