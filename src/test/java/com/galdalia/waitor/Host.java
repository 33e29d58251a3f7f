package com.galdalia.waitor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.galdalia.waitor.activtys.LoadingActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.backend.BackendServer;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.map.LocationTask;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;
import com.galdalia.waitor.org.androidpn.client.NotificationService;
import com.galdalia.waitor.record.RecordTaskPool;
import com.yanzhenjie.permission.PermissionActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part for the app under Robolectric: runs the backend replacement and points the
 * app's server setting at it, launches the launcher activity, answers permission requests as the
 * user would, and starts each activity and service that the app asks the system to start.
 */
public class Host {
    /**
     * Started in the constructor and stopped by stop(); its base URL is what the app calls.
     */
    public final BackendServer server;
    /**
     * Every activity this host created, in start order, finished ones included. recreate swaps an
     * entry in place.
     */
    public final List<Activity> activities = new ArrayList<>();
    /** Whether the user accepts the permissions that the app asks for. */
    public boolean grantPermissions = true;
    /** Where screens are written as PNG, or null. */
    public File screens;

    public Host() {
        // Runs first, so the server and the app's calls start from cleared singletons.
        newProcess();
        server = BackendServer.start();
        // Must be set before anything is launched, so the app's first call already goes to this
        // server.
        System.setProperty(AbsHttpAction.SERVER_URL_PROPERTY, server.baseUrl());
        // A GPS fix at longitude 113.32, latitude 23.13, stamped with the current time, which the
        // location manager then reports.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.32);
        here.setLatitude(23.13);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Fixed ids, so every run reports the same device and SIM.
        shadowOf(phone).setDeviceId("860000000000001");
        shadowOf(phone).setSubscriberId("460000000000001");
    }

    /**
     * Robolectric keeps one class loader for all tests, so the app's singletons outlive the
     * application they were made for: clear them, as a new process would have them.
     */
    private static void newProcess() {
        // The application field is pointed at this run's application, not cleared.
        setField(CarWaitorApplication.class, "application", app());
        setField(LocationTask.class, "instance", null);
        setField(NotificationService.class, "instance", null);
        setField(RecordTaskPool.class, "instance", null);
        // The flag is turned off by a click until the main looper turns it back on. If an earlier
        // test left it off, every click here would be ignored.
        setField(DebouncingOnClickListener.class, "enabled", true);
        setField(CarWaitorCache.getInstance(), "account", null);
        setField(CarWaitorCache.getInstance(), "systemProperty", null);
        // FileProvider's roots, which an earlier test made under its own folders
        setField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * A Class target means a static field. Only fields declared on that exact class are found, not
     * inherited ones.
     */
    private static void setField(Object target, String name, Object value) {
        try {
            Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop();
        // Later code is not left pointing at a stopped server.
        System.clearProperty(AbsHttpAction.SERVER_URL_PROPERTY);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the MAIN/LAUNCHER activity and follows the app until it waits for the user. */
    public Activity launch() {
        return start(new Intent(app(), LoadingActivity.class));
    }

    /** Starts the activity of the intent as Android would, then follows what it starts. */
    public Activity start(Intent intent) {
        Activity activity = create(intent);
        settle();
        // If every activity is finishing, the one just created is returned.
        return top(activity);
    }

    private Activity create(Intent intent) {
        Activity activity;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible, as a launch
            // does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            activity = controller.get();
            // Kept so that backTo and recreate can drive the same activity later.
            controllers.put(activity, controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activities.add(activity);
        System.out.println("[host] screen: " + activity.getClass().getSimpleName());
        // AndPermission's request screen is answered at once, as the user would answer.
        if (activity instanceof PermissionActivity) {
            answerPermissions(activity);
        }
        return activity;
    }

    private void answerPermissions(Activity activity) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Every permission asked gets the same answer.
            results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grantPermissions) {
            // Granting in the application as well makes later permission checks agree with the
            // answer. It must happen before the result is delivered.
            shadowOf(app()).grantPermissions(asked);
        }
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
    }

    /** The user drags the view by dy pixels (down when positive), as a pull to refresh. */
    public void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, then the release at 120 ms. For example, dy 300 moves the finger
        // 30 px per step.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Runs the app, starting what it asks to start, until nothing more happens for a while. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        // The wait runs in wall-clock time and restarts whenever a step starts something. An app
        // that keeps starting things never settles.
        while (System.currentTimeMillis() - quietSince < 1500) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Runs the app until the condition holds; fails after ten seconds. */
    public void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time. The condition is checked before each step, so one
        // already true costs no step.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            step();
        }
    }

