/*
 * Robolectric tests that start five activities straight from a shared Host, each with only the
 * Intent extras that screen's code reads, and check what it shows: titles, remark text, photo page
 * counters, map markers and camera, and finishing on the back button. The helpers pass data
 * through Host: photos builds image URLs under the host's server, open aims the caller's Intent at
 * a screen and hands it to host.start, and text and map read views from the started activity. The
 * host is stopped after every test.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.galdalia.waitor.activtys.ReceivedTransactionMapActivity;
import com.galdalia.waitor.activtys.RecordTaskListActivity;
import com.galdalia.waitor.activtys.TransactionMapActivity;
import com.galdalia.waitor.main.NewActivityRecordPic;
import com.galdalia.waitor.main.NewAdapterRecordPic;
import com.galdalia.waitor.main.RemarkPicViewPager;
import com.galdalia.waitor.model.CanReceiveTransactionListModel;
import com.galdalia.waitor.model.UserCarInfo;
import com.galdalia.waitor.shadows.ShadowMarker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens that no other screen opens: each test plays the opener, with the extras the
 * screen's code reads, and checks what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest {
    /**
     * Goes in as the order's address and must come back as the marker's info-window text; REMARK
     * goes in the same way and must come back in tv_remark.
     */
    private static final String ADDRESS = "广州市天河区体育西路103号维多利广场B座地下停车场B2-036";
    private static final String REMARK = "车停在B2层，靠近电梯口";
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Builds n URLs numbered from 1 under the server's base URL; for n = 2 that is
     * files/remark1.jpg and files/remark2.jpg, so the counters below expect 1/2 and then 2/2. n of
     * 0 gives an empty list.
     */
    private ArrayList<String> photos(int n) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            urls.add(host.server.baseUrl() + "files/remark" + i + ".jpg");
        }
        return urls;
    }

    /**
     * Sets the screen class on the caller's Intent, keeping its extras, and returns whatever
     * activity host.start brings up.
     */
    private Activity open(Class<? extends Activity> screen, Intent extras) {
        return host.start(extras.setClass(Host.app(), screen));
    }

    /**
     * A missing id gives NullPointerException and a non-TextView gives ClassCastException, so a
     * layout change fails the test here.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /** The camera has gone to the device's fix (Host's 23.13, 113.32) at zoom 15. */
    private static void assertCameraOnFix(AMap map) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(23.13, camera.target.latitude, 1e-6);
        assertEquals(113.32, camera.target.longitude, 1e-6);
        // Zoom is compared with zero tolerance, so any level other than exactly 15 fails.
        assertEquals(15, camera.zoom, 0);
    }

    @Test
    public void transactionMapShowsTheOrdersAddressWindowRemarkAndPhotos() {
        // The coordinate string is longitude first, 113.3245,23.1302, which is why the marker
        // below must sit at latitude 23.1302 and longitude 113.3245.
        CanReceiveTransactionListModel order = new CanReceiveTransactionListModel(1001, "W240601001", "标准洗车（五座）",
                501, "13911110001", "", "49.00", "39.00", 20, "待接单", "113.3245,23.1302", "", "", 7001,
                new UserCarInfo(), ADDRESS, REMARK, "", "", "王先生", photos(2), "30.00");
        Activity screen = open(TransactionMapActivity.class, new Intent().putExtra("transaction", order));

        assertEquals("订单分布图", text(screen, R.id.common_titlebar_titletv));
        assertEquals(REMARK, text(screen, R.id.tv_remark));
        // The counter is one-based and must follow the pager: index 1 has to show 2/2.
        assertEquals("1/2", text(screen, R.id.tv_position));
        ((ViewPager) screen.findViewById(R.id.vp_remark_img)).setCurrentItem(1);
        assertEquals("2/2", text(screen, R.id.tv_position));

        // Exactly one marker is expected, at the order's coordinate.
        List<Marker> markers = map(screen).getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.1302, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.3245, markers.get(0).getPosition().longitude, 1e-6);
        // Shadow.extract yields the test's ShadowMarker, whose getInfoWindow gives the view the
        // screen supplied for the marker.
        ShadowMarker marker = Shadow.extract(markers.get(0));
        assertEquals(ADDRESS, ((TextView) marker.getInfoWindow().findViewById(R.id.tmi_username_tv)).getText().toString());
        assertEquals(View.GONE, marker.getInfoWindow().findViewById(R.id.tmi_detail_btn).getVisibility());
        // The camera must sit on the fix (23.13, 113.32), not on the order's point (23.1302,
        // 113.3245), so centring on the order fails this.
        assertCameraOnFix(map(screen));
    }

    @Test
    public void receivedTransactionMapShowsTheMarkerRemarkAndPagesThePhotos() {
        // The same longitude-first coordinate as above, sent as a bare string with three photo
        // URLs, so the counter starts at 1/3.
        Activity screen = open(ReceivedTransactionMapActivity.class, new Intent()
                .putExtra("strCoordinate", "113.3245,23.1302").putExtra("remark", REMARK)
                .putStringArrayListExtra("strUrl", photos(3)));

        assertEquals("订单分布图", text(screen, R.id.tv_common_title));
        assertEquals(REMARK, text(screen, R.id.tv_remark));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_remark).getVisibility());
        assertEquals("1/3", text(screen, R.id.tv_position));
        screen.findViewById(R.id.img_right_page).performClick();
        // Lets queued work run after the arrow tap before the counter and pager index are read.
        host.settle();
        assertEquals("2/3", text(screen, R.id.tv_position));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_remark_img)).getCurrentItem());

        List<Marker> markers = map(screen).getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.1302, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.3245, markers.get(0).getPosition().longitude, 1e-6);
        assertCameraOnFix(map(screen));
    }

    @Test
    public void remarkPhotosPagerShowsItsTitleAndOnePagePerPhoto() {
        Activity screen = open(RemarkPicViewPager.class, new Intent().putExtra("user_photos", photos(2)));

        assertEquals("备注照片", text(screen, R.id.tv_common_title));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.record_pic_view);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // With photos given, the txt view must be hidden and the pager shown with one page per
        // URL.
        assertEquals(View.GONE, screen.findViewById(R.id.txt).getVisibility());
        screen.findViewById(R.id.ib_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recordPhotoListShowsTheWashStageTitle() {
        // tId must be a long extra; record_type 1 must give the title 洗后照片, and the list must use
        // NewAdapterRecordPic with no rows.
        Activity screen = open(NewActivityRecordPic.class, new Intent().putExtra("tId", 1001L).putExtra("record_type", 1));

        assertEquals("洗后照片", text(screen, R.id.tv_common_title));
        ListView list = (ListView) screen.findViewById(R.id.list_record_pic);
        assertTrue(list.getAdapter() instanceof NewAdapterRecordPic);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void recordTaskListShowsItsTitleAndGoesBack() {
        Activity screen = open(RecordTaskListActivity.class, new Intent());

        assertEquals("未上单记录列表", text(screen, R.id.common_titlebar_titletv));
        assertEquals(View.GONE, screen.findViewById(R.id.common_titlebar_rightbtn).getVisibility());
        // Checked before the click, so the isFinishing below can only come from the back button.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.common_titlebar_leftbtn).performClick();
        assertTrue(screen.isFinishing());
    }
}
