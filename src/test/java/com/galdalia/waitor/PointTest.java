/*
 * Robolectric tests drive the point-order flows of the washer app against the fake backend held by
 * Host, and check both the screen and the records on host.server. Each test logs a phone number in
 * and launches a screen through the host. It then clicks views and calls host.settle() so that
 * requests and posted work finish before it asserts. The helpers find the point tab, its list rows
 * and dialogs, and capture the intents a tap starts. post() changes backend state over HTTP, as
 * another phone would. The asserted order states are 20 before grabbing, 30 once grabbed, 40 once
 * started, 50 once finished and 60 once rated.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.PointCanReceiveTransactionInfoActivity;
import com.galdalia.waitor.activtys.PointRecordPicActivity;
import com.galdalia.waitor.activtys.PointTransactionInfoActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.activtys.StaffPointChooseActivity;
import com.galdalia.waitor.fragments.PointHistoryFragment;
import com.galdalia.waitor.fragments.PointOrderFromFragment;
import com.galdalia.waitor.main.NewActivityRcordPicViewPager;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service-point orders of a point washer: point mode, her points, grabbing, working and history. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {
    /**
     * Phone number of the washer that most tests log in; host.server.staff() and the order "staff"
     * field are keyed and compared by it.
     */
    private static final String WASHER = "13800000002";
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Host and backend.
     */
    private final Host host = new Host();

    @After
    public void stop() {
        // Runs after every test, passed or failed, so the host built for that test is stopped each
        // time.
        host.stop();
    }

    private String logIn(String phone) throws Exception {
        // Returns the session token the server issued to this phone, which post() sends as the sso
        // form field.
        host.logIn(phone);
        return host.server.sessionToken(phone);
    }

    /** The main screen of the logged-in washer, on its point-order tab. */
    private NewMainActivity pointTab() {
        NewMainActivity main = (NewMainActivity) host.launch();
        // Clicking the point-order tab button alone is not enough; settle lets the pager switch
        // and the tab load its orders before the index check below.
        main.findViewById(R.id.linea_order_point).performClick();
        host.settle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.new_main_vp)).getCurrentItem());
        return main;
    }

    private static View pointView(NewMainActivity main) {
        // Scans all support fragments and returns the root view of the PointOrderFromFragment; a
        // missing tab fails with a clear AssertionError instead of a later null dereference.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointOrderFromFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no point tab");
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.new_recevied_order)).getRefreshableView();
    }

    /** Order rows on screen (without the pull header). */
    private static int rows(ListView list) {
        // The pull-to-refresh header counts in the adapter, e.g. a count of 3 with one header
        // gives 2 order rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static View row(ListView list, int i) {
        // getChildAt indexes visible children only, so the absolute position (headers + i) is
        // shifted by the first visible one: one header, i = 1, first visible 0 gives child 2. A
        // row scrolled off screen is null and fails the assertion.
        View row = list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
        assertTrue("row " + i + " is on screen", row != null);
        return row;
    }

    private void tapRow(ListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        // performItemClick needs the absolute adapter position, header included, and its item id,
        // as the ListView itself would pass them to the click listener.
        list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
        host.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void confirm(String message) {
        // Takes the newest dialog Robolectric recorded, checks it is up with the expected message,
        // and presses the positive button; the settle afterwards lets the resulting request and
        // list refresh finish.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    /** What a tap starts outside the app (dialer) or on a map screen, taken before the host would open it. */
    private static Intent started(Activity activity, int view) {
        activity.findViewById(view).performClick();
        // Pops the intent recorded for the tap, or null when the tap started nothing, which the
        // taken-meanwhile test relies on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();        // the next tap is not debounced
        return intent;
    }

    /** The screen below comes to the front again when the one on top finishes, as on Android. */
    private void backTo(Activity below) {
        // Pausing then resuming the lower screen through the instrumentation runs its onResume
        // again, so whatever it reloads there is refreshed before the assertions.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        host.settle();
    }

    @Test
    public void choosingMyPointAndSwitchingPointMode() throws Exception {
        logIn(WASHER);
        NewMainActivity main = pointTab();
        View tab = pointView(main);
        // The washer starts with point mode open on the server, so the tab shows the open label.
        assertEquals("已开启", text(tab, R.id.tv_point_state));

        tab.findViewById(R.id.rela_point_state).performClick();
        host.settle();
        Activity choose = host.top(null);
        assertTrue(choose instanceof StaffPointChooseActivity);
        ListView points = (ListView) choose.findViewById(R.id.lv_point);
        // She belongs to two points; the first, her current default, carries the selected mark.
        assertEquals(2, points.getCount());
        assertEquals("天河体育中心服务站", text(points.getChildAt(0), R.id.tv_point_name));
        assertEquals(View.VISIBLE, points.getChildAt(0).findViewById(R.id.img_point_selected).getVisibility());
        assertEquals(View.GONE, points.getChildAt(1).findViewById(R.id.img_point_selected).getVisibility());

        // Choosing the second point is saved at once as default_point 2, and the selected mark
        // moves with it.
        points.performItemClick(points.getChildAt(1), 1, 1);
        host.settle();
        assertEquals(2, host.server.staff(WASHER).getLong("default_point"));
        assertEquals(View.VISIBLE, points.getChildAt(1).findViewById(R.id.img_point_selected).getVisibility());
        assertEquals(View.GONE, points.getChildAt(0).findViewById(R.id.img_point_selected).getVisibility());

        Switch mode = (Switch) choose.findViewById(R.id.switch_point);
        assertTrue(mode.isChecked());
        // Tapping the image toggles the switch and sends is_point_open 0 to the server.
        choose.findViewById(R.id.img_point).performClick();
        host.settle();
        assertFalse(mode.isChecked());
        assertEquals(0, host.server.staff(WASHER).getInt("is_point_open"));

        choose.findViewById(R.id.ib_back).performClick();
        // Only after going back and resuming the main screen does the tab show the closed label,
        // so the tab reads the mode again on resume.
        backTo(main);
        assertEquals("已关闭", text(tab, R.id.tv_point_state));
    }

    @Test
    public void pointModeOffShowsNoOrders() throws Exception {
        String sso = logIn(WASHER);
        // Mode is closed on the backend before any screen opens, so the tab loads already closed.
        post("staffPoint/setIsPointOpen", "username=" + WASHER + "&sso=" + sso + "&is_point_open=0");
        View tab = pointView(pointTab());
        assertEquals("已关闭", text(tab, R.id.tv_point_state));
        // Order 2001 is still at state 20 and could be grabbed, so the empty list comes from the
        // closed mode, not from a lack of orders.
        assertEquals(20, host.server.order(2001).getInt("state"));
        assertEquals(0, rows(list(tab)));
    }

    @Test
    public void grabbingFromTheListAndFromTheDetail() throws Exception {
        logIn(WASHER);
        NewMainActivity main = pointTab();
        ListView open = list(pointView(main));
        assertEquals(2, rows(open));
        assertTrue(text(row(open, 0), R.id.tv_cars).contains("粤A2G345"));

        // Grabbing from the row button needs a confirmation; after it, 2001 belongs to the washer
        // at state 30 and drops out of the open list.
        row(open, 0).findViewById(R.id.btn_order_state).performClick();
        confirm("是否立即接单？");
        assertEquals(30, host.server.order(2001).getInt("state"));
        assertEquals(WASHER, host.server.order(2001).getString("staff"));
        assertEquals(1, rows(open));

        // The remaining open row is 2002; tapping it opens the grab detail screen, not the screen
        // for her own orders.
        tapRow(open, 0);
        Activity detail = host.top(null);
        assertTrue(detail instanceof PointCanReceiveTransactionInfoActivity);
        assertEquals("8800020002", text(detail, R.id.tv_order_number));
        assertEquals("内饰需吸尘", text(detail, R.id.tv_remarker));
        assertEquals("确认抢单", text(detail, R.id.text_change_order_state));

        // Tapping the remark opens the map screen with the remark text passed as the strMarker
        // extra.
        Intent map = started(detail, R.id.rela_remrk);
        assertEquals(RemarkMapPicActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("内饰需吸尘", map.getStringExtra("strMarker"));
        // The navigation button opens a chooser dialog; cancelling it leaves the detail screen in
        // place for the grab below.
        detail.findViewById(R.id.img_navi).performClick();
        Dialog navi = ShadowDialog.getLatestDialog();
        assertTrue(navi.isShowing());
        assertEquals("高德导航", text(navi.getWindow().getDecorView(), R.id.tv_choose_photo));
        navi.findViewById(R.id.tv_cancle).performClick();
        host.settle();

        // Grabbing from the detail moves 2002 to state 30 and relabels the same button with the
        // start action without leaving the screen.
        detail.findViewById(R.id.text_change_order_state).performClick();
        confirm("是否立即接单？");
        assertEquals(30, host.server.order(2002).getInt("state"));
        assertEquals("开始服务", text(detail, R.id.text_change_order_state));
    }

    /** The washer taps the notification of a new point order; returns the screen it opens. */
    private Activity openPushedOrder(String id) throws Exception {
        // Builds the message as the push SDK hands it over: the extra object carries the type and
        // the order id that decide which order the screen opens, and clickOrDismiss marks it as a
        // tap.
        UMessage push = new UMessage(new JSONObject().put("msg_id", "uu" + id).put("display_type", "notification")
                .put("body", new JSONObject().put("after_open", "go_custom").put("custom", ""))
                .put("extra", new JSONObject().put("type", "1002").put("id", id)));
        push.clickOrDismiss = true;
        // Hands the message straight to the app's registered click handler, skipping the
        // notification tray; a top screen of any other class fails the check below.
        PushAgent.getInstance(Host.app()).getNotificationClickHandler().handleMessage(Host.app(), push);
        host.settle();
        Activity detail = host.top(null);
        assertTrue(detail instanceof PointCanReceiveTransactionInfoActivity);
        return detail;
    }

    @Test
    public void pushedOrderOpensByIdAndIsGrabbed() throws Exception {
        logIn(WASHER);
        host.launch();
        Activity detail = openPushedOrder("2003");
        // The detail is loaded by the pushed id, so number and point name are those of order 2003.
        assertEquals("8800020003", text(detail, R.id.tv_order_number));
        assertEquals("珠江新城服务站", text(detail, R.id.tv_pointname));

        detail.findViewById(R.id.text_change_order_state).performClick();
        confirm("是否立即接单？");
        assertEquals(30, host.server.order(2003).getInt("state"));
        assertEquals("开始服务", text(detail, R.id.text_change_order_state));

        // her order in service, opened by its id, shows the photo rows, which open its photos
        Intent photos = started(openPushedOrder("2005"), R.id.tv_before_pic);
        assertEquals(NewActivityRcordPicViewPager.class.getName(), photos.getComponent().getClassName());
        // The default of -1 makes a missing tId extra fail instead of passing silently.
        assertEquals(2005, photos.getLongExtra("tId", -1));
    }

    @Test
    public void pushedOrderTakenMeanwhileOffersNoCallOrRemark() throws Exception {
        logIn(WASHER);
        host.launch();
        String colleague = host.sessionFor("13800000802");
        // A colleague grabs 2001 through the backend before the washer opens its push, so the
        // app's copy is out of date.
        post("staffPoint/receiveTransaction", "username=13800000802&sso=" + colleague + "&tid=2001");
        Activity detail = openPushedOrder("2001");
        assertEquals("这不是您的订单", ShadowToast.getTextOfLatestToast());
        // The refused order leaves the detail fields empty rather than showing stale data.
        assertEquals("", text(detail, R.id.tv_order_number));

        // With no order loaded, the call and remark taps start nothing and toast a failure; the
        // reset clears the first toast so the second check sees a fresh one.
        assertNull(started(detail, R.id.img_call_phone));
        assertEquals("订单信息获取失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(started(detail, R.id.rela_remrk));
        assertEquals("订单信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uncertifiedWasherIsSentToCertification() throws Exception {
        // This phone number belongs to a washer who is not certified.
        logIn("13800000803");
        NewMainActivity main = pointTab();
        ListView open = list(pointView(main));
        row(open, 0).findViewById(R.id.btn_order_state).performClick();
        confirm("是否立即接单？");
        // The confirmed grab leaves 2001 at state 20; a second dialog then offers certification,
        // and accepting it opens CertificationActivity.
        assertEquals(20, host.server.order(2001).getInt("state"));
        confirm("您还未实名认证，是否去实名认证?");
        assertTrue(host.top(null) instanceof CertificationActivity);
    }

    @Test
    public void orderTakenMeanwhileIsRefetched() throws Exception {
        logIn(WASHER);
        NewMainActivity main = pointTab();
        ListView open = list(pointView(main));
        assertEquals(2, rows(open));
        String colleague = host.sessionFor("13800000802");
        // The list already shows two rows when the colleague takes 2001, so the row below is
        // stale.
        post("staffPoint/receiveTransaction", "username=13800000802&sso=" + colleague + "&tid=2001");

        row(open, 0).findViewById(R.id.btn_order_state).performClick();
        confirm("是否立即接单？");
        // Grabbing the stale row keeps the colleague as staff, and the list is fetched again down
        // to one row.
        assertEquals("13800000802", host.server.order(2001).getString("staff"));
        assertEquals(1, rows(open));
    }

    @Test
    public void workingMyOrderWithPhotos() throws Exception {
        logIn(WASHER);
        NewMainActivity main = pointTab();
        View tab = pointView(main);
        // Switches the tab to the washer's own orders; row 1 is order 2004, still to be started.
        tab.findViewById(R.id.received_order).performClick();
        host.settle();
        ListView mine = list(tab);
        assertEquals(2, rows(mine));
        assertEquals("开始服务", text(row(mine, 1), R.id.btn_order_state));

        tapRow(mine, 1);
        Activity detail = host.top(null);
        assertTrue(detail instanceof PointTransactionInfoActivity);
        assertEquals("8800020004", text(detail, R.id.tv_order_number));
        // Each started() call performs its own tap, so the dial intent is captured twice, once for
        // the action and once for the number.
        assertEquals(Intent.ACTION_DIAL, started(detail, R.id.img_call_phone).getAction());
        assertEquals("tel:13911110014", started(detail, R.id.img_call_phone).getDataString());
        Intent map = started(detail, R.id.rela_remrk);
        assertEquals(RemarkMapPicActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("车内有儿童座椅，请勿移动", map.getStringExtra("strMarker"));
        detail.findViewById(R.id.img_navi).performClick();
        Dialog navi = ShadowDialog.getLatestDialog();
        assertEquals("高德导航", text(navi.getWindow().getDecorView(), R.id.tv_choose_photo));
        navi.findViewById(R.id.tv_cancle).performClick();
        host.settle();

        // start: one photo before the wash, taken while the phone turns
        detail.findViewById(R.id.text_change_order_state).performClick();
        host.settle();
        Activity record = host.top(null);
        assertTrue(record instanceof PointRecordPicActivity);
        record = takePhotoWhileTurning(record);
        record.findViewById(R.id.tv_common_right).performClick();
        host.settle();
        // Submitting the record screen closes it and moves 2004 to state 40 with the one
        // before-wash photo stored.
        assertTrue(record.isFinishing());
        assertEquals(40, host.server.order(2004).getInt("state"));
        assertEquals(1, host.server.order(2004).getJSONArray("before_photos").length());

        backTo(detail);
        // Resumed, the detail button now offers finishing the service.
        assertEquals("完成服务", text(detail, R.id.text_change_order_state));
        detail.findViewById(R.id.tv_before_pic).performClick();
        host.settle();
        Activity photos = host.top(null);
        assertTrue(photos instanceof NewActivityRcordPicViewPager);
        // The photo viewer has one page, the single photo uploaded before the wash.
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.record_pic_view)).getAdapter().getCount());
        photos.finish();

        // finish: the point screen lets the washer submit without photos
        detail.findViewById(R.id.text_change_order_state).performClick();
        host.settle();
        record = host.top(null);
        record.findViewById(R.id.tv_common_right).performClick();
        host.settle();
        // Submitting with no photo moves 2004 to state 50, and the resumed detail shows it as
        // completed.
        assertEquals(50, host.server.order(2004).getInt("state"));
        backTo(detail);
        assertEquals("订单已完成", text(detail, R.id.text_change_order_state));
    }

    /** The washer takes one picture; the phone turns while the camera is open, so the screen is
     *  made again before the shot comes back. Returns the screen made again. */
    private Activity takePhotoWhileTurning(Activity record) {
        // Granting the camera permission up front keeps the app from stopping at a permission
        // request.
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        ((android.widget.GridView) record.findViewById(R.id.record_pic_gv)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        // The flag is on only for this settle, so only the camera round trip rebuilds the screen;
        // later settles leave screens as they are.
        host.recreateWhileAway = true;
        host.settle();
        host.recreateWhileAway = false;
        Activity again = host.top(null);
        assertTrue(again instanceof PointRecordPicActivity && again != record);
        return again;
    }

    /** "我的" → "历史订单" → "旧订单", on its point page: the list of finished point orders. */
    private PullToRefreshListView pointHistory() {
        NewMainActivity main = (NewMainActivity) host.launch();
        main.findViewById(R.id.linea_setting).performClick();
        host.settle();
        main.findViewById(R.id.rela_history).performClick();
        host.settle();
        Activity history = host.top(null);
        history.findViewById(R.id.tv_common_right).performClick();
        host.settle();
        Activity old = host.top(null);
        ((ViewPager) old.findViewById(R.id.vp_history)).setCurrentItem(1);
        host.settle();
        View pointHistory = null;
        for (Fragment f : ((android.support.v4.app.FragmentActivity) old).getSupportFragmentManager().getFragments()) {
            // Keeps the view of the PointHistoryFragment found among the old-orders screen's
            // fragments, ignoring the others.
            pointHistory = f instanceof PointHistoryFragment ? f.getView() : pointHistory;
        }
        return (PullToRefreshListView) pointHistory.findViewById(R.id.myorder_content_lv);
    }

    @Test
    public void historyRowOpensTheOrder() throws Exception {
        logIn(WASHER);
        ListView done = pointHistory().getRefreshableView();
        // The fixture gives the washer one finished point order, 2006.
        assertEquals(1, rows(done));
        assertEquals("已完成", text(row(done, 0), R.id.tv_order_state));

        tapRow(done, 0);
        Activity detail = host.top(null);
        assertTrue(detail instanceof PointTransactionInfoActivity);
        assertEquals("8800020006", text(detail, R.id.tv_order_number));
        assertEquals("订单已完成", text(detail, R.id.text_change_order_state));

        // the customer rates it meanwhile: the rated order is done, not offered to be grabbed
        host.server.rate(2006);
        backTo(detail);
        assertEquals("订单已评价", text(detail, R.id.text_change_order_state));
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.text_change_order_state).performClick();
        host.settle();
        assertEquals("订单已评价，感谢您的支持", ShadowToast.getTextOfLatestToast());
        // The tap only toasts: the newest dialog is the same object as before, so no grab dialog
        // opened, and 2006 stays at state 60.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(60, host.server.order(2006).getInt("state"));
    }

    @Test
    public void historyPullUpAfterAFailedOneLoadsTheNextPage() throws Exception {
        // Ten copies of 2006 with ids 2100 to 2109 give eleven finished orders, of which the first
        // load shows ten.
        for (long id = 2100; id < 2110; id++) {
            host.server.copyOrder(2006, id);
        }
        logIn(WASHER);
        PullToRefreshListView history = pointHistory();
        ListView done = history.getRefreshableView();
        assertEquals(10, rows(done));
        // Scrolling to the last row puts the list at its bottom, where pulling up asks for the
        // next page.
        done.setSelection(done.getAdapter().getCount() - 1);
        host.settle();
        host.network(false);
        // The pull with the network down fails and leaves ten rows; the same pull once it is back
        // loads the eleventh, so a failed load does not skip a page.
        host.pull(history, -400);
        assertEquals(10, rows(done));
        host.network(true);
        host.pull(history, -400);
        assertEquals(11, rows(done));
    }

    @Test
    public void eachOrderPageHoldsOneTabAfterTheScreenIsMadeAgain() throws Exception {
        logIn(WASHER);
        NewMainActivity main = pointTab();
        // the washer goes to "我的" and back to the point orders, then turns the phone
        main.findViewById(R.id.linea_setting).performClick();
        host.settle();
        main.findViewById(R.id.linea_order_point).performClick();
        host.settle();
        // The screen is recreated after the tab switches, when both order pages have been shown.
        NewMainActivity turned = (NewMainActivity) host.recreate(main);
        host.settle();
        int pages = 0;
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            // Each page fragment holds its tabs in the f_main_fragmen container, which must have
            // exactly one child after recreation; the message names the fragment class of a
            // failing page.
            if (f.getView() != null && f.getView().findViewById(R.id.f_main_fragmen) != null) {
                pages++;
                assertEquals(f.getClass().getSimpleName(), 1, ((android.view.ViewGroup) f.getView().findViewById(R.id.f_main_fragmen)).getChildCount());
            }
        }
        // Exactly two pages carry that container, so neither is skipped nor counted twice.
        assertEquals(2, pages);
    }

    /** A call of the backend made outside the app (another phone, or the washer's own earlier change). */
    private String post(String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        conn.setDoOutput(true);
        conn.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole body as one token; try-with-resources
        // closes the scanner and the input stream.
        try (java.util.Scanner in = new java.util.Scanner(conn.getInputStream(), "UTF-8")) {
            String reply = in.useDelimiter("\\A").next();
            // A nonzero ret makes the set-up call itself fail the test, before any screen is
            // checked.
            assertEquals(0, new JSONObject(reply).getInt("ret"));
            return reply;
        }
    }
}