    /** One round: due main-thread work, a little clock, and any activity or service started. */
    private boolean step() {
        // Advances the main looper's clock by 50 ms and runs the work due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Only activities in the merged manifest, the app's and its libraries', are created here.
        // All other intents go to answerOtherApp.
        if (next != null && next.getComponent() != null && isOwnOrLibraryActivity(next)) {
            create(next);
            return true;
        }
        // The intent was already taken off the queue. When answerOtherApp declines it, it is only
        // recorded and not retried.
        if (next != null && answerOtherApp(next)) {
            return true;
        }
        // Services are checked only after activities; each step handles at most one start.
        Intent service = shadowOf(app()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            startService(service);
            return true;
        }
        try {
            // Gives background threads, such as calls to the backend, wall-clock time to finish.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    private boolean isOwnOrLibraryActivity(Intent intent) {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES);
            for (android.content.pm.ActivityInfo a : info.activities) {
                // Matched by class name against the manifest's activity entries.
                if (a.name.equals(intent.getComponent().getClassName())) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // A new service instance is built for every start, with flags 0 and start id 1.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("[host] service: " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top: the last one started that is not finishing. */
    public Activity top(Activity fallback) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return fallback;
    }

    /** Logs the staff in on the server as the phone would, and returns the session token. */
    public String sessionFor(String phone) throws Exception {
        // The code must be sent first, so the server holds one for lastSmsCode to read.
        post("sms/sendAuthCodeStaffLogin", "username=" + phone);
        // The session token is the "sso" field under "data" in the login reply.
        return new JSONObject(post("staff/login", "username=" + phone + "&authcode=" + server.lastSmsCode(phone)))
                .getJSONObject("data").getString("sso");
    }

    /** Logs the staff in and caches the account, as the app keeps a washer who has logged in. */
    public Account logIn(String phone) throws Exception {
        Account account = new Account(new AccountEntity(phone, "", sessionFor(phone), true));
        account.setHasLogin(true);
        // Must run before launch, so the app finds the account already cached.
        CarWaitorCache.getInstance().setAccount(account);
        return account;
    }

    /** Logs the staff in and starts the app, as a washer who has logged in before opens it. */
    public NewMainActivity launchAs(String phone) throws Exception {
        logIn(phone);
        return (NewMainActivity) launch();
    }

    /** Taps the view and follows the app; returns the screen then on top. */
    public Activity tap(Activity screen, View view) {
        // Only the click is sent, with no touch events, then the app is followed until it settles.
        view.performClick();
        settle();
        return top(screen);
    }

    public Activity tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A reply with an error status makes getInputStream throw.
        conn.getOutputStream().write(form.getBytes("UTF-8"));
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            // "\\A" makes the whole body a single token. An empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Draws the activity's window into a PNG under the screens folder. */
    public void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window that was never laid out gives a 1×1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // screens must be set before this is called.
        screens.mkdirs();
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] wrote " + file);
    }

    // ---- Other apps of the phone: the camera, the gallery picker, and what the app starts elsewhere
    // (added for the door-to-door order photos, issue 7)

    /** Intents that the app started for other apps (dialler, map apps, camera, picker), in order. */
    public final List<Intent> otherApps = new ArrayList<>();
    /** What the user picks when the app next opens the system picker; when empty the user cancels. */
    public final List<Uri> picks = new ArrayList<>();
    /**
     * Created on the first addToGallery.
     */
    private Gallery gallery;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Back to this activity, as when the user closes the screens above it: they finish, and it is resumed again. */
    public void backTo(Activity activity) {
        // Every activity above the given one finishes, newest first. The activity must be one this
        // host created.
        for (int i = activities.size() - 1; i >= 0 && activities.get(i) != activity; i--) {
            activities.get(i).finish();
        }
        // Pausing and then resuming runs onResume again, as on returning to the screen.
        controllers.get(activity).pause().resume();
        settle();
    }

    /** The activity is made again, as Android does when the phone turns; returns the new one. */
    public Activity recreate(Activity activity) {
        // The map is re-keyed and the list entry swapped, so later lookups find the new instance.
        // The old one must be in both.
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        controller.recreate();
        Activity recreated = controller.get();
        controllers.put(recreated, controller);
        activities.set(activities.indexOf(activity), recreated);
        System.out.println("[host] recreated: " + recreated.getClass().getSimpleName());
        return recreated;
    }

