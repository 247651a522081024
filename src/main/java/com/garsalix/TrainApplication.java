/*
 * Process-wide application object. It holds static shared state (context, main handler, thread
 * pool, current activity, screen size and user session) and owns the real-time engine, its config,
 * its stats and its listener set. The static block installs default header and footer factories
 * for SmartRefreshLayout. onCreate stores the context and handler, loads the real-time
 * preferences, then sets up image loading, the database, resources and activity logging. The
 * remaining SDKs start there only when "is_first_start" is false; otherwise
 * SplashActivity.initSdks starts them after consent. Static getters return whatever has been
 * stored, so user fields stay null until setUserSession.
 */
package com.garsalix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.lexuecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.c.h_2;
import com.scwang.smartrefresh.layout.c.i_2;
import com.scwang.smartrefresh.layout.c.l_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.sobot.chat.SobotApi;
import com.garsalix.chat.ChatEventPublisher;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.ShareAction;
import com.garsalix.common.view.refreshheader.DefaultHeaderView;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.database.greendao.operatingtable.DaoUtil;
import com.garsalix.live.api.EmotionCache;
import com.garsalix.realtime.RtmManager;
import com.garsalix.receiver.HeadsetDetectReceiver;
import com.garsalix.receiver.PhoneReceiver;
import com.garsalix.threescreen.rtc.RtcConfig;
import com.garsalix.threescreen.rtc.RtcEventListener;
import com.garsalix.threescreen.rtc.RtcListenerSet;
import com.garsalix.threescreen.rtc.RtcPrefs;
import com.garsalix.threescreen.rtc.RtcStats;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import lib.core.cache.ImageMemoryCache;
import app.im.IMManager;
import app.net.http.HttpInitializer;
import image.loader.core.ImageLoader;
import image.loader.core.config.ImageConfigBuilder;
import lib.stats.core.StatsAgent;

import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 项目的Application
 */

public class TrainApplication extends MultiDexApplication {

    /**
     * Assigned in initAgora only after the engine is created and configured. It stays null if
     * initAgora never ran or threw before this point.
     */
    public static RtmManager rtcHelper;
    private static final String TAG = "TrainApplication";

