/*
 * Robolectric tests that drive the washer's profile screens from end to end through a Host helper.
 * Each test logs a staff phone in, opens a screen by tapping, and then checks both the views and
 * the staff record that host.server returns as JSON. The helpers chain together: launch grants
 * permissions and returns the first activity, main casts that activity, and mine also clicks the
 * mine tab. pickRegion and tapRegion walk the region picker, and pickRegion hands the picker's
 * result back to the caller by hand. Singletons such as CarWaitorCache and ShadowPushAgent are
 * read directly for account and alias state.
 */
package com.galdalia.waitor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.galdalia.waitor.activtys.AboutOurs;
import com.galdalia.waitor.activtys.CertificationActivity;
import com.galdalia.waitor.activtys.EditAddressActivity;
import com.galdalia.waitor.activtys.FeedbackActivity;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.activtys.MessageActivity;
import com.galdalia.waitor.activtys.MessageDetailActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.RealNameAuthFailActivity;
import com.galdalia.waitor.activtys.RealNameAuthSucceedActivity;
import com.galdalia.waitor.activtys.SettingActivity;
import com.galdalia.waitor.activtys.SettingUserPhotoActivity;
import com.galdalia.waitor.activtys.SimpleWebViewActivity;
import com.galdalia.waitor.activtys.StaffAddRegionActivity;
import com.galdalia.waitor.activtys.UpgradeTipActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.StaffRegionModels;
import com.galdalia.waitor.pulltorefresh.PullToRefreshListView;
import com.galdalia.waitor.shadows.ShadowPushAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The washer's own affairs from the mine tab and the title bar: certification, avatar, address, messages, settings, upgrade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new ProfileTest for every test method, so each test gets its own Host, with
     * its server, its otherApps intents and its gallery picks.
     */
    private final Host host = new Host();

    /**
     * Runs after every test, including a failed one, so the Host is always stopped.
     */
    @After
    public void stop() {
        host.stop();
    }

    /**
     * The permissions are granted after logIn and before launch, so the screens opened afterwards
     * find camera and storage access already granted.
     */
    private Activity launch(String phone) throws Exception {
        host.logIn(phone);
        // the washer let the app use the camera and the storage before
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return host.launch();
    }

    /**
     * The cast is unchecked, so it suits only flows that start on the main screen. When an upgrade
     * tip comes up first, launch is used instead.
     */
    private NewMainActivity main(String phone) throws Exception {
        return (NewMainActivity) launch(phone);
    }

    /** The main screen's mine tab. */
    private NewMainActivity mine(String phone) throws Exception {
        NewMainActivity main = main(phone);
        // settle comes before the return, so callers read the tab after it has reacted to the
        // click.
        main.findViewById(R.id.linea_setting).performClick();
        host.settle();
        return main;
    }

    /**
     * The view with this id must be a TextView or a subclass such as EditText or Button; any other
     * view throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText fires any TextWatcher on the field, which the feedback test relies on to make its
     * submit button visible.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks province, city and district in the region picker and hands its result back to the caller. */
    private void pickRegion(Activity caller, String... names) {
        // The assertion makes sure the screen on top is the picker before any row is tapped.
        Activity picker = host.top(caller);
        assertTrue(picker instanceof StaffAddRegionActivity);
        // A single list shows one level at a time, so the names must run from the top level down.
        // A call may start partway down if earlier levels were already tapped.
        for (String name : names) {
            tapRegion(picker, name);
        }
        // The picker finishes itself after the last level. Robolectric does not route its result
        // back, so receiveResult passes the picker's intent, result code and result data to the
        // caller.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.settle();
    }

    /** Taps the region of this name in the picker's list. */
    private void tapRegion(Activity picker, String name) {
        ListView list = (ListView) picker.findViewById(R.id.lv_region);
        Adapter rows = list.getAdapter();
        // at stays -1 when no row carries the name; with duplicate names, the last matching row
        // wins.
        int at = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(((StaffRegionModels) rows.getItem(i)).getRegion_name())) {
                at = i;
            }
        }
        // No row view is passed, and the position is used as the id as well.
        list.performItemClick(null, at, at);
        host.settle();
    }

    /** The washer swipes the list up to its end. */
    private void swipeUp(View view) {
        // Every event shares the down time t, which ties them into one gesture. Event times run
        // from t to t+500.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The swipe starts 80% of the way down and moves up 60 pixels on each of ten steps. For a
        // view 1000 pixels tall, it goes from y=800 to y=200.
        float y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        // The UP lands at the same point as the last MOVE, so the gesture ends without a jump.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - 600, 0));
        host.settle();
    }

    /**
     * Returns Robolectric's most recently shown dialog. The photo-source sheet and the deposit
     * sheet are both read through it right after the click that shows them.
     */
    private static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void certificationNeedsEveryFieldThenStaysUnderReviewAndUnpaid() throws Exception {
        // Name, ID number and street are filled but no photo, so the first submit stops at the
        // photo check.
        Activity form = host.tap(mine("13800000003"), R.id.rela_certification);
        assertTrue(form instanceof CertificationActivity);
        type(form, R.id.edit_real_name, "王强");
        type(form, R.id.edit_idcard_number, "44010619950505123X");
        type(form, R.id.edit_adress, "天河路100号");

        form.findViewById(R.id.btn_submit_audit).performClick();
        // Submit checks one requirement at a time: photos first, the region next, and only then
        // does the form reach the server.
        assertEquals("请完善照片信息", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.linea_idpic_front).performClick();
        // The camera is another app, so the count of intents sent out is noted and the test waits
        // until one more has gone.
        lastDialog().findViewById(R.id.tv_take_photo).performClick();
        int asked = host.otherApps.size();
        host.waitUntil(() -> host.otherApps.size() > asked);
        // the washer turns to the back side while the front photo is still going up
        form.findViewById(R.id.linea_id_reverse).performClick();
        // The image is queued in host.picks before the choose click, so the gallery reply carries
        // this picture.
        host.picks.add(host.addToGallery("id-back.jpg", 0xFF1565C0));
        lastDialog().findViewById(R.id.tv_choose_photo).performClick();
        host.settle();
        // Both photos are on the server before the form is submitted. Their upload order, front
        // then back, is what the front_id_photo and back_id_photo checks below rely on.
        JSONArray uploads = host.server.staff("13800000003").getJSONArray("identify_uploads");
        assertEquals(2, uploads.length());

        form.findViewById(R.id.btn_submit_audit).performClick();
        assertEquals("请输选择地址", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.linea_select_address).performClick();
        host.settle();
        pickRegion(form, "广东省", "广州市", "天河区");
        // The label joins the three picked names with tab characters.
        assertEquals("广东省\t广州市\t天河区", text(form, R.id.tv_privoce_address));

        form.findViewById(R.id.btn_submit_audit).performClick();
        host.settle();
        JSONObject identify = host.server.staff("13800000003").getJSONObject("identify");
        // tag and is_payed are compared as the server stores them. The same values are checked
        // again after both payment attempts, showing the attempts changed neither.
        assertEquals(1, identify.getInt("tag"));
        assertEquals(0, identify.getInt("is_payed"));
        assertEquals(uploads.getString(0), identify.getString("front_id_photo"));
        assertEquals(uploads.getString(1), identify.getString("back_id_photo"));
        // district_id is the id of the picked district row, not its name.
        assertEquals("2345", identify.getString("district_id"));

        // the deposit sheet: WeChat is chosen; its app can't be reached here, so nothing is paid
        Dialog pay = lastDialog();
        // The sheet shows the deposit with a currency sign and two decimals.
        assertEquals("¥99.00", ((TextView) pay.findViewById(R.id.tv_should_pay)).getText().toString());
        pay.findViewById(R.id.tv_submit).performClick();
        host.settle();
        identify = host.server.staff("13800000003").getJSONObject("identify");
        // pay_type records the chosen method even though no payment completes, so it changes while
        // is_payed stays 0.
        assertEquals(20, identify.getInt("pay_type"));
        assertEquals(0, identify.getInt("is_payed"));

        // Alipay: its app can't be reached either, and the screen says the payment failed
        pay.findViewById(R.id.real_ali).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        host.settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        identify = host.server.staff("13800000003").getJSONObject("identify");
        assertEquals(10, identify.getInt("pay_type"));
        assertEquals(0, identify.getInt("is_payed"));
        assertEquals(1, identify.getInt("tag"));
    }

    @Test
    public void certificationFormRecreatedWhileTheCameraOrGalleryIsOpenKeepsThePicture() throws Exception {
        Activity form = host.tap(mine("13800000003"), R.id.rela_certification);
        // short of memory, Android makes the form anew while the camera is open, then the gallery
        host.recreateWhileAway = true;
        // While recreateWhileAway is set, the form is rebuilt during each trip out. The old
        // reference goes stale, so host.top(null) fetches the new form afterwards.
        form.findViewById(R.id.linea_idpic_front).performClick();
        lastDialog().findViewById(R.id.tv_take_photo).performClick();
        host.settle();
        form = host.top(null);
        // The image view is visible only if the rebuilt form got the photo back.
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_idpic_front).getVisibility());
        form.findViewById(R.id.linea_id_reverse).performClick();
        host.picks.add(host.addToGallery("id-back.jpg", 0xFF1565C0));
        lastDialog().findViewById(R.id.tv_choose_photo).performClick();
        host.settle();
        // The flag is cleared before the final checks, so nothing else is rebuilt.
        host.recreateWhileAway = false;
        form = host.top(null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_idpic_reverse).getVisibility());
        // Both uploads still reach the server across the two rebuilds.
        assertEquals(2, host.server.staff("13800000003").getJSONArray("identify_uploads").length());
    }

    @Test
    public void statusScreensFollowTheServersState() throws Exception {
        // Each pair holds a phone and its expected status label. Both of these staff land on the
        // same status screen, with different labels.
        String[][] staff = {{"13800000005", "审核中"}, {"13800000001", "已认证"}};
        for (String[] s : staff) {
            NewMainActivity main = mine(s[0]);
            Activity status = host.tap(main, R.id.rela_certification);
            assertTrue(status instanceof RealNameAuthSucceedActivity);
            assertEquals(s[1], text(status, R.id.tv_suth_state));
            assertEquals(host.server.staff(s[0]).getJSONObject("identify").getString("real_name"), text(status, R.id.tv_real_name));
            // Both screens are finished before the next phone's main screen is launched.
            status.finish();
            main.finish();
        }
        // A third staff gets the failure screen. Its retry button reopens the certification form
        // showing the fee and the submit label.
        Activity failed = host.tap(mine("13800000004"), R.id.rela_certification);
        assertTrue(failed instanceof RealNameAuthFailActivity);
        Activity again = host.tap(failed, R.id.re_auth);
        assertTrue(again instanceof CertificationActivity);
        assertTrue(text(again, R.id.tv_money).endsWith("支付99.00元"));
        assertEquals("提交审核", text(again, R.id.btn_submit_audit));
    }

    @Test
    public void newAvatarFromTheCameraShowsOnTheMineTab() throws Exception {
        NewMainActivity main = mine("13800000001");
        Activity photo = host.tap(main, R.id.img_avatar);
        assertTrue(photo instanceof SettingUserPhotoActivity);
        photo.findViewById(R.id.tv_tacke_pic).performClick();
        host.settle();

        String avatar = host.server.staff("13800000001").getString("avatar");
        // The uploaded avatar is a URL under the fake server's files path, and the cached account
        // holds the same URL.
        assertTrue(avatar.startsWith(host.server.baseUrl() + "files/"));
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(avatar, CarWaitorCache.getInstance().getAccount().getAvatar());

        // the phone turns while the camera, then the gallery, is open: each picture still goes up
        host.recreateWhileAway = true;
        photo.findViewById(R.id.tv_tacke_pic).performClick();
        host.settle();
        photo = host.top(null);
        String shot = host.server.staff("13800000001").getString("avatar");
        // Every new picture yields a new URL, so inequality shows that a fresh upload took place.
        assertFalse(shot.equals(avatar));
        host.picks.add(host.addToGallery("me.jpg", 0xFF6A1B9A));
        photo.findViewById(R.id.tv_choose_pic).performClick();
        host.settle();
        host.recreateWhileAway = false;
        photo = host.top(null);
        // After the rebuilds, the avatar screen is still on top.
        assertTrue(photo instanceof SettingUserPhotoActivity);
        avatar = host.server.staff("13800000001").getString("avatar");
        assertFalse(avatar.equals(shot));
        assertEquals(avatar, CarWaitorCache.getInstance().getAccount().getAvatar());
        host.tap(photo, R.id.ib_back);
        // the app started again shows the avatar that the server now holds on the mine tab
        CarWaitorCache.getInstance().getAccount().setAvatar("");
        NewMainActivity again = (NewMainActivity) host.launch();
        again.findViewById(R.id.linea_setting).performClick();
        host.settle();
        assertEquals(avatar, CarWaitorCache.getInstance().getAccount().getAvatar());
    }

    @Test
    public void homeAddressIsChangedWithTheRegionPicker() throws Exception {
        Activity edit = host.tap(mine("13800000001"), R.id.rela_address);
        assertTrue(edit instanceof EditAddressActivity);
        // The edit box starts with the stored street address.
        assertEquals("天河区天河北路88号", text(edit, R.id.feedback_feedback_et));
        edit.findViewById(R.id.linea_select_address).performClick();
        host.settle();
        // the network drops as the washer taps the city: the cities stay, and the next tap is a city
        tapRegion(host.top(edit), "广东省");
        // With the network off, the city tap must leave the city list in place, so pickRegion taps
        // the same city again from that list.
        host.network(false);
        tapRegion(host.top(edit), "广州市");
        host.network(true);
        pickRegion(edit, "广州市", "海珠区");
        type(edit, R.id.feedback_feedback_et, "江南大道中100号");
        edit.findViewById(R.id.btn_after_edit).performClick();
        host.settle();

        assertTrue(edit.isFinishing());
        JSONObject identify = host.server.staff("13800000001").getJSONObject("identify");
        assertEquals("江南大道中100号", identify.getString("address"));
        assertEquals("海珠区", identify.getString("area_cn"));
        // tag is compared as the fake server stores it after an address change.
        assertEquals(3, identify.getInt("tag"));
    }

    @Test
    public void messagesPageAndOpeningOneMarksItRead() throws Exception {
        NewMainActivity main = main("13800000003");
        Activity messages = host.tap(main, R.id.img_mag);
        assertTrue(messages instanceof MessageActivity);
        // PullToRefreshListView wraps a ListView, and positions and ids are taken from the inner
        // list.
        ListView rows = ((PullToRefreshListView) messages.findViewById(R.id.message_content_lv)).getRefreshableView();
        swipeUp(rows);
        // The adapter counts one extra row at position 0, so 12 messages give a count of 13, and
        // position 1 is the first message.
        assertEquals(12, rows.getAdapter().getCount() - 1);

        long newest = rows.getAdapter().getItemId(1);
        rows.performItemClick(null, 1, newest);
        host.settle();
        Activity detail = host.top(messages);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("通知消息详情", text(detail, R.id.common_titlebar_titletv));
        // The newest message is first in the list but last in the server's announcements, at index
        // 11.
        assertEquals(host.server.dump().getJSONArray("announcements").getJSONObject(11).getString("content"),
                text(detail, R.id.msg_content_tv));
        // Opening the detail records the message id among the staff's read announcements.
        assertTrue(host.server.staff("13800000003").getJSONArray("read_announcements").toString().contains(String.valueOf(newest)));
        // A fresh row view is built from the adapter, so its label reflects the read state after
        // the detail opened.
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("已读", ((TextView) first.findViewById(R.id.tv_message_read)).getText().toString());
    }

    @Test
    public void settingsSwitchPushAndOpenAboutAndPages() throws Exception {
        Activity settings = host.tap(mine("13800000001"), R.id.rela_setting);
        assertTrue(settings instanceof SettingActivity);
        Switch push = (Switch) settings.findViewById(R.id.switch_messge);
        // Push starts on. Clicking the toggle image asks for confirmation, and the positive button
        // turns push off both in the switch and on the server.
        assertTrue(push.isChecked());
        settings.findViewById(R.id.img_openpush).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(push.isChecked());
        assertEquals(0, host.server.staff("13800000001").getInt("push_button"));

        Activity about = host.tap(settings, R.id.rela_about_ours);
        assertTrue(about instanceof AboutOurs);
        assertEquals("头号洗车员1.0", text(about, R.id.tv_versionneme));
        about.finish();
        Activity help = host.tap(settings, R.id.rela_ofen_problem);
        assertTrue(help instanceof SimpleWebViewActivity);
        assertEquals("常见问题", text(help, R.id.tv_common_title));
        // Each sub-screen is finished before settings is tapped again.
        help.finish();
        Activity agreement = host.tap(settings, R.id.rela_service_agreement);
        assertEquals("服务协议", text(agreement, R.id.tv_common_title));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() throws Exception {
        Activity settings = host.tap(mine("13800000001"), R.id.rela_setting);
        Activity feedback = host.tap(settings, R.id.rela_faceback);
        assertTrue(feedback instanceof FeedbackActivity);
        // The submit button starts hidden, but performClick still runs its listener, which must
        // refuse the empty text with a toast and send nothing.
        assertEquals(View.GONE, feedback.findViewById(R.id.btn_feedback_submit).getVisibility());
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        host.settle();
        assertEquals(Host.app().getString(R.string.please_input_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(host.server.staff("13800000001").has("feedbacks"));

        type(feedback, R.id.feedback_feedback_et, "希望增加夜间订单");
        // The text watcher fired by setText shows the button once there is text.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.btn_feedback_submit).getVisibility());
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        host.settle();
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间订单", host.server.staff("13800000001").getJSONArray("feedbacks").getJSONObject(0).getString("content"));
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToLogin() throws Exception {
        NewMainActivity main = mine("13800000001");
        // Logging in bound the phone as an alias under the CHEGUANJIA type.
        assertEquals("13800000001", ShadowPushAgent.aliases.get("CHEGUANJIA"));
        Activity settings = host.tap(main, R.id.rela_setting);
        settings.findViewById(R.id.rela_layout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出？", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();

        // Confirming opens login, finishes the main screen, clears the cached account, removes the
        // alias and stops the notification service.
        assertTrue(host.top(settings) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(CarWaitorCache.getInstance().getAccount());
        assertNull(ShadowPushAgent.aliases.get("CHEGUANJIA"));
        assertEquals(com.galdalia.waitor.org.androidpn.client.NotificationService.class.getName(),
                shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeDownloadsAndHandsThePackageToTheInstaller() throws Exception {
        // A forced upgrade is offered, so back must leave the tip open.
        host.server.setLatestVersion("1.1", true, "必须升级");
        Activity tip = launch("13800000001");
        assertTrue(tip instanceof UpgradeTipActivity);
        tip.onBackPressed();
        assertFalse(tip.isFinishing());

        tip.findViewById(R.id.custom_dialog_confirm_btn).performClick();
        host.settle();
        // The last intent sent to other apps is the installer, with a content URI from the app's
        // file provider.
        Intent install = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galdalia.waitor.fileprovider", install.getData().getAuthority());
        assertEquals("已下载100%", text(tip, R.id.tv_progress));
        // The downloaded file must open as a zip and contain a version.txt entry.
        try (ZipFile zip = new ZipFile(com.galdalia.waitor.util.CarWaitorUtil.getUpgradeApkFile("1.1"))) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
        // The cached system property records the upgraded version.
        assertEquals("1.1", CarWaitorCache.getInstance().getSystemProperty().getUpgradeAppVersion());
    }

    @Test
    public void failedDownloadSaysSoAndClosesTheOffer() throws Exception {
        host.server.setLatestVersion("1.1", false, "修复了已知问题");
        Activity tip = launch("13800000001");
        assertTrue(tip instanceof UpgradeTipActivity);
        // The server is stopped before confirming, so the download fails.
        host.server.stop();
        tip.findViewById(R.id.custom_dialog_confirm_btn).performClick();
        // The failure shows up later, so the test waits for the tip to finish. File.length() is 0
        // for an empty file as well as a missing one.
        host.waitUntil(tip::isFinishing);
        assertEquals("升级失败", ShadowToast.getTextOfLatestToast());
        assertFalse(com.galdalia.waitor.util.CarWaitorUtil.getUpgradeApkFile("1.1").length() > 0);
    }
}
