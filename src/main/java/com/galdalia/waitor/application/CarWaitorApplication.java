/*
 * Application singleton that sets up Umeng analytics and push at startup and keeps a registry of
 * the app's open top-level activities. onCreate records the instance for getInstance and calls
 * initUmeng, which registers push with Umeng and the Huawei, Xiaomi and Meizu channels. On API 26
 * and above it also installs a message handler that can build a custom notification layout.
 * Heavier setup (logging, crash handling, picture cache, HttpManager) waits until the first
 * activity calls add. The activity list then lets code start a screen from the top activity,
 * finish every activity, or end the process.
 */
package com.galdalia.waitor.application;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.RemoteViews;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.galdalia.waitor.R;
import com.galdalia.waitor.application.logger.ConfigureLog4J;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.carbase.util.FileUtil;
import com.galdalia.waitor.carbase.util.TianUtil;
import com.galdalia.waitor.carbase.util.logger.SevenZipCompressAdapter;
import com.galdalia.waitor.org.androidpn.client.Notifier;
import com.galdalia.waitor.umpush.CarWaiterUmengNotificationClickHandler;
import com.galdalia.waitor.umpush.UmMessageHandler;
import com.galdalia.waitor.util.CarWaitorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.apache.log4j.Logger;

public class CarWaitorApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static CarWaitorApplication application;
    private CarWaiterUmengNotificationClickHandler notificationClickHandler;
    public static CarWaitorApplication getInstance() {
        return application;
    }
    private static final Logger logger = Logger.getLogger(CarWaitorApplication.class);

    /**
     * Holds activities in the order add was called, so the last element is treated as the current
     * top activity.
     */
    private List<Activity> activityList = new ArrayList<>();
    private String appkey = "YOUR_UMENG_APP_KEY";
    private String channel = "umeng";
    private String pushSecret = "YOUR_UMENG_MESSAGE_SECRET";
    //小米push
    private String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    private String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";
    private String meizuAppId = "YOUR_MEIZU_APP_ID";
    private String meizuAppKey = "YOUR_MEIZU_APP_KEY";
    {
        // An instance initializer, so the Weixin platform settings are applied while the
        // Application object is being constructed, before attachBaseContext and onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private UmMessageHandler umMessageHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance recorded is kept.
        if (application == null) {
            application = this;
        }
        initUmeng();
    }

    private boolean oneceAdd=true;

    private void initUmeng() {
        /**
         * 友盟统计SDK
         *
         * @param context
         *            上下文
         * @param appkey
         *            应用的appkey
         * @param channel
         *            应用的分发渠道
         * @param type
         *            设备类型，可传入参数为{@link #DEVICE_TYPE_PHONE}、
         *            {@link #DEVICE_TYPE_BOX}、{@link #DEVICE_TYPE_TV}，其中：
         *            移动应用传入DEVICE_TYPE_PHONE，盒子应用传入
         *            DEVICE_TYPE_BOX，盒子直播应用传入DEVICE_TYPE_LIVEBOX 、
         *            TV应用传入DEVICE_TYPE_TV
         * @param pushSecret
         *            消息推送密钥
         */
        UMConfigure.setLogEnabled(false);
        // Initialises the Umeng SDK for a phone device with the app key and push secret before the
        // push agent is set up below.
        UMConfigure.init(this, appkey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);

        notificationClickHandler=new CarWaiterUmengNotificationClickHandler();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName("com.galdalia.waitor");

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only logged; nothing here stores it.
                Log.e("onSuccess","s="+deviceToken);

            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("onFailure","s="+errCode+",s1="+errDesc);

            }
        });

        // Clicks on push notifications are routed to the handler created above.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setDisplayNotificationNumber(10);

        // Adds the Huawei, Xiaomi and Meizu push channels alongside Umeng's own.
        HuaWeiRegister.register(this);
        MiPushRegistar.register(this, XIAOMI_ID,XIAOMI_KEY);
        MeizuRegister.register(application, "YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY");//华为、MI、魅族推送渠道


        //8.0推送功能
        if (Build.VERSION.SDK_INT > 25) {
            Log.e("8.0","8.0");
            UmengMessageHandler messageHandler = new UmMessageHandler(){
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    Log.e("msg","msg="+msg.toString());
                    // builder_id 1 uses the custom RemoteViews layout; any other id falls back to
                    // UmMessageHandler's notification, which plays its sound.
                    switch (msg.builder_id) {
                        case 1:
                            Notification.Builder builder = new Notification.Builder(context);
                            // The custom layout shows the message title, text and small icon in
                            // their own views.
                            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                            myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                            myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                            builder.setContent(myNotificationView)
                                    .setSmallIcon(getSmallIconId(context, msg))
                                    .setTicker(msg.ticker)
                                    .setAutoCancel(true);
                            return builder.getNotification();
                        default:
                            return super.getNotification(context, msg);
                    }
                }


            };
            mPushAgent.setMessageHandler(messageHandler);
        }



    }

    /**
     * Runs once, from the first add call rather than from onCreate. log4j is configured first
     * because the logger is used on the next line and later by CrashHandler when it writes crash
     * logs.
     */
    private void applicationInit() {
        // 初始化log4j
        ConfigureLog4J.configure(this);
        logger.info("CarApplication onCreate...");
        // 注册异常处理Handler
        CrashHandler.getInstance().init(this);
        // 设置图片库存放目录
        CarWaitorUtil.createPicCacheDir(this);
        //httpManager的上下文
        HttpManager.getInstance().init(this);
    }

    /**
     * 移除activity
     *
     * @param activity
     */
    public void remove(Activity activity) {
        // An activity that was never added is simply not found, and the list is unchanged.
        activityList.remove(activity);
    }

    /**
     * 添加activity
     *
     * @param activity
     */
    public void add(Activity activity) {
        // The first activity to register triggers applicationInit; the flag keeps it from running
        // again.
        if(oneceAdd){
            applicationInit();
            oneceAdd=false;
        }
        // Child activities embedded in a parent are not tracked, only top-level ones.
        if (activity.getParent() == null) {
            activityList.add(activity);
        }
    }

    /**
     * 强制启动一个activity
     *
     * @param cls 类
     */
    public void forceStartActivity(Class<?> cls) {
        // Expects at least one added activity; with an empty list get(-1) throws
        // IndexOutOfBoundsException. The new screen is launched from the most recently added
        // activity.
        Activity context = activityList.get(activityList.size() - 1);
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 强制启动一个activity
     *
     * @param cls 类
     */
    public void forceStartActivity(Class<?> cls, Intent intent) {
        // Does nothing when no activity is tracked, or when the top activity is already of class
        // cls, so the same screen is not stacked twice. Otherwise the caller's intent keeps its
        // extras and only gets its target class set.
        if (activityList.size() > 0) {
            Activity context = activityList.get(activityList.size() - 1);
            if (!context.getClass().getName().equals(cls.getName())) {
                intent.setClass(context, cls);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 完全退出程序
     */
    public void finishProgram() {
        // Finishes every tracked activity, cancels notifications through Notifier, then kills the
        // process, so code after this call does not run.
        for (Activity activity : activityList) {
            activity.finish();
        }
        //取消所有通知
        Notifier.getInstance().cancelNotification();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 结束所有activity
     */
    public void removeActivity() {
        // Unlike finishProgram, the process keeps running and notifications stay.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * Replaces the default uncaught-exception handler for all threads. On a crash it writes the
     * stack trace to crash.log on a separate thread, waits three seconds and kills the process.
     */
    public static class CrashHandler implements Thread.UncaughtExceptionHandler {

        public static final String TAG = "CrashHandler";

        // 是否开启日志输出
        public static final boolean DEBUG = true;

        // 系统默认的UncaughtException处理类
        private Thread.UncaughtExceptionHandler mDefaultHandler;

        // CrashHandler实例
        private static CrashHandler INSTANCE;

        // 程序的Context对象
        private Context mContext;

        // 保存到本地的文件名字
        private static final String CRASH_LOG_FILE_NAME = "crash.log";

        // 本地日志上限大小(byte)
        private static final int MAX_LOG_FILE_SIZE = 1024 * 1024;

        /**
         * 保证只有一个CrashHandler实例
         */
        private CrashHandler() {

        }

        /**
         * 获取CrashHandler实例 ,单例模式
         */
        public static CrashHandler getInstance() {
            // Created lazily on the first call; later calls return the same handler.
            if (INSTANCE == null) {
                INSTANCE = new CrashHandler();
            }
            return INSTANCE;
        }

        /**
         * 初始化
         *
         * @param context
         */
        public void init(Context context) {
            // The previous default handler is saved before this one replaces it.
            mContext = context;
            // 获取系统默认的UncaughtException处理器
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // 设置该CrashHandler为程序的默认处理器
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            logger.error("uncaught exeption!!!");
            // handleException always returns true, so the saved default handler is never reached
            // and the process is ended here instead.
            if (!handleException(ex) && mDefaultHandler != null) {
                logger.info("system handle exception...");
                // 如果用户没有处理则让系统默认的异常处理器来处理
                mDefaultHandler.uncaughtException(thread, ex);
            } else {
                logger.info("kill Process...");
                // Gives the thread that handleException started time to save the crash log.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

        /**
         * Adds one dated entry to crash.log under the directory from getPath_Space; when that path
         * is null nothing is written. Any exception is caught and printed, so no exception reaches
         * the crash path from here.
         */
        private static void dumpString(String info, Context context) {
            try {
                logger.warn("正在保存崩溃日志文件...");
                logger.warn(info);
                String filePath = CarWaitorUtil.getPath_Space(context);
                if (filePath != null) {
                    File log_file = new File(filePath + File.separator + CRASH_LOG_FILE_NAME);
                    int file_size = FileUtil.getFileSize(log_file);
                    String tailSpace = "\r\n----------------------------------------\r\n\r\n";
                    // Each entry is the current date, the dump text and a dashed separator,
                    // encoded with the platform default charset.
                    info = new Date() + "\r\n" + info + tailSpace;
                    byte[] dumpBytes = info.getBytes();
                    // The third write argument is true only while the file size plus this entry
                    // stays within MAX_LOG_FILE_SIZE (1,048,576 bytes). For example, a
                    // 1,048,000-byte file and a 1,000-byte entry make 1,049,000, so the false
                    // branch is taken.
                    if (file_size + dumpBytes.length <= MAX_LOG_FILE_SIZE) {
                        // A return value below 1 is treated as a failed write.
                        if (FileUtil.writeSDCardByBytes(dumpBytes, new SevenZipCompressAdapter(), true, filePath, CRASH_LOG_FILE_NAME) < 1) {
                            Log.e("CrashApplication", "写入日志文件失败");
                            logger.error("写入崩溃日志失败...");
                        } else {
                            logger.warn("成功写入崩溃日志...");
                        }
                    } else {
                        // 保存日志
                        if (FileUtil.writeSDCardByBytes(dumpBytes, new SevenZipCompressAdapter(), false, filePath, CRASH_LOG_FILE_NAME) < 1) {
                            Log.e("CrashApplication", "写入日志文件失败");
                            logger.error("写入崩溃日志失败...");
                        } else {
                            logger.warn("成功写入崩溃日志...");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 自定义错误处理,保存崩溃日志.
         *
         * @param ex
         * @return true
         */
        private boolean handleException(final Throwable ex) {
            // A null throwable writes nothing but still reports the crash as handled.
            if (ex == null) {
                return true;
            }
            ex.printStackTrace();
            // 在新线程中保存崩溃日志
            new Thread() {
                public void run() {
                    // The thread gets its own Looper before the dump, and Looper.loop then blocks
                    // it after the write, so it lasts until the process is killed.
                    Looper.prepare();
                    String errorInfo = TianUtil.dumpThrowable(ex);
                    dumpString(errorInfo, mContext);
                    Looper.loop();
                }
            }.start();
            // Always true, so uncaughtException always takes its kill branch.
            return true;
        }
    }
}
