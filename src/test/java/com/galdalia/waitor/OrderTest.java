/*
 * Runs the washer's order flows under Robolectric: grabbing a nearby order, the map and navigation
 * screens, photos before and after a wash, and the order history. Each test starts from the main
 * screen, taps the views a washer would, and then checks the screens, the intents sent to other
 * apps and the order records on the host's server. List helpers wait for data, then measure and
 * lay out the list so its rows exist as child views, and shift order indexes past the header row.
 * Native graphics mode is on so the app's bitmap work produces real image sizes, which one test
 * checks.
 */
package com.galdalia.waitor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.HistoryTransactionActivity;
import com.galdalia.waitor.activtys.HistoryTransactionDetailActivity;
import com.galdalia.waitor.activtys.NaviActivity;
import com.galdalia.waitor.activtys.OldVisitHistoryTransactionActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.RemarkMapPicActivity;
import com.galdalia.waitor.activtys.VisitingRecordPicActivity;
import com.galdalia.waitor.main.NewActivityImmediatelyDetial;
import com.galdalia.waitor.main.NewActivityUndistributedDetail;
import com.galdalia.waitor.fragments.VisitingHistoryFragment;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shadows.ShadowAMap;

import uk.co.senab.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door-to-door orders: grab, photos before and after, the order on a map, navigation, history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {
    /**
     * A fresh Host for each test method, stopped in stop().
     */
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /** The rows of the order tab's list now shown (available or taken), once it has some. */
    private ListView rows(Activity main) {
        // Waits for more than one adapter item, since item 0 is the header; a count of 1 means no
        // orders have come yet.
        host.waitUntil(() -> {
            ListView rows = ((PullToRefreshListView) main.findViewById(R.id.new_recevied_order)).getRefreshableView();
            return rows.getAdapter() != null && rows.getAdapter().getCount() > 1;
        });
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.new_recevied_order)).getRefreshableView();
        // Robolectric does not lay out views on its own; measuring and laying out at 1080x2400
        // creates the row children that row() reads.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        return rows;
    }

    /** The shown view of order row i (0 is the first order; the list's header row comes before). */
    private static View row(ListView rows, int i) {
        // Children are numbered from the first visible position. With the list at the top, order 0
        // is child 1, after the header's child 0; with position 3 shown first, order 4 is child 4
        // + 1 - 3 = 2.
        return rows.getChildAt(i + 1 - rows.getFirstVisiblePosition());
    }

    private Activity tapRow(ListView rows, int i) {
        // The position and id include the header offset, matching what a real tap reports.
        rows.performItemClick(row(rows, i), i + 1, i + 1);
        host.settle();
        // The screen the tap opened is taken as the host's top screen.
        return host.top(null);
    }

    private Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        host.settle();
        return host.top(screen);
    }

    private static AlertDialog shownAlert() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog, and fails unless
        // it is showing.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        return alert;
    }

    private void answer(AlertDialog alert, int button) {
        // The host is settled after the click because the tests read the outcome right away.
        alert.getButton(button).performClick();
        host.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---- 1. available orders near me

    @Test
    public void nearestOrderFirstAndAGrabbedOrderMovesToTheTakenTab() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        ListView rows = rows(main);
        // the fix is 113.32,23.13: order 1001 is nearest, 1003 farthest
        assertEquals(3, rows.getAdapter().getCount() - 1);
        assertEquals("广州市天河区体育西路103号维多利广场B座地下停车场B2-036", ((TextView) row(rows, 0).findViewById(R.id.tv_location)).getText().toString());
        assertEquals("广州市天河区黄埔大道西638号富力科讯大厦停车场", ((TextView) row(rows, 2).findViewById(R.id.tv_location)).getText().toString());

        Activity detail = tapRow(rows, 0);
        assertTrue(detail instanceof NewActivityUndistributedDetail);
        assertEquals("W240601001", text(detail, R.id.tv_order_number));
        assertEquals("确认抢单", text(detail, R.id.text_change_order_state));
        detail.finish();

        // The state button on the nearest row asks for confirmation before grabbing.
        row(rows, 0).findViewById(R.id.btn_order_state).performClick();
        assertEquals("是否立即接单？", shadowOf(shownAlert()).getMessage());
        answer(shownAlert(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // After the grab the order holds state 30 and this washer's number, and the available list
        // shrinks to two.
        assertEquals(30, host.server.order(1001).getInt("state"));
        assertEquals("13800000001", host.server.order(1001).getString("staff"));
        host.waitUntil(() -> rows(main).getAdapter().getCount() - 1 == 2);

        click(main, R.id.received_order);
        ListView taken = rows(main);
        assertEquals(3, taken.getAdapter().getCount() - 1);
    }

    @Test
    public void uncertifiedWasherIsLedToCertificationOnGrab() throws Exception {
        NewMainActivity main = host.launchAs("13800000003");
        ListView rows = rows(main);
        row(rows, 0).findViewById(R.id.btn_order_state).performClick();
        // The grab is confirmed, but an uncertified washer gets a certification prompt instead,
        // and the order stays at state 20.
        answer(shownAlert(), DialogInterface.BUTTON_POSITIVE);

        AlertDialog auth = shownAlert();
        assertEquals("您还未实名认证，是否去实名认证?", shadowOf(auth).getMessage());
        assertEquals(20, host.server.order(1001).getInt("state"));
        answer(auth, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.top(null) instanceof CertificationActivity);
    }

    @Test
    public void refusedLocationShowsThePermissionPanel() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        // the washer takes location away in the system settings and comes back to the tab
        shadowOf(Host.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(main, R.id.received_order);
        click(main, R.id.undistributed_order);
        // The permission panel takes the place of the refresh layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linea_open_permission).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.swiperefreshlayout).getVisibility());

        click(main, R.id.tv_no_permission);
        // The host collects intents aimed at other apps; the newest one is the settings request.
        Intent settings = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void mapLinkShowsTheOrderOnTheMapWithItsRemark() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        ListView rows = rows(main);
        // The map link of the nearest order.
        row(rows, 0).findViewById(R.id.tv_lookmap).performClick();
        host.settle();

        Activity map = host.top(main);
        assertTrue(map instanceof RemarkMapPicActivity);
        assertEquals("车停在B2层，靠近电梯口", text(map, R.id.tv_remark));
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        // One marker for the order, with the camera centred on its longitude at zoom 13.
        List<Marker> markers = amap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.1302, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.3245, amap.getCameraPosition().target.longitude, 1e-6);
        assertEquals(13, amap.getCameraPosition().zoom, 0);

        // the customer's photos of the car, page by page
        ViewPager photos = (ViewPager) map.findViewById(R.id.vp_remark_img);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Two customer photos. The counter shows position over count and turns from 1/2 to 2/2
        // after the right arrow.
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals("1/2", text(map, R.id.tv_position));
        click(map, R.id.img_right_page);
        assertEquals(1, photos.getCurrentItem());
        assertEquals("2/2", text(map, R.id.tv_position));
    }

    // ---- 2. my taken orders

    @Test
    public void takenOrderDetailCallsTheCustomer() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        click(main, R.id.received_order);
        // Row 1 of the taken tab. The state button text arrives asynchronously, hence the wait.
        Activity detail = tapRow(rows(main), 1);
        assertTrue(detail instanceof NewActivityImmediatelyDetial);
        assertEquals("W240531004", text(detail, R.id.tv_order_number));
        assertEquals("30.00元", text(detail, R.id.tv_money));
        host.waitUntil(() -> "开始服务".equals(text(detail, R.id.text_change_order_state)));

        // The call button starts a dial intent, which only fills in the number; it needs no call
        // permission.
        detail.findViewById(R.id.img_call_phone).performClick();
        host.settle();
        Intent dial = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110004", dial.getDataString());
    }

    @Test
    public void takenOrderDetailAsksForItsStateAgainAfterAFailedRequest() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        click(main, R.id.received_order);
        ListView rows = rows(main);
        // The network is off only while the detail opens, so its first state request fails.
        host.network(false);
        Activity detail = tapRow(rows, 1);
        host.network(true);
        // the washer comes back to the screen: the state is asked for again and the button follows it
        host.backTo(detail);
        // The wait passes only if the state is asked for again after the failure, because the
        // first request got no answer.
        host.waitUntil(() -> "开始服务".equals(text(detail, R.id.text_change_order_state)));
    }

    // ---- 3. photos before and after the wash

    private Activity recordScreen(NewMainActivity main, int row) {
        // The endsWith check accepts either service label, so the same helper reaches the
        // before-photo or the after-photo screen.
        click(main, R.id.received_order);
        Activity detail = tapRow(rows(main), row);
        host.waitUntil(() -> text(detail, R.id.text_change_order_state).endsWith("服务"));
        Activity record = click(detail, R.id.text_change_order_state);
        assertTrue(record instanceof VisitingRecordPicActivity);
        return record;
    }

    /** Taps the grid's last tile (the add tile) and then the given option of the sheet. */
    private void addPhotos(Activity record, int option) {
        GridView grid = (GridView) record.findViewById(R.id.record_pic_gv);
        // The add tile sits after the photos.
        int last = grid.getAdapter().getCount() - 1;
        // getView builds a detached tile, since performItemClick needs a view and the grid may not
        // be laid out.
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // option is the sheet's take-photo or choose-photo id.
        sheet.findViewById(option).performClick();
        host.settle();
    }

    private int photoCount(Activity record) {
        // The add tile is left out: 5 tiles mean 4 photos.
        return ((GridView) record.findViewById(R.id.record_pic_gv)).getAdapter().getCount() - 1;
    }

    @Test
    public void photosBeforeTheWashStartTheOrderAndAreShownBack() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        Activity opened = recordScreen(main, 1);
        assertEquals("洗车前拍照", text(opened, R.id.tv_common_title));

        // the phone turns while the camera is open: the screen made again keeps the shot
        host.recreateWhileAway = true;
        addPhotos(opened, R.id.tv_take_photo);
        host.recreateWhileAway = false;
        Activity record = host.top(null);
        // A new instance that still holds the camera shot.
        assertTrue(record instanceof VisitingRecordPicActivity && record != opened);
        assertEquals(1, photoCount(record));
        for (int i = 0; i < 3; i++) {
            // Three gallery pictures in distinct colours are queued as the next picks; together
            // with the shot they make four.
            host.picks.add(host.addToGallery("car" + i + ".jpg", Color.rgb(40 * i, 80, 160)));
        }
        addPhotos(record, R.id.tv_choose_photo);
        host.waitUntil(() -> photoCount(record) == 4);

        // The right title action submits the photos.
        click(record, R.id.tv_common_right);
        host.waitUntil(record::isFinishing);
        // Four before-photos move the order from state 30 to 40.
        assertEquals(40, host.server.order(1004).getInt("state"));
        assertEquals(4, host.server.order(1004).getJSONArray("before_photos").length());
        // the camera's 2000x1500 shot went up sampled down for 960x960
        BufferedImage shot = ImageIO.read(new URL(host.server.order(1004).getJSONArray("before_photos").getString(0)));
        // 2000x1500 halved on each side gives 1000x750.
        assertEquals(1000, shot.getWidth());
        assertEquals(750, shot.getHeight());

        // 4. back on the order, the washer looks at the photos as the server now serves them
        Activity detail = host.top(null);
        host.backTo(detail);
        // Back on the detail, the button turns to the finishing label.
        host.waitUntil(() -> "完成服务".equals(text(detail, R.id.text_change_order_state)));
        Activity pager = click(detail, R.id.tv_before_pic);
        assertEquals("洗前照片", text(pager, R.id.tv_common_title));
        ViewPager pages = (ViewPager) pager.findViewById(R.id.record_pic_view);
        // Waits for the four photos the server now serves, lays out the pager so page 0 exists,
        // then waits for its image to load.
        host.waitUntil(() -> pages.getAdapter().getCount() == 4);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        host.waitUntil(() -> pages.getChildCount() > 0 && ((PhotoView) pages.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void photosAfterTheWashFinishTheOrderAndCreditTheIncome() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        // The balance before the wash, read from the server.
        double before = host.server.staff("13800000001").getDouble("can_cash_amount");
        Activity record = recordScreen(main, 0);
        assertEquals("洗车后拍照", text(record, R.id.tv_common_title));
        for (int i = 0; i < 4; i++) {
            host.picks.add(host.addToGallery("clean" + i + ".jpg", Color.rgb(200, 40 * i, 90)));
        }
        addPhotos(record, R.id.tv_choose_photo);
        host.waitUntil(() -> photoCount(record) == 4);

        click(record, R.id.tv_common_right);
        host.waitUntil(record::isFinishing);
        assertEquals("您已经完成服务，请继续加油哦", ShadowToast.getTextOfLatestToast());
        // Finishing moves order 1005 to state 50 with four after-photos stored.
        assertEquals(50, host.server.order(1005).getInt("state"));
        assertEquals(4, host.server.order(1005).getJSONArray("after_photos").length());

        host.backTo(main);
        click(main, R.id.linea_income);
        // The income tab shows the balance raised by 38. String.format uses the default locale,
        // which must give a dot decimal for the text to match.
        assertEquals(String.format("%.2f", before + 38), text(main, R.id.tv_can_cash_amount));
    }

    @Test
    public void fewerThanFourPhotosAreNotSent() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        Activity record = recordScreen(main, 1);
        for (int i = 0; i < 3; i++) {
            host.picks.add(host.addToGallery("car" + i + ".jpg", Color.GRAY));
        }
        addPhotos(record, R.id.tv_choose_photo);
        host.waitUntil(() -> photoCount(record) == 3);

        click(record, R.id.tv_common_right);
        // Three photos fail the four-photo minimum: a toast shows, the screen stays, and nothing
        // is stored.
        assertEquals("请上传至少4张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!record.isFinishing());
        // Accepts either no array at all or an empty one.
        assertEquals(0, host.server.order(1004).optJSONArray("before_photos") == null ? 0
                : host.server.order(1004).getJSONArray("before_photos").length());
    }

    @Test
    public void failedUploadKeepsThePhotosAndTheOrder() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        Activity record = recordScreen(main, 1);
        for (int i = 0; i < 4; i++) {
            host.picks.add(host.addToGallery("car" + i + ".jpg", Color.GRAY));
        }
        addPhotos(record, R.id.tv_choose_photo);
        host.waitUntil(() -> photoCount(record) == 4);

        // Stopping the server makes the upload fail; the screen keeps its four photos and the
        // order stays at state 30.
        host.server.stop();
        click(record, R.id.tv_common_right);
        assertTrue(!record.isFinishing());
        assertEquals(4, photoCount(record));
        assertEquals(30, host.server.order(1004).getInt("state"));
    }

    // ---- 6. navigate

    @Test
    public void navigationOpensTheMapAppsWhereInstalledOrTheInAppRoute() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        click(main, R.id.received_order);
        Activity detail = tapRow(rows(main), 1);
        // With checkActivities on, Robolectric makes startActivity throw when no app resolves the
        // intent, which is how the missing Amap app shows up.
        shadowOf(Host.app()).checkActivities(true);

        // no Amap app on this phone
        click(detail, R.id.img_navi);
        // In the navigation sheet, the tv_choose_photo id is the Amap option and tv_take_photo,
        // used below, is the in-app route.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        assertEquals("请检查高德地图是否正常安装", ShadowToast.getTextOfLatestToast());

        // with the Amap app installed, it gets the route from here to the order
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        // Registers an activity for VIEW intents with the amapuri scheme so the next attempt
        // resolves.
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme("amapuri");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(amap, route);
        click(detail, R.id.img_navi);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo).performClick();
        host.settle();
        Uri plan = host.otherApps.get(host.otherApps.size() - 1).getData();
        assertEquals("amapuri", plan.getScheme());
        // dlat and dlon are the order's place; slat is the device fix, 23.13.
        assertEquals("23.1342", plan.getQueryParameter("dlat"));
        assertEquals("113.3188", plan.getQueryParameter("dlon"));
        assertEquals("23.13", plan.getQueryParameter("slat"));

        // in-app: both places on the map, joined by a line, the camera on both
        click(detail, R.id.img_navi);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        host.settle();
        Activity navi = host.top(detail);
        assertTrue(navi instanceof NaviActivity);
        assertTrue(text(navi, R.id.tv_navi_info).contains("终点：广州市天河区林和西路9号耀中广场地下停车场"));
        AMap map = ((MapView) navi.findViewById(R.id.map_navi)).getMap();
        // Start and end markers, the second titled as the end, joined by one polyline.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals("终点", map.getMapScreenMarkers().get(1).getTitle());
        ShadowAMap shadowMap = Shadow.extract(map);
        assertEquals(1, shadowMap.polylines.size());
        // The camera centres on the midpoint: (23.13 + 23.1342) / 2 = 23.1321.
        assertEquals((23.13 + 23.1342) / 2, map.getCameraPosition().target.latitude, 1e-6);
    }

    // ---- 7. order history

    @Test
    public void historyListsFinishedOrdersAndOpensOne() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        click(main, R.id.linea_setting);
        Activity history = click(main, R.id.rela_history);
        assertTrue(history instanceof HistoryTransactionActivity);

        // The right title action opens the older history screen.
        Activity old = click(history, R.id.tv_common_right);
        assertTrue(old instanceof OldVisitHistoryTransactionActivity);
        View visits = null;
        // The list lives in a fragment. The last VisitingHistoryFragment found is used, and visits
        // stays null if there is none.
        for (Fragment f : ((FragmentActivity) old).getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitingHistoryFragment) {
                visits = f.getView();
            }
        }
        PullToRefreshListView list = visits.findViewById(R.id.myorder_content_lv);
        ListView rows = list.getRefreshableView();
        // Two finished orders after the header.
        host.waitUntil(() -> rows.getAdapter().getCount() - 1 == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);

        Activity detail = tapRow(rows, 0);
        assertTrue(detail instanceof HistoryTransactionDetailActivity);
        // The detail fills in asynchronously, so the test waits for the order number.
        host.waitUntil(() -> "W240530006".equals(text(detail, R.id.tv_order_number)));
        assertEquals("30.00元", text(detail, R.id.tv_money));

        // with 11 finished orders, a pull up that fails is asked for again by the next one
        detail.finish();
        // Nine copies of order 1006, with ids 1100 to 1108, bring the finished orders to 11.
        for (long id = 1100; id < 1109; id++) {
            host.server.copyOrder(1006, id);
        }
        // Pulling down reloads page 1, which holds 10.
        host.pull(list, 400);
        assertEquals(10, rows.getAdapter().getCount() - 1);
        // Scrolls to the end before the failed pull up; the next pull up then brings the 11th
        // order.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        host.settle();
        host.network(false);
        host.pull(list, -400);
        assertEquals(10, rows.getAdapter().getCount() - 1);
        host.network(true);
        host.pull(list, -400);
        assertEquals(11, rows.getAdapter().getCount() - 1);
    }
}
