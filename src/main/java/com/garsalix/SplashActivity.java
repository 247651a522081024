/*
 * Puts first launch behind a consent dialog, then starts the third-party SDKs and shows the splash
 * screen, which either forwards a deep link or waits two seconds before opening the main screen.
 * onCreate reads the "is_first_start" preference. On a first start, confirming the dialog calls
 * initSdks and then showSplashPage, and cancelling closes the activity. Later starts go straight
 * to showSplashPage, because TrainApplication.initAppComponents has already started the SDKs in
 * that case. showSplashPage seeds default server and key preferences once, and initView chooses
 * where to go from the launching intent's data URI.
 */
package com.garsalix;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;
import com.garsalix.home.agreement.NoteDialog;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.chat.ChatEventPublisher;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.ShareAction;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import app.im.IMManager;
import app.net.http.HttpInitializer;
import lib.stats.core.StatsAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class SplashActivity extends BaseActivity {

    SimpleDraweeView splashImage;

    private void initStatistics() {
        StatsAgent.getInstance().getConfig().setMode(1);
    }

    /**
     * Runs only in the app's main process, whose name equals the package name, or in the
     * "io.rong.push" process. If getProcessName returns null, both comparisons are false and
     * nothing is initialised.
     */
    private void initRongIm() {
        if (getApplicationInfo().packageName.equals(TrainApplication.getProcessName(getApplicationContext()))
                /* 推送进程 */
                || "io.rong.push".equals(TrainApplication.getProcessName(getApplicationContext()))) {
            String rongkey = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "rongkey", "");
            // Picks the chat key. In ENV_MODE 1 or 3 a non-empty stored "rongkey" wins, so a
            // stored "abc" is used as is. In any other mode the resource key is always used, even
            // if a value is stored.
            if (EnvConfig.ENV_MODE == 1 || EnvConfig.ENV_MODE == 3) {
                if (TextUtils.isEmpty(rongkey)) {
                    rongkey = getString(R.string.rong_cloud_app_key);
                }
            } else {
                rongkey = getString(R.string.rong_cloud_app_key);
            }

            // IMManager is initialised before getConnection is called, so the shared
            // ChatEventPublisher is added as both connection and message listener on the
            // connection set up here.
            IMManager.init(this,new IMManager.ConfigBuilder().
                    setAppKey(rongkey).setDebugEnabled(EnvConfig.USE_LOG_FLAG).setServerHost("lecture").setTimeoutSeconds(7.0));
            IMManager.getConnection().addConnectionListener(ChatEventPublisher.getInstance());
            IMManager.getConnection().addMessageListener(ChatEventPublisher.getInstance());
        }
    }

    private void initAppCore() {
        AnalyticsLogger.setApplication(getApplication());
    }


    /**
     * Initialises analytics with the key and channel from AnalyticsConfig and turns on automatic
     * page collection. It then requires authorisation when share fetches user info and registers
     * every share platform. It is reached only through initSdks on a first start.
     */
    private void initUmengShare() {
        UMConfigure.init(this, AnalyticsConfig.getAppkey(this), AnalyticsConfig.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(this).setShareConfig(config);

        ShareAction.initPlatform(ShareAction.PlatType.All, getApplicationContext());
    }


    /**
     * Inflates the layout before initView, because initView looks up the splash image and may
     * schedule navigation.
     */
    private void showSplashPage() {
        setContentView(R.layout.activity_splash);
        initView();

        //设置线上环境默认值
        if (TextUtils.isEmpty((String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOST", ""))) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOST", "https://service.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOSTH5", "https://pages.example/");
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "agoraAppId", ResourceUtils.getString(R.string.agora_appId));
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "rongkey", ResourceUtils.getString(R.string.rong_cloud_app_key));
        }

        // Marks the advertisement popup as due each time the splash page is shown.
        CommonPrefs.getInstance(SplashActivity.this).setNeedShowAdvertisePop(true);
    }

    public void initView() {
        splashImage = findViewById(R.id.splash_imageview);

        Uri uri = getIntent().getData();

        if (uri != null && "lexuepeiyou".equals(uri.getScheme())) {
            EntryItem item = new EntryItem();
            item.setForward(uri.toString());
            SchemeFactory.startByForward(SplashActivity.this, item);

            if ("splash".equals(uri.getHost())) {
                //展示2秒钟启动页后进入主页
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ViewUtility.skipToMainActivity(SplashActivity.this);
                        SplashActivity.this.finish();
                        SplashActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                }, 2000);
            } else {
                SplashActivity.this.finish();
                SplashActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewUtility.skipToMainActivity(SplashActivity.this);
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHidePassword(true);

        // The default of true makes a missing preference count as a first start. Only onConfirm
        // writes false, so cancelling or dismissing the dialog shows it again on the next launch.
        if ((boolean) SharedPrefsUtil.getValue(SplashActivity.this, "is_first_start", true)) {
            DialogUtils.dialogGetUserMessage(SplashActivity.this, new NoteDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    SharedPrefsUtil.putValue(SplashActivity.this, "is_first_start", false);
                    initSdks();
                    showSplashPage();
                }

                @Override
                public void onCancel() {
                    SplashActivity.this.finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SplashActivity.this.finish();
                }
            });

        } else {
            showSplashPage();
        }


    }

    @Override
    protected void onResume() {
        // The inherited flag is set before super.onResume, so the base class's resume handling
        // already sees it as true.
        isMainPage = true;
        super.onResume();
    }

    /**
     * Push logging follows USE_LOG_FLAG, and the wake feature is switched off before init. It
     * matches TrainApplication.initJPush.
     */
    public void initJPush() {
        //极光推送
        JPushInterface.setDebugMode(EnvConfig.USE_LOG_FLAG); //设置开启日志,发布时请关闭日志
        JCoreInterface.setWakeEnable(this, false);//取消保活功能
        JPushInterface.init(this); //初始化 JPush
    }

    /**
     * Starts the consent-gated SDKs that TrainApplication starts when consent already exists:
     * HTTP, real-time engine, analytics and share, user tracking, crash reporting, push and chat.
     * Statistics, receivers, analytics pre-init, session and customer-service setup are not
     * started here. This leaves TrainApplication.headsetReceiver null for this process.
     */
    public void initSdks() {
        //初始化网络请求
        HttpInitializer.init((Application) TrainApplication.getAppContext(), AppUtils.getRequestHeader(), EnvConfig.USE_LOG_FLAG);
        application().initAgora();

//      初始化umeng的分享
        initUmengShare();
        initAppCore();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
//      初始化极光推送
        initJPush();
//      初始化聊天服务
        initRongIm();
    }
}
