/*
 * Robolectric tests for the push integration, driven through ShadowPushAgent, which records
 * aliases and delivers messages built here in the push server's JSON shape. message and
 * notificationBody build a payload for ShadowPushAgent.send. push then waits until the
 * notification manager holds a new notification, and tap fires that notification's content intent
 * and waits for a new activity in host.activities. ShadowPushAgent and ShadowUTrack keep static
 * state, so stop resets both after every test along with the Host.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galdalia.waitor.activtys.HistoryTransactionDetailActivity;
import com.galdalia.waitor.activtys.LoadingActivity;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.PointCanReceiveTransactionInfoActivity;
import com.galdalia.waitor.activtys.SettingActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.shadows.ShadowPushAgent;
import com.galdalia.waitor.shadows.ShadowUTrack;
import com.galdalia.waitor.umpush.CarWaiterUmengNotificationClickHandler;
import com.galdalia.waitor.umpush.OtherPushActivity;
import com.galdalia.waitor.umpush.UmengMessageServices;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration and alias, notifications arriving and being opened, custom messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * JUnit makes a new PushTest for every test, so each test gets its own Host.
     */
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
        // Without these resets, static shadow state such as aliases would carry into the next
        // test.
        ShadowPushAgent.reset();
        ShadowUTrack.reset();
    }

    /** A message as the push server sends it: display type, body and the app's extra fields. */
    private static JSONObject message(String displayType, JSONObject body, String type, String id) throws Exception {
        // type decides where a tap leads. id is added only when given, so a null leaves the key
        // out instead of storing a JSON null.
        JSONObject extra = new JSONObject().put("type", type);
        if (id != null) {
            extra.put("id", id);
        }
        // nanoTime makes msg_id differ from call to call.
        return new JSONObject().put("msg_id", "uu" + System.nanoTime()).put("display_type", displayType)
                .put("body", body).put("extra", extra);
    }

    /**
     * The tests pass 1 for the app layout case and 0 for the sound case.
     */
    private static JSONObject notificationBody(int builderId) throws Exception {
        return new JSONObject().put("ticker", "新订单").put("title", "新订单").put("text", "有一个洗车订单")
                .put("after_open", "go_custom").put("builder_id", builderId);
    }

    /** The server pushes a notification; returns what the phone's notification shade shows. */
    private Notification push(String type, String id, int builderId) throws Exception {
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // This snapshot is taken before sending, and the wait ends once the manager holds a
        // notification that is not in it.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        ShadowPushAgent.send(Host.app(), message("notification", notificationBody(builderId), type, id));
        host.waitUntil(() -> !before.containsAll(shadowOf(manager).getAllNotifications()));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Removing the old notifications leaves only the new ones; if several arrived, the first
        // is returned.
        shown.removeAll(before);
        return shown.get(0);
    }

    /** The user taps the notification in the shade. */
    private Activity tap(Notification notification) throws Exception {
        // The activity at the old count is the first one added after the tap.
        int screens = host.activities.size();
        // contentIntent is a PendingIntent, and send fires it as the notification shade would.
        notification.contentIntent.send();
        host.waitUntil(() -> host.activities.size() > screens);
        host.settle();
        return host.activities.get(screens);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startRegistersAndBindsTheWasherPhoneAsAlias() throws Exception {
        host.launchAs("13800000001");
        PushAgent agent = PushAgent.getInstance(Host.app());
        // Registration yields a non-empty id, and the app's own click handler is installed.
        assertFalse(agent.getRegistrationId().isEmpty());
        assertTrue(agent.getNotificationClickHandler() instanceof CarWaiterUmengNotificationClickHandler);
        assertNotNull(agent.getMessageHandler());
        // The display number is set later, so the test waits until it reaches 10.
        host.waitUntil(() -> agent.getDisplayNotificationNumber() == 10);
        assertEquals("13800000001", ShadowPushAgent.aliases.get("CHEGUANJIA"));
    }

    @Test
    public void loginBindsTheAliasAndLogoutDeletesIt() throws Exception {
        Activity login = host.launch();
        assertTrue(login instanceof LoginActivity);
        assertNull(ShadowPushAgent.aliases.get("CHEGUANJIA"));
        ((TextView) login.findViewById(R.id.ed_input_phone)).setText("13800000001");
        login.findViewById(R.id.tv_next).performClick();
        host.settle();
        Activity codeScreen = host.top(null);
        ((com.tuo.customview.VerificationCodeView) codeScreen.findViewById(R.id.verificationcode)).getEditText()
                .setText(host.server.lastSmsCode("13800000001"));
        host.settle();
        Activity main = host.top(null);
        assertTrue(main instanceof NewMainActivity);
        assertEquals("13800000001", ShadowPushAgent.aliases.get("CHEGUANJIA"));

        main.findViewById(R.id.linea_setting).performClick();
        // Both clicks happen before a single settle: the settings row on the mine tab is clicked
        // right after the tab switch.
        main.findViewById(R.id.rela_setting).performClick();
        host.settle();
        Activity settings = host.top(null);
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.rela_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(host.top(null) instanceof LoginActivity);
        assertNull(ShadowPushAgent.aliases.get("CHEGUANJIA"));
    }

    @Test
    public void closingTheMainScreenUnsetsTheXiaomiAlias() throws Exception {
        NewMainActivity main = host.launchAs("13800000001");
        // Two back presses are needed before the main screen finishes.
        main.onBackPressed();
        main.onBackPressed();
        host.settle();
        boolean unset = false;
        // The alias removal is detected through log lines under the MiPushClient tag that mention
        // the phone.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiPushClient")) {
            unset |= item.msg.contains("13800000001");
        }
        assertTrue(unset);
        assertTrue(main.isFinishing());
    }

    @Test
    public void builderOneNotificationUsesTheAppLayout() throws Exception {
        host.launchAs("13800000001");
        Notification notification = push("1001", null, 1);
        // contentView is a RemoteViews, and apply inflates it so its texts can be read.
        View view = notification.contentView.apply(Host.app(), null);
        assertEquals("新订单", text(view, R.id.notification_title));
        assertEquals("有一个洗车订单", text(view, R.id.notification_text));
    }

    @Test
    public void otherNotificationsPlayTheAppSound() throws Exception {
        host.launchAs("13800000001");
        Notification notification = push("1001", null, 0);
        View view = notification.contentView.apply(Host.app(), null);
        assertEquals("新订单", text(view, R.id.notification_title));
        Uri sound = notification.sound;
        // The sound URI ends with a resource id, and looking up that id's type and entry name
        // confirms the raw resource.
        int id = Integer.parseInt(sound.getLastPathSegment());
        assertEquals("raw", Host.app().getResources().getResourceTypeName(id));
        assertEquals("notice_sound", Host.app().getResources().getResourceEntryName(id));
    }

    @Test
    public void tappingAnOrderNotificationOpensItsDetail() throws Exception {
        host.launchAs("13800000001");
        Activity detail = tap(push("1000", "1006", 1));
        assertTrue(detail instanceof HistoryTransactionDetailActivity);
        // The string id in the extra fields arrives as a long tid extra.
        assertEquals(1006L, detail.getIntent().getLongExtra("tid", 0));

        Activity point = tap(push("1002", "2001", 1));
        assertTrue(point instanceof PointCanReceiveTransactionInfoActivity);
        assertEquals(2001L, point.getIntent().getLongExtra("tid", 0));
    }

    @Test
    public void tappingAnyOtherNotificationOpensTheMainScreenOrTheStart() throws Exception {
        host.launchAs("13800000001");
        assertTrue(tap(push("1001", null, 1)) instanceof NewMainActivity);
        assertTrue(tap(push("1005", null, 1)) instanceof NewMainActivity);
        // With no cached account, the same tap leads to the loading screen instead.
        CarWaitorCache.getInstance().setAccount(null);
        assertTrue(tap(push("1005", null, 1)) instanceof LoadingActivity);
    }

    @Test
    public void vendorChannelNotificationRoutesTheSameWay() throws Exception {
        host.launchAs("13800000001");
        // a Meizu phone opens the app's notification activity with the push server's messages
        JSONObject agoo = new JSONObject().put("p", "com.galdalia.waitor").put("i", "m1").put("f", 0)
                .put("b", message("notification", notificationBody(1), "1000", "1006").toString());
        int screens = host.activities.size();
        Intent opened = new Intent(Host.app(), OtherPushActivity.class).putExtra("meizu_payload", "[" + agoo + "]");
        host.start(opened);
        // Two activities are expected: the notification activity, which finishes, and the detail
        // screen it opens.
        host.waitUntil(() -> host.activities.size() > screens + 1);
        host.settle();
        assertTrue(host.activities.get(screens).isFinishing());
        Activity detail = host.activities.get(screens + 1);
        assertTrue(detail instanceof HistoryTransactionDetailActivity);
        assertEquals(1006L, detail.getIntent().getLongExtra("tid", 0));

        // a message without the app's extra fields only closes the notification screen
        JSONObject plain = message("notification", notificationBody(1), "1000", "1006");
        // Without the extra fields nothing is routed, so only the notification activity is added,
        // and it finishes.
        plain.remove("extra");
        agoo.put("b", plain.toString());
        int before = host.activities.size();
        host.start(new Intent(Host.app(), OtherPushActivity.class).putExtra("meizu_payload", "[" + agoo + "]"));
        host.waitUntil(() -> host.activities.get(before).isFinishing());
        assertEquals(before + 1, host.activities.size());
    }

    @Test
    public void customMessageShowsItsText() throws Exception {
        host.launchAs("13800000001");
        JSONObject body = new JSONObject().put("custom", "今天下午有雨，注意安全");
        // A custom message shows its custom text as a toast.
        ShadowPushAgent.send(Host.app(), message("custom", body, "1001", null));
        host.settle();
        assertEquals("今天下午有雨，注意安全", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushServiceAndMeizuReceiverAreDeclaredAndStart() throws Exception {
        PackageManager pm = Host.app().getPackageManager();
        ComponentName service = new ComponentName(Host.app(), UmengMessageServices.class);
        ComponentName receiver = new ComponentName(Host.app(), UMMeizuPushReceiver.class);
        assertNotNull(pm.getServiceInfo(service, 0));
        assertNotNull(pm.getReceiverInfo(receiver, 0));
        // Starting the service is what registers the receiver at runtime, so the registered
        // receivers are scanned for it afterwards.
        Robolectric.buildService(UmengMessageServices.class, new Intent().setComponent(service)).create().startCommand(0, 1);
        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(Host.app()).getRegisteredReceivers()) {
            registered |= w.getBroadcastReceiver() instanceof UMMeizuPushReceiver;
        }
        assertTrue(registered);
    }
}