    /** When set, the screen that opened the camera or the picker is made again (the phone turned,
     *  or Android reclaimed the app) before their answer comes back. */
    public boolean recreateWhileAway;

    /** The phone loses (false) or gets back (true) its network: the app's calls then fail unanswered. */
    public void network(boolean up) {
        // Calls go to port 1 on the loopback address instead of the backend; up restores the
        // backend.
        System.setProperty(AbsHttpAction.SERVER_URL_PROPERTY, up ? server.baseUrl() : "http://127.0.0.1:1/");
    }

    /** The camera and the picker answer as a phone's would; anything else is only recorded. */
    private boolean answerOtherApp(Intent intent) {
        // Every intent that reaches here is recorded, whether it is answered or not.
        otherApps.add(intent);
        // With no live activity, nothing can receive an answer.
        Activity requester = top(null);
        if (requester == null) {
            return false;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            // The screen is recreated before the result arrives, so the new instance receives it,
            // as after a real rotation.
            requester = recreateWhileAway ? recreate(requester) : requester;
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A 2000×1500 green picture. Without EXTRA_OUTPUT nothing is written and the camera
            // reports a cancel with no data.
            boolean taken = output != null && writePicture(output, 2000, 1500, 0xFF2E7D32);
            System.out.println("[host] camera: " + (taken ? "picture written to " + output : "no picture"));
            shadowOf(requester).receiveResult(intent, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            return true;
        }
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            requester = recreateWhileAway ? recreate(requester) : requester;
            Intent result = null;
            if (!picks.isEmpty()) {
                result = new Intent();
                // The first pick is both the data and the first clip item, so readers of either
                // form find it.
                ClipData clip = ClipData.newRawUri("picked", picks.get(0));
                for (int i = 1; i < picks.size(); i++) {
                    clip.addItem(new ClipData.Item(picks.get(i)));
                }
                result.setClipData(clip);
                result.setData(picks.get(0));
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            System.out.println("[host] picker: " + (result == null ? "cancelled" : picks.size() + " picked"));
            // Picks are used once. The next picker cancels unless picks are filled again.
            picks.clear();
            shadowOf(requester).receiveResult(intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            return true;
        }
        System.out.println("[host] started for another app: " + intent);
        // Other intents do not count as a step's work, so settle is not kept waiting by them.
        return false;
    }

    /** Writes a JPEG picture of one colour to the uri, as a camera writes its shot. */
    private static boolean writePicture(Uri uri, int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            // Fails on a null stream, an I/O error or a refused compress. The JPEG is written at
            // quality 90.
            return out != null && picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Puts a new photo into the phone's gallery (MediaStore) and returns its content uri. */
    public Uri addToGallery(String name, int color) {
        if (gallery == null) {
            // The provider is registered under MediaStore's authority once per Host, so the app's
            // MediaStore queries reach it.
            gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }
        // DCIM is placed next to the app's external files folder.
        File dir = new File(app().getExternalFilesDir(null).getParentFile(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        if (!writePicture(Uri.fromFile(file), 1280, 960, color)) {
            throw new IllegalStateException("cannot write " + file);
        }
        return gallery.add(file);
    }

    /** The phone's MediaStore images: what the gallery holds, with the file path in its DATA column. */
    public static class Gallery extends ContentProvider {
        private final List<File> images = new ArrayList<>();

        Uri add(File file) {
            images.add(file);
            // Ids start at 1, in the order photos are added: the first photo is id 1.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size());
        }

        private File image(Uri uri) {
            long id = ContentUris.parseId(uri);
            // An id outside 1..size, including -1 for a uri without one, means no image.
            return id >= 1 && id <= images.size() ? images.get((int) id - 1) : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = image(uri);
            // A null projection gives these four columns.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (file != null) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Columns other than these four are null; _ID repeats the uri's id.
                    row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? file.getPath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                            : MediaStore.Images.Media.MIME_TYPE.equals(columns[i]) ? "image/jpeg"
                            : MediaStore.Images.Media._ID.equals(columns[i]) ? ContentUris.parseId(uri) : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return image(uri) == null ? null : "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = image(uri);
            if (file == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Always read-only, whatever mode is asked.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserting, deleting and updating change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