    static {
        /**
         * 设置刷新头控件
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new d_2() {
            @Override
            @NonNull
            public i_2 a(@NonNull Context context, @NonNull l_2 layout) {
                // Every SmartRefreshLayout that uses the default header gets a DefaultHeaderView
                // with translate spinner style.
                return new DefaultHeaderView(context).setSpinnerStyle(com.scwang.smartrefresh.layout.d.c_2.Translate);
            }
        });
        /**
         * 设置刷新脚控件
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smartrefresh.layout.c.b_2() {
            @Override
            @NonNull
            public h_2 a(@NonNull Context context, @NonNull l_2 layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.a(com.scwang.smartrefresh.layout.d.c_2.Translate).e(13.0F).b(R.color.cl_999999);

                // These two static strings are reloaded from resources each time the footer
                // factory runs, so they follow the current resources.
                ClassicsFooter.u = context.getResources().getString(R.string.common_footer_no_more_data);
                ClassicsFooter.q = context.getResources().getString(R.string.common_footer_loading);

                return footer;
            }
        });
    }

    /**
     * Static so that static helpers such as initScreenSize and getAppContext can reach it. It is
     * null until onCreate runs.
     */
    private static Context appContext;

    private static Activity currentActivity;

    /**
     * A cached pool creates threads on demand and reuses idle ones. It is shared by every caller
     * of getExecutorService.
     */
    private static ExecutorService executorService = Executors.newCachedThreadPool();
    private static int screenWidth;
    private static int screenHeight;
    private static Handler mainHandler;
    private static String userId;
    /**
     * Set only by setUserSession; this class never sets it back to false.
     */
    private static boolean loggedIn;
    private static String userToken;

    private RtcEngine rtcEngine;
    /**
     * Passed to the engine as its event handler at creation, so addRtcListener and
     * removeRtcListener change who receives engine callbacks without recreating the engine.
     */
    private RtcListenerSet rtcListenerSet = new RtcListenerSet();
    private RtcConfig rtcConfig = new RtcConfig();
    private RtcStats rtcStats = new RtcStats();

    private HeadsetDetectReceiver headsetReceiver;
    private PhoneReceiver phoneReceiver;


    private int startedCount = 0;


    /**
     * 友盟预初始化
     */
    private void initUmengPreInit() {
        UMConfigure.preInit(this, AnalyticsConfig.getAppkey(this), AnalyticsConfig.getChannel(this));
    }

    /**
     * 初始化友盟Share
     */
    private void initUmengShare() {
        // This init passes no app key. In initAppComponents it runs after initUmengPreInit, which
        // supplied the key and channel.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // app 页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(EnvConfig.USE_LOG_FLAG);
        UMConfigure.setProcessEvent(true);

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(this).setShareConfig(config);

        ShareAction.initPlatform(ShareAction.PlatType.All, getApplicationContext());

    }

    /**
     * Must run before any ResourceUtils.getString call, such as the preference seeding in
     * SplashActivity.showSplashPage.
     */
    private void initUtils() {
        ResourceUtils.init(this);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }


    /**
     * Returns true only if the running-process list has an entry with this pid and the package
     * name. It returns false if the service or the list is unavailable.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = getPackageName();
            int myPid = android.os.Process.myPid();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 获取当前运行的进程名
     */
    private String getRunningProcessName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == android.os.Process.myPid()) {
                String processName = appProcess.processName;
                if (processName != null)
                    return processName;
            }
        }
        return null;
    }


    /**
     * Clearing the reference after finishing makes a second call do nothing and stops the static
     * field from holding the activity.
     */
    public static void finishCurrentActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
            currentActivity = null;
        }
    }


    public static RtmManager getRtcHelper() {
        return rtcHelper;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Computes the size lazily and caches it. A stored 0 triggers a new computation on each call.
     * It requires appContext, so it must be called after onCreate.
     */
    public static int getScreenHeight() {
        if (screenHeight > 0) {
            return screenHeight;
        }

        initScreenSize();
        return screenHeight;
    }


    public static ExecutorService getExecutorService() {
        return executorService;
    }


    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getLoginUserId() {
        return userId;
    }

    private void initAppComponents() {
        initImageLoader();
        initDatabase();
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        initUtils(); //初始化工具类
        registerActivityCallbacks();

        //如果用户第一次启动，SDK的初始化放在SplashActivity中
        boolean isFirst = (Boolean) SharedPrefsUtil.getValue(TrainApplication.this, "is_first_start", true);
        if (!isFirst) {
            //初始化网络请求
            HttpInitializer.init(this, AppUtils.getRequestHeader(), EnvConfig.USE_LOG_FLAG);
//      初始化统计的service
            initStatistics();
//      初始化receiver
            registerReceivers();
//      友盟预初始化
            initUmengPreInit();
//      注册声网sdk
            initAgora();
//      初始化友盟
            initUmengShare();
//          初始化用户埋点
            initUserTracking();
//            错误诊断
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
//      初始化极光推送
            initJPush();
//      初始化聊天服务
            initRongIm();
//      初始化Session操作
            initSessionIfMainProcess();

            //初始化sobot
            initSobot();
        }
    }

    /**
     * Registers both receivers on appContext, so this needs onCreate to have set it. onTerminate
     * uses a non-null headsetReceiver as its sign that registration happened.
     */
    private void registerReceivers() {
        //headset hook receiver
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetReceiver = new HeadsetDetectReceiver();
        appContext.registerReceiver(headsetReceiver, headsetFilter);

        //phone receiver
        IntentFilter phoneFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        phoneReceiver = new PhoneReceiver();
        appContext.registerReceiver(phoneReceiver, phoneFilter);
    }

    /**
     * With no stored preferences, the profile index defaults to 2 and stats are on. One stats flag
     * drives both rtcConfig and rtcStats, so the two always agree.
     */
    private void initRtcConfig() {
        SharedPreferences pref = RtcPrefs.getPrefs(getApplicationContext());

        rtcConfig.setProfileIndex(pref.getInt("pref_profile_index", 2));

        boolean statsEnabled = pref.getBoolean("pref_enable_stats", true);
        rtcConfig.setStatsEnabled(statsEnabled);
        rtcStats.setEnabled(statsEnabled);
    }


    /**
     * Reads the pixel size of the default display; both fields are written together.
     */
    private static void initScreenSize() {
        WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

    }

    private void initDatabase() {
        DaoUtil.init(this);
    }

    /**
     * The cache directory is named after this class's full name. RGB_565 stores 2 bytes per pixel
     * instead of 4, halving bitmap memory. The cache size 20 * 4 = 80 is the same figure passed to
     * ImageLoader.init.
     */
    private void initImageLoader() {
        //初始化 图片组件
        ImageConfigBuilder configBuilder = ImageConfigBuilder.newBuilder(this).setLogEnabled(false).setCacheDirName(
                TrainApplication.class.getName()).setBitmapConfig(Bitmap.Config.RGB_565).setCacheSize(
                20 * 4).build();
        ImageLoader.init(getApplicationContext(), 80, new ImageMemoryCache(), configBuilder);
    }


    /**
     * Only the main process initialises the session, so the separate push process skips emotion
     * fetching.
     */
    private void initSessionIfMainProcess() {
        if (getApplicationInfo().packageName
                .equals(getProcessName(getApplicationContext()))) {
            initSession();
        }
    }

    /**
     * Session.initInstance always runs; emotions are fetched and cached only when it reports a
     * logged-in user.
     */
    private void initSession() {
        if (Session.initInstance().isLogin()) {
            //取表情
            EmotionCache.getInstance().fetchAndCacheEmotion();
        }
    }

    /**
     * Only onActivityStarted does anything: it logs the simple class name of each started activity
     * at error level.
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e(TAG, "name = " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });
    }

    private void initStatistics() {
        StatsAgent.getInstance().getConfig().setMode(1);
    }

    /**
     * Uses the same process check and key rule as SplashActivity.initRongIm. With ENV_MODE 2, the
     * resource key is used even when a "rongkey" is stored.
     */
    private void initRongIm() {
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext()))
                /* 推送进程 */
                || "io.rong.push".equals(getProcessName(getApplicationContext()))) {
            String rongkey = (String) SharedPrefsUtil.getValue(getAppContext(), "rongkey", "");
            if (EnvConfig.ENV_MODE == 1 || EnvConfig.ENV_MODE == 3) {
                if (TextUtils.isEmpty(rongkey)) {
                    rongkey = getString(R.string.rong_cloud_app_key);
                }
            } else {
                rongkey = getString(R.string.rong_cloud_app_key);
            }
            IMManager.init(this,new IMManager.ConfigBuilder().
                    setAppKey(rongkey).setDebugEnabled(EnvConfig.USE_LOG_FLAG).setServerHost("lecture").setTimeoutSeconds(7.0));

            IMManager.getConnection().addConnectionListener(ChatEventPublisher.getInstance());
            IMManager.getConnection().addMessageListener(ChatEventPublisher.getInstance());
        }
    }

    private void initUserTracking() {
        AnalyticsLogger.setApplication(this);
    }

    /**
     * 初始化客服SDK
     */
    private void initSobot() {
        SobotApi.initSobotSDK(appContext, EnvConfig.SHARE_KEY_X, "");
    }

    /**
     * Key choice follows the chat rule: ENV_MODE 1 or 3 prefers a non-empty stored "agoraAppId",
     * and any other mode uses the resource id. After configuring the engine it creates and logs in
     * rtcHelper. Any exception is printed and swallowed. If create throws, rtcEngine and rtcHelper
     * keep their earlier values, which are null on the first call.
     */
    public void initAgora() {
        try {
            String myAgoraId = (String) SharedPrefsUtil.getValue(getAppContext(), "agoraAppId", "");
            if (EnvConfig.ENV_MODE == 1 || EnvConfig.ENV_MODE == 3) {
                if (TextUtils.isEmpty(myAgoraId)) {
                    rtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_appId),
                            rtcListenerSet);
                } else {
                    rtcEngine = RtcEngine.create(getApplicationContext(), myAgoraId,
                            rtcListenerSet);
                }
            } else {
                rtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_appId),
                        rtcListenerSet);
            }
            // 设置为直播模式
            rtcEngine.setChannelProfile(1);
            // 设置直播模式的角色
            rtcEngine.setClientRole(2);
            // 音视频属性
            rtcEngine.enableVideo();

            rtcHelper = new RtmManager(this);
            rtcHelper.login();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public RtcStats getRtcStats() {
        return rtcStats;
    }

    /**
     * appContext is set first because initAppComponents and its helpers read it. The Handler made
     * here binds to the main looper, because onCreate runs on the main thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        mainHandler = new Handler();
        initRtcConfig();
        initAppComponents();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to the image loader so it can free its memory cache.
        ImageLoader.clearMemory();
    }


    @Override
    public void onTerminate() {
        // Unregisters both receivers only if they were registered, then destroys the real-time
        // engine through the library's static destroy call.
        super.onTerminate();

        // the receivers are registered only once the agreement is accepted
        if (headsetReceiver != null) {
            appContext.unregisterReceiver(headsetReceiver);
            appContext.unregisterReceiver(phoneReceiver);
        }

        // 声网 sdk destroy
        RtcEngine.destroy();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.trimMemory(level);
    }


    /**
     * Stores both values and always marks the user as logged in. Nothing is checked, so null
     * values still set loggedIn to true.
     */
    public static void setUserSession(String userId, String userToken) {
        TrainApplication.userId = userId;
        TrainApplication.userToken = userToken;

        loggedIn = true;
    }

    /**
     * Returns the name of the first process entry whose pid matches this one, or null if none
     * does. Callers compare with packageName.equals(...), so null counts as not the main process.
     */
    public static String getProcessName(Context context) {
        int mypid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == mypid) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    public void initJPush() {
        //极光推送
        JPushInterface.setDebugMode(EnvConfig.USE_LOG_FLAG); //设置开启日志,发布时请关闭日志
        JCoreInterface.setWakeEnable(this, false);//取消保活功能
        JPushInterface.init(this); //初始化 JPush
    }

    /**
     * Adding to the shared set makes the listener receive engine callbacks from then on;
     * removeRtcListener reverses this.
     */
    public void addRtcListener(RtcEventListener listener) {
        rtcListenerSet.add(listener);
    }

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    public void removeRtcListener(RtcEventListener listener) {
        rtcListenerSet.remove(listener);
    }
}
