/*
 * Exercises the logged-in main screen: its tabs and pager pages, the notifications prompt, income
 * figures and paging, and the mine tab's entries. It also covers the upgrade check, what is left
 * on screen when the server is down, and the retry of stored photo tasks. Tests log in through
 * host.launchAs, or through host.logIn followed by host.launch, then click and settle. Taps that
 * only start another screen are checked from Robolectric's record of started intents, without
 * building the new activity. The staff phone chosen decides what the server returns, such as three
 * pages for 13800000001 and four for 13800000002.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.EditAddressActivity;
import com.galdalia.waitor.activtys.HistoryTransactionActivity;
import com.galdalia.waitor.activtys.MessageActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.RealNameAuthFailActivity;
import com.galdalia.waitor.activtys.RealNameAuthSucceedActivity;
import com.galdalia.waitor.activtys.RedPackgeActivity;
import com.galdalia.waitor.activtys.SettingActivity;
import com.galdalia.waitor.activtys.SettingUserPhotoActivity;
import com.galdalia.waitor.activtys.ShareActivity;
import com.galdalia.waitor.activtys.StaffGoBuyActivtiy;
import com.galdalia.waitor.activtys.UpgradeTipActivity;
import com.galdalia.waitor.carbase.util.StringUtil;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.RecordTaskModel;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.record.RecordTask;
import com.galdalia.waitor.shopmall.views.StaffShopMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a logged-in washer: its tabs, income, mine, upgrade and the photo queue. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A new Host per test instance, and JUnit makes one instance per test method.
     */
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Clicks a tab and checks both the header title and the pager index. The index depends on how
     * many pages this staff has: income is page 1 for door staff and page 2 for point staff.
     */
    private void tab(Activity main, int tab, String title, int page) {
        main.findViewById(tab).performClick();
        host.settle();
        assertEquals(title, ((TextView) main.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(page, ((ViewPager) main.findViewById(R.id.new_main_vp)).getCurrentItem());
    }

    @Test
    public void doorStaffHasOrdersIncomeAndMine() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        // Door staff get three pages and no point-orders tab; the clicks below visit income (1),
        // mine (2) and orders (0).
        assertEquals(3, ((ViewPager) main.findViewById(R.id.new_main_vp)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.linea_order_point).getVisibility());
        tab(main, R.id.linea_income, "收入", 1);
        tab(main, R.id.linea_setting, "我的", 2);
        tab(main, R.id.linea_order, "上门订单", 0);

        main.findViewById(R.id.img_mag).performClick();
        // The message icon only starts an activity, and its intent is read from the shadow without
        // that screen being created.
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointStaffHasPointOrdersToo() throws Exception {
        NewMainActivity main = host.launchAs("13800000002");
        // The extra point-orders tab takes page 1 and pushes income and mine to pages 2 and 3.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.new_main_vp)).getAdapter().getCount());
        tab(main, R.id.linea_order_point, "驻点订单", 1);
        tab(main, R.id.linea_income, "收入", 2);
        tab(main, R.id.linea_setting, "我的", 3);
    }

    @Test
    public void notificationsOffPromptLeadsToAppSettings() throws Exception {
        // Notifications are turned off before launch so that the main screen shows its prompt
        // while starting up.
        shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NewMainActivity main = host.launchAs("13800000001");
        android.app.AlertDialog prompt = null;
        // Scans every dialog shown so far and keeps the last one that is still showing and has the
        // prompt's message; if none matches, prompt stays null and the click below fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && "开启通知及时接收订单通知".equals(shadowOf((android.app.AlertDialog) dialog).getMessage())) {
                prompt = (android.app.AlertDialog) dialog;
            }
        }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's own
        // details.
        assertEquals("package:com.galdalia.waitor", settings.getDataString());
    }

    @Test
    public void incomeTabShowsFiguresAndLoadsTheNextPage() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        tab(main, R.id.linea_income, "收入", 1);
        // The screen shows the server's can_cash_amount with two decimals, for example 356.5
        // becomes "356.50" (String.format uses the default locale).
        assertEquals(String.format("%.2f", host.server.staff("13800000001").getDouble("can_cash_amount")),
                ((TextView) main.findViewById(R.id.tv_can_cash_amount)).getText().toString());
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_income_detail);
        ListView rows = list.getRefreshableView();
        // The adapter holds one row beyond the records, so a count of 11 means 10 records on the
        // first page.
        assertEquals(10, rows.getAdapter().getCount() - 1);

        // the washer scrolls to the end and pulls up
        rows.setSelection(rows.getAdapter().getCount() - 1);
        // Selecting the last row scrolled the list to its end; a pull of -400 is an upward pull
        // that loads the next page, which adds two records (10 becomes 12).
        host.settle();
        host.pull(list, -400);

        assertEquals(12, rows.getAdapter().getCount() - 1);
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call in a sequence
     * reads only the intent its own click started.
     */
    private String opened(Activity main, int entry) {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void mineTabOpensEachScreen() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        tab(main, R.id.linea_setting, "我的", 2);
        assertEquals("张伟", ((TextView) main.findViewById(R.id.tv_staff_name)).getText().toString());
        assertEquals(SettingUserPhotoActivity.class.getName(), opened(main, R.id.img_avatar));
        assertEquals(HistoryTransactionActivity.class.getName(), opened(main, R.id.rela_history));
        // For this phone the certification entry opens the success screen;
        // certificationEntryFollowsTheCertificationState covers two other phones.
        assertEquals(RealNameAuthSucceedActivity.class.getName(), opened(main, R.id.rela_certification));
        assertEquals(ShareActivity.class.getName(), opened(main, R.id.rela_share));
        assertEquals(RedPackgeActivity.class.getName(), opened(main, R.id.rela_red_packet));
        assertEquals(StaffGoBuyActivtiy.class.getName(), opened(main, R.id.rela_staff_buy));
        assertEquals(StaffShopMainActivity.class.getName(), opened(main, R.id.rela_shop));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.rela_setting));

        main.findViewById(R.id.rela_address).performClick();
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address screen receives the current address as the strAddress extra; the test checks
        // only that it is not empty.
        assertTrue(address.getStringExtra("strAddress").length() > 0);
    }

    @Test
    public void certificationEntryFollowsTheCertificationState() throws Exception {
        // Each pair is a staff phone and the class its certification entry is expected to open.
        String[][] staff = {{"13800000003", CertificationActivity.class.getName()},
                {"13800000004", RealNameAuthFailActivity.class.getName()}};
        for (String[] s : staff) {
            NewMainActivity main = host.launchAs(s[0]);
            tab(main, R.id.linea_setting, "我的", 2);
            assertEquals(s[1], opened(main, R.id.rela_certification));
            // Closes this phone's main screen before the next phone's main screen is launched.
            main.finish();
        }
    }

    @Test
    public void newerVersionOnServerOffersUpgrade() throws Exception {
        // With a newer version on the server, launching as a logged-in user lands on the upgrade
        // tip, which shows the server's description.
        host.server.setLatestVersion("1.1", false, "修复了已知问题");
        host.logIn("13800000001");
        Activity top = host.launch();
        assertTrue(top instanceof UpgradeTipActivity);
        assertEquals("修复了已知问题", ((TextView) top.findViewById(R.id.upgrade_tv_description)).getText().toString());
    }

    @Test
    public void onlyANewerVersionCountsAsAnUpgrade() {
        // Versions compare part by part as numbers: 1.10 is newer than 1.9, 1.0.1 is newer than
        // 1.0, 1.0.0 is not newer than 1.0, and an empty latest version is not newer than 1.0.
        assertTrue(StringUtil.isAppNewVersion("1.0", "1.0.1"));
        assertTrue(StringUtil.isAppNewVersion("1.9", "1.10"));
        assertFalse(StringUtil.isAppNewVersion("1.0", "1.0.0"));
        assertFalse(StringUtil.isAppNewVersion("1.10", "1.9"));
        assertFalse(StringUtil.isAppNewVersion("1.0", ""));
    }

    @Test
    public void unreachableServerLeavesTheRetryLink() throws Exception {
        host.logIn("13800000001");
        // The server is stopped before launch, so the staff-info call fails: the retry link stays
        // visible and the pager stays hidden.
        host.server.stop();
        Activity main = host.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_get_staffinfo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.new_main_vp).getVisibility());
    }

    @Test
    public void savedPhotoTaskIsRetriedAndCleared() throws Exception {
        Account account = host.logIn("13800000001");
        // A record task for order 1004, with 0 as its second argument, is saved in the account's
        // DAO session; four photos are added to it below.
        RecordTask task = new RecordTask(1004, 0, account.getDaoSession());
        for (int i = 0; i < 4; i++) {
            File photo = new File(host.app().getCacheDir(), "before" + i + ".jpg");
            // Each file starts with the two-byte JPEG start-of-image marker, and its third byte is
            // i, so the four files all differ.
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            task.addRecordPic(photo.getPath());
        }

        // Launching the main screen retries saved tasks; waitUntil polls until the local task
        // table is empty, and by then the server's order holds all four before-photos.
        host.launch();
        host.waitUntil(() -> new RecordTaskModel().getTaskCount() == 0);

        assertEquals(4, host.server.order(1004).getJSONArray("before_photos").length());
    }
}
