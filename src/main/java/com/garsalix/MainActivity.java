/*
 * Hosts the three bottom tabs and the pages pushed over them, and runs startup work: storage
 * permission checks, the update check, host config refresh and the home advert. Tab taps,
 * TurnFragmentEvent and back presses all reach onTabSelected, which calls showFragment.
 * showFragment reuses a tab fragment already added under its simple class name, or else adds a new
 * fragment onto the back stack. The two presenters are given this activity as their view, and its
 * show* and dismissDialog overrides take their results. An accepted update goes through
 * downloadApk, then possibly the unknown-sources settings page, then installApk, with
 * pendingUpdatePath and pendingApkPath carrying the path across permission and settings round
 * trips.
 */
package com.garsalix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lexuecloud.R;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.MenuType;
import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.bean.home.CityListBean;
import com.garsalix.bean.home.GradesBean;
import com.garsalix.bean.home.HomeAdvertiseBean;
import com.garsalix.bean.home.HostResult;
import com.garsalix.callback.AuthResponseCallback;
import com.garsalix.callback.SignedMultiRequest;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.BaseFragment;
import com.garsalix.common.info.GradeNameHelper;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.FilePathManager;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogManager;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.main.TabBar;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.constant.ToggleState;
import com.garsalix.dialog.FreePayView;
import com.garsalix.emotion.util.EmotionalManager;
import com.garsalix.eventbus.base.main.TurnFragmentEvent;
import com.garsalix.eventbus.main.VersionFetchEvent;
import com.garsalix.eventbus.story.MusicInfoEvent;
import com.garsalix.eventbus.story.MusicStatusEvent;
import com.garsalix.home.contract.AppUpdateContract;
import com.garsalix.home.contract.CityContract;
import com.garsalix.home.presenter.SelectCityPresenter;
import com.garsalix.home.presenter.SplashPresenter;
import com.garsalix.main.view.HomeFragment;
import com.garsalix.main.view.MineFragment;
import com.garsalix.main.weiget.StoryPlayView;
import com.garsalix.studycenter.view.StudyFragment;

import app.net.http.HttpInitializer;
import e.h.a.m.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主Activity，整个应用的容器
 */
public class MainActivity extends BaseActivity implements TabBar.TabSelectedListener, AppUpdateContract.AppUpdateView, CityContract.CityView,
        EasyPermissions.PermissionCallbacks {
    // 定义标签对应的fragment名称

    public static String[] tabFragmentNames = new String[]{HomeFragment.class.getSimpleName(),
            StudyFragment.class.getSimpleName(), MineFragment.class.getSimpleName()};
    /**
     * Request code for the unknown-sources settings page started in onSuccess, checked in both
     * onActivityResult and onRequestPermissionsResult.
     */
    public int installRequestCode = 100;
    /**
     * A grant under this code re-initialises HTTP and resumes a pending update download; a denial
     * shows the settings prompt for the phone state permission.
     */
    public int phoneStateRequestCode = 1001;
    /**
     * fragment容器
     */
    FrameLayout contentLayout;
    TabBar tabBar;
    /**
     * Mini player bar, shown by MusicInfoEvent and updated or hidden by MusicStatusEvent.
     */
    StoryPlayView storyPlayView;
    /**
     * 当前页面的tab,默认为首页
     */
    private MenuType currentTab;
    /**
     * 当前显示的Fragment,应用初始化时默认为首页
     */
    private BaseFragment currentFragment;
    /**
     * 退出程序是否需要提示
     */
    private boolean exitPending;
    /**
     * Only assigned on Android 5.0 and above, so it stays null on older versions.
     */
    Window window;
    /**
     * Created in onCreate; refreshCurrentFragment reads its audit status without a null check when
     * MineFragment is current.
     */
    private SplashPresenter sessionPresenter;
    /**
     * Both cached fragments are set only in refreshCurrentFragment; showStatus and onPause rely on
     * homeFragment having been cached there.
     */
    private MineFragment mineFragment;
    private HomeFragment homeFragment;
    /**
     * 年级列表数据
     */
    private SelectCityPresenter versionPresenter;
    /**
     * Built once on the first update callback and re-shown afterwards; while it shows,
     * dismissDialog does not open the advert popup.
     */
    private Dialog updateDialog;
    /**
     * The previous advert dialog is dismissed before a new one is assigned, so they do not stack.
     */
    private Dialog adDialog;
    /**
     * Static and reassigned in each onCreate; popBackStackTo returns early while it is still null.
     */
    private static FragmentManager fragmentManager;
    /**
     * Full path of the downloaded APK, kept so onActivityResult and onRequestPermissionsResult can
     * install after the user returns.
     */
    private String pendingApkPath;
    /**
     * Created on the first progress callback; while it is showing, version checks and new
     * downloads are skipped.
     */
    DialogManager.InfoDialog downloadDialog;

    /**
     * All three must be held together, as checked by EasyPermissions.hasPermissions, before the
     * emotion parser starts or any update download begins.
     */
    private String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Download URL from the last accepted update dialog, so a later permission grant can start the
     * download.
     */
    String pendingUpdatePath = null;

    //判断当前fragment是否是主页fragment
    private boolean isMainTab(String fragmentTag) {
        // Null or empty tags, such as unnamed back stack entries, count as not a main tab.
        if (fragmentTag == null || fragmentTag.length() == 0) return false;
        // Matches the exact simple class name, so a subclass of a tab fragment would not count as
        // a tab.
        for (String name : tabFragmentNames) {
            if (fragmentTag.equals(name)) return true;
        }

        return false;
    }


    /**
     * 已获得存储权限时初始化表情解析
     */
    private void requestStartupPermissions(boolean isReRequest) {
        // Initialises the emotion parser only when all three permissions are already granted;
        // nothing is requested here.
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            //初始化智能表情解析框架
            EmotionalManager.getInstance(TrainApplication.getAppContext());
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //设置tab选择监听
        tabBar.setTabSelectedListener(this);
        //选择默认的首页
        onTabSelected(MenuType.Home);
        // Watches window insets to record in ToggleState whether the bottom inset matches the
        // navigation bar height.
        setupNavigationInsets(this);
    }

    /**
     * 根据情况隐藏学习模块
     */
    private void hideStudyTabIf(boolean isOpenCloseSwitch) {
        // Only hides; passing false leaves the study tab as it was.
        if (isOpenCloseSwitch) {
            tabBar.hideStudy(true);
        }
    }


    /**
     * 版本检测，查询版本
     */
    private void checkVersion() {
        // Skips the host fetch while the download dialog is showing.
        if (downloadDialog == null || !downloadDialog.isShowing()) {
            if (sessionPresenter != null)
                sessionPresenter.fetchHost();
        }
    }

    /**
     * 刷新焦点fragment的数据和请求状态
     */
    private void refreshCurrentFragment() {
        // Also caches the fragment in homeFragment or mineFragment so later calls can reach it
        // after the tab changes.
        if (currentFragment instanceof HomeFragment) {
            // 刷新首页
            homeFragment = (HomeFragment) currentFragment;
            homeFragment.resumeLiveVideo();
        } else if (currentFragment instanceof MineFragment) {
            mineFragment = (MineFragment) currentFragment;
            // Audit status 1 hides the buy entrance; any other value shows it.
            mineFragment.setBuyEntranceHidden(sessionPresenter.getAuditStatus() == 1);
        } else {
            // Any other fragment, including pushed pages, pauses the home live video.
            if (homeFragment != null)
                homeFragment.pauseLiveVideo();
        }
    }


    /**
     * 检测文件读取权限
     */
    private void initStoragePermission() {
        // From Android 6.0 permissions are granted at runtime, so the parser waits for them; older
        // versions grant at install time and initialise directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStartupPermissions(true);
        } else
            //初始化智能表情解析框架
            EmotionalManager.getInstance(TrainApplication.getAppContext());
    }


    /**
     * 延迟重启应用
     */
    private void restartApp() {
        // Runs 2000 ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage(getApplication().getPackageName());
                if (intent != null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Starts a fresh launch of the app, then kills this process so the next start
                // begins in a new process.
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());// 利用系统API来关闭应用
            }
        }, 2000);
    }

    /**
     * 安装APK
     *
     * @param packagePath 安装包的路径
     */
    public void installApk(String packagePath) {
        // From Android 7.0 file URIs cannot be passed to other apps, so the APK is exposed through
        // the packageName + ".fileprovider" authority with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(packagePath);
            if (!apkFile.exists()) {
                //文件不存在
                apkFile.mkdir();
            }

            MyLogger.e("FileProvider", apkFile.getAbsolutePath());
            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(packagePath);
            // Below Android 7.0 the installer opens only for an existing, non-empty regular file;
            // otherwise nothing happens.
            if (apkFile.length() > 0 && apkFile.exists() && apkFile.isFile()) {
                intent.setDataAndType(Uri.parse("file://" + packagePath), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * 确保文件夹可用
     *
     * @param dirPath 文件夹路径
     */
    boolean ensureDirectory(String dirPath) {
        // Returns true when the path already exists or mkdirs creates it with its parents, false
        // only if creation fails; an existing plain file at that path also returns true.
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            if (dirFile.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dismissDialog() {
        // Shows the advert popup only when the preference asks for it and no update dialog is on
        // screen, so the two do not overlap.
        if (CommonPrefs.getInstance(this).isNeedShowAdvertisePop()) {
            if (updateDialog == null || !updateDialog.isShowing())
                showCommend();
        }
    }

    @Override
    public void showStatus(boolean isStudy) {
        // Study mode shows the study tab; otherwise home switches to story mode and the tab is
        // hidden. homeFragment must already be cached.
        if (isStudy) {
            homeFragment.setStoryMode(false);
            tabBar.hideStudy(false);
        } else {
            homeFragment.setStoryMode(true);
            tabBar.hideStudy(true);
        }
    }

    @Override
    protected void getAdvertiseDialog() {
        // Keeps the base behaviour, then requests home data, which fetches the advert at most once
        // until ToggleState is reset.
        super.getAdvertiseDialog();
        fetchHomeData();
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab returns to Home instead of leaving; tabBar.reset then resets the
        // bar.
        if (currentTab != MenuType.Home) {
            switchTab(MenuType.Home);
            tabBar.reset();
        } else {
            // A second press within 2000 ms clears ToggleState and finishes; the first press shows
            // a toast and sets exitPending, which the posted task clears after the delay.
            if (exitPending) {
                ToggleState.getInstance().resetAll();
                finish();
            } else {
                ToastManager.getInstance().showToast(this, getResources().getString(R.string.mainactivity_press_again_to_quite));
                TrainApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
                exitPending = true;
            }
        }
    }

    /**
     * 创建出的处理入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        contentLayout = findViewById(R.id.contentFL);
        tabBar = findViewById(R.id.tabBar);
        storyPlayView = findViewById(R.id.storyPlayView);

        // Must be set before initView selects the first tab, since showFragment uses it.
        fragmentManager = getSupportFragmentManager();

        // Paired with the unregister in onDestroy so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);

        // Both presenters take this activity as their view.
        sessionPresenter = new SplashPresenter(this);
        versionPresenter = new SelectCityPresenter(this, this);
        //读取文件权限
        initStoragePermission();
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window = getWindow();
            //5.0以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the window draw the status bar background, which setStatusBarColor needs to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        //界面初始化
        initView();

        // Marks first launch done once the main screen is built.
        CommonPrefs.getInstance(MainActivity.this).setFirstLaunch(false);
        sessionPresenter.checkAppUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventBus接受消息后的处理
     */
    @Subscribe
    public void onEvent(TurnFragmentEvent event) {
        if (event == null) return;
        // Switches the content and also moves the bar's highlight, since the switch did not start
        // from a tap on the bar.
        selectTab(event.getType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops home live video whenever the activity leaves the foreground; onResume resumes it
        // only if Home is current.
        if (homeFragment != null)
            homeFragment.pauseLiveVideo();
    }

    /** Back from the settings page that lets this app install apps: installs once it is allowed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == installRequestCode) {
            // canRequestPackageInstalls exists from Android 8.0; this request code is only started
            // from the 8.0 branch in onSuccess.
            if (!TextUtils.isEmpty(pendingApkPath) && getPackageManager().canRequestPackageInstalls()) {
                installApk(pendingApkPath);
            } else {
                ToastManager.getInstance().showToast(this, "无法安装应用程序");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The first grant result decides whether the pending APK is installed.
        if (requestCode == installRequestCode) {
            if (!TextUtils.isEmpty(pendingApkPath) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(pendingApkPath);
            } else {
                ToastManager.getInstance().showToast(this, "无法安装应用程序");
            }
        } else if (requestCode == phoneStateRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Even with phone state granted, HTTP is reset and the download resumed only when
                // all three storage permissions are held.
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    hideSettingStoragePermission();

                    //重新初始化HTTP
                    HttpInitializer.init(getApplication(), AppUtils.getRequestHeader(), EnvConfig.USE_LOG_FLAG);

                    // Resumes a download the user accepted before the permissions were granted.
                    if (pendingUpdatePath != null && !pendingUpdatePath.equals("")) {
                        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                            if (downloadDialog == null || !downloadDialog.isShowing())
                                downloadApk(this, pendingUpdatePath, FilePathManager.getUpdatePath(), "app.apk");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume runs.
        isMainPage = true;
        super.onResume();
        // Each resume re-fetches host settings and refreshes the visible fragment.
        checkVersion();
        refreshCurrentFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 切换至对应的Fragment
     * params type
     */
    @Override
    public void onTabSelected(MenuType type) {
        // Selecting the current tab again is ignored, except Home, which is shown again each time.
        if (currentTab == type && currentTab != MenuType.Home) {
            return;
        }
        switch (type) {
            case Home:
                //分析
                JSONObject jsonHome = new JSONObject();
                // Putting a string value under a fixed key does not throw JSONException, so the
                // empty catch does not fire here.
                try {
                    jsonHome.put("tab_name", "");
                } catch (Exception e) {
                }
                AnalyticsLogger.logJsonWithTag("viewTab", jsonHome);
                UmengEventTracker.getInstance().trackEvent("viewTab", "");

                // Tab fragments are first looked up by tag; passing true keeps the back stack when
                // a new one must be added.
                showFragment(HomeFragment.class, true);
                break;

            case Study:
                //分析
                JSONObject jsonStudyCenter = new JSONObject();
                try {
                    jsonStudyCenter.put("tab_name", "");
                } catch (Exception e) {
                }
                AnalyticsLogger.logJsonWithTag("viewTab", jsonStudyCenter);
                UmengEventTracker.getInstance().trackEvent("viewTab", "");

                showFragment(StudyFragment.class, true);
                break;

            case Me:
                //分析
                JSONObject jsonMe = new JSONObject();
                try {
                    jsonMe.put("tab_name", "");
                } catch (Exception e) {
                }
                AnalyticsLogger.logJsonWithTag("viewTab", jsonMe);
                UmengEventTracker.getInstance().trackEvent("viewTab", "");

                showFragment(MineFragment.class, true);
                break;
        }
        // Stored after the switch so the guard above compares against the last shown tab.
        currentTab = type;
    }

    @Subscribe
    public void onEvent(MusicInfoEvent event) {
        if (event != null) {
            // Stores the new track and makes the mini player visible.
            storyPlayView.setData(event.value);
            storyPlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoUpdate() {
        // No update found: the advert popup shows if the preference allows it.
        if (CommonPrefs.getInstance(MainActivity.this).isNeedShowAdvertisePop()) {
            showCommend();
        }
    }

    /**
     * 切换fragment显示
     */
    public void showFragment(Class<? extends BaseFragment> fragmentClass, boolean isHide) {
        // Passes no arguments bundle.
        showFragment(fragmentClass, null, isHide);
    }

    public void fetchHomeData() {
        //首页广告是否已经请求过
        boolean isLoaded = ToggleState.getInstance().isAdvertiseLoaded();
        if (!isLoaded) {
            long cityId = CommonPrefs.getInstance(MainActivity.this).getCityId();
            String gradeName = GradeNameHelper.getGradeName2();
            if (!TextUtils.isEmpty(gradeName)) {
                // Marked loaded before the request, so this method does not send the request
                // again.
                ToggleState.getInstance().setAdvertiseLoaded(true);
                sessionPresenter.fetchAdvertise(cityId, gradeName);
            } else {
                // 年级为空时先加载年级列表
                if (cityId > 0) {
                    // With no grade stored and a positive city id, grades load first and
                    // showGrades then fetches the advert; a city id of 0 or less does nothing.
                    versionPresenter.loadGrades(cityId);
                }
            }
        }
    }

    /**
     * 显示fragment
     */
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle, boolean isHide) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment newFragment = null;
        boolean show = false;

        // Count taken before any pops and reused for popping and hiding below.
        int fragmentNums = fragmentManager.getBackStackEntryCount();

        //如果是底部三个固定的tab，那么就显示初始的fragment
        if (isMainTab(fragmentClass.getSimpleName())) {
            // Pops pushed pages down to the nearest main tab entry; popBackStack only queues the
            // pops, ahead of the transaction committed below, so they run first.
            popBackStackTo(fragmentNums);
            //获得对应的fragment实体
            newFragment = (BaseFragment) fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());
            //如果当前的fragment不为空，则显示它
            if (null != newFragment) {
                // Hides every back stack fragment before showing the chosen one, so only one tab
                // is visible.
                hideFragments(fragmentManager, transaction, fragmentNums);
                transaction.show(newFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                // commitAllowingStateLoss lets this run after onSaveInstanceState without
                // throwing, but the change can be lost if state is restored.
                transaction.commitAllowingStateLoss();
                show = true;
            }

            // Null when the tab has not been added yet; the block below then creates it.
            currentFragment = newFragment;
        }

        // Runs for non-tab pages and for tabs not yet in the manager.
        if (!isMainTab(fragmentClass.getSimpleName()) || !show) {
            newFragment = null;
            try {
                // Created by reflection, so each fragment class needs a public no-argument
                // constructor.
                newFragment = fragmentClass.newInstance();
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
            // 上个页面的bundle会延续到下个Fragment中去
            if (null != bundle) {
                newFragment.setArguments(bundle);
            }

            // With isHide false, pushed pages are popped first, so the new page replaces them
            // instead of stacking on top.
            if (!isHide) {
                popBackStackTo(fragmentNums);
            }
            // Tag and back stack name are both the simple class name, which isMainTab,
            // popBackStackTo and hideFragments rely on.
            transaction.add(R.id.contentFL, newFragment, fragmentClass.getSimpleName());
            transaction.addToBackStack(fragmentClass.getSimpleName());
            transaction.commitAllowingStateLoss();

            currentFragment = newFragment;
        }
        //刷新当前的fragment
        refreshCurrentFragment();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Besides what onRequestPermissionsResult does, this path also starts the emotion parser.
        if (requestCode == phoneStateRequestCode) {
            hideSettingStoragePermission();

            EmotionalManager.getInstance(TrainApplication.getAppContext());
            //重新初始化HTTP
            HttpInitializer.init(getApplication(), AppUtils.getRequestHeader(), EnvConfig.USE_LOG_FLAG);

            if (pendingUpdatePath != null && !pendingUpdatePath.equals("")) {
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    if (downloadDialog == null || !downloadDialog.isShowing())
                        downloadApk(this, pendingUpdatePath, FilePathManager.getUpdatePath(), "app.apk");
                }
            }
        }
    }

    @Subscribe
    public void onEvent(VersionFetchEvent event) {
        // Same guard as checkVersion: no host fetch while the download dialog shows.
        if (event != null) {
            if (downloadDialog == null || !downloadDialog.isShowing()) {
                if (sessionPresenter != null)
                    sessionPresenter.fetchHost();
            }
        }
    }

    @Subscribe
    public void onEvent(MusicStatusEvent event) {
        if (event != null) {
            // toPlay and toPause set the play state, close hides the bar, and any other result is
            // ignored.
            if ("toPlay".equals(event.result)) {
                storyPlayView.updatePlayState(true);
            } else if ("toPause".equals(event.result)) {
                storyPlayView.updatePlayState(false);
            } else if ("close".equals(event.result)) {
                storyPlayView.setVisibility(View.GONE);
            }
        }
    }

    private void popBackStackTo(int fragmentTop) {
        if (fragmentManager == null) {
            return;
        }

        // Walks from the top entry down, popping once per step until a main tab entry is reached;
        // with stack [Home, Study, A, B] and top 4 it pops at i=3 and i=2, then stops at Study.
        // Queued pops keep the indices valid during the loop.
        for (int i = fragmentTop - 1; i >= 0; --i) {
            //遇到主页的fragment就停止，否则退出栈顶的fragment
            if (isMainTab(fragmentManager.getBackStackEntryAt(i).getName())) {
                break;
            }
            try {
                fragmentManager.popBackStack();
            } catch (Exception e) {

            }
        }
    }

    private void hideFragments(FragmentManager fm, FragmentTransaction transaction, int fragmentTop) {
        // Every added fragment, tabs included, is on the back stack, so this hides each still
        // visible fragment; entries with no name are skipped.
        for (int i = 0; i < fragmentTop; ++i) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (TextUtils.isEmpty(name)) continue;
            BaseFragment bf = (BaseFragment) fm.findFragmentByTag(name);
            if (bf != null && !bf.isHidden()) {
                transaction.hide(bf);
            }
        }
    }

    public void switchTab(MenuType type) {
        // Unlike onTabSelected, this also ignores a repeat of Home.
        if (currentTab == type) {
            return;
        }
        onTabSelected(type);
    }

    public void selectTab(MenuType type) {
        // For switches not started from the bar, so the bar's highlight follows.
        onTabSelected(type);
        tabBar.selectedTab(type, false);
    }

    @Override
    public void showGrades(List<GradesBean.ValueBean> params) {
        //保存默认年级后请求广告
        boolean hasDefault = false;
        List<String> gradeNames = new ArrayList<>();
        // Collects names only up to the first default grade, which is stored at once.
        for (GradesBean.ValueBean grade : params) {
            gradeNames.add(grade.getGradeName());
            if (grade.isDefaultFlag()) {
                GradeNameHelper.setGradeName(grade.getGradeName());
                hasDefault = true;
                break;
            }
        }
        // Without a default, an empty name wins if present, else the last grade; for [A, B, C]
        // with no default, C is stored.
        if (!hasDefault) {
            // 没有默认年级时,优先使用空年级,否则取最后一个
            if (gradeNames.contains("")) {
                GradeNameHelper.setGradeName("");
            } else {
                GradeNameHelper.setGradeName(gradeNames.get(gradeNames.size() - 1));
            }
        }
        long cityId = CommonPrefs.getInstance(MainActivity.this).getCityId();
        String gradeName = GradeNameHelper.getGradeName2();
        // Fetches the advert with the stored city and the chosen grade.
        sessionPresenter.fetchAdvertise(cityId, gradeName);
    }

    @Override
    public void showCities(CityListBean cityListBean) {
    }

    @Override
    public void showLocateState(boolean isLocateChanged) {
    }

    @Override
    public void showAdvertise(final HomeAdvertiseBean bean, final long cityId, final String gradeName) {
        // Only a non-empty picture opens a popup.
        if (!TextUtils.isEmpty(bean.value.pic)) {
            if (null != adDialog) {
                adDialog.dismiss();
            }
            adDialog = DialogUtils.showHomeAd(this, bean, new FreePayView() {

                @Override
                public void onStart() {

                }

                @Override
                public void onLoaded(long result) {
                    // Once the advert image loads, its ad id is reported with the city and grade
                    // captured for this advert.
                    sessionPresenter.checkStatus(cityId, gradeName, bean.value.adId);
                }
            });
        }
    }

    /**
     * 应用更新
     */
    @Override
    public void showAppUpdate(final AppUpdateResult.AppUpdateBean bean) {
        // The dialog and its listener are built once from this bean; later calls only re-show it,
        // keeping the first update's log and path.
        if (null == updateDialog) {
            updateDialog = DialogUtils.appUpdateDialog(this, bean.updateLog, true, new CustomDialog.OnCustomDialogClickListener() {
                @Override
                public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                    // LEFT accepts: the URL is saved for a later permission grant and the download
                    // starts now if permissions are held; any other click shows the advert popup
                    // if allowed.
                    if (clickType == CustomDialog.CustomDialogClickType.LEFT) {
                        pendingUpdatePath = bean.path;
                        if (EasyPermissions.hasPermissions(MainActivity.this, storagePermissions)) {
                            if (downloadDialog == null || !downloadDialog.isShowing())
                                downloadApk(MainActivity.this, bean.path, FilePathManager.getUpdatePath(), "app.apk");
                        }

                        updateDialog.dismiss();
                    } else {
                        // 升级对话框取消,弹出广告页
                        if (CommonPrefs.getInstance(MainActivity.this).isNeedShowAdvertisePop()) {
                            showCommend();
                        }
                    }
                }
            });
        } else {
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    /**
     * 强制更新
     */
    @Override
    public void showForcedUpdate(final AppUpdateResult.AppUpdateBean bean) {
        if (null == updateDialog) {
            // Built like the optional dialog but with false, and any button click starts the
            // update.
            updateDialog = DialogUtils.appUpdateDialog(this, bean.updateLog, false, new CustomDialog.OnCustomDialogClickListener() {
                @Override
                public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                    pendingUpdatePath = bean.path;
                    if (EasyPermissions.hasPermissions(MainActivity.this, storagePermissions)) {
                        if (downloadDialog == null || !downloadDialog.isShowing())
                            downloadApk(MainActivity.this, bean.path, FilePathManager.getUpdatePath(), "app.apk");
                    }
                    updateDialog.dismiss();
                }
            });
        } else {
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    /**
     * 保存服务端下发的环境配置
     */
    @Override
    public void showHost(HostResult hostResult) {
        // Compares the four stored values with the server's; any difference rewrites all four.
        String onlineENVIRONMENTHOST = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOST", "");
        String onlineENVIRONMENTHOSTH5 = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOSTH5", "");
        String agoraAppId = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "agoraAppId", "");
        String rongkey = (String) SharedPrefsUtil.getValue(TrainApplication.getAppContext(), "rongkey", "");

        boolean isChange = false;
        // A null field from the server is not equal to the stored string, so it counts as a
        // change.
        if (!onlineENVIRONMENTHOST.equals(hostResult.apiHost))
            isChange = true;
        if (!onlineENVIRONMENTHOSTH5.equals(hostResult.h5Host))
            isChange = true;
        if (!agoraAppId.equals(hostResult.agoraAppId))
            isChange = true;
        if (!rongkey.equals(hostResult.rongkey))
            isChange = true;

        if (isChange) {
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOST", (Object) hostResult.apiHost);
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "onlineENVIRONMENTHOSTH5", (Object) hostResult.h5Host);
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "agoraAppId", (Object) hostResult.agoraAppId);
            SharedPrefsUtil.putValue(TrainApplication.getAppContext(), "rongkey", (Object) hostResult.rongkey);

            // Only asks for a restart when the server sets restartApp; otherwise the values are
            // just stored.
            if (hostResult.restartApp) {
                //要重启,直接重新启动APP
                DialogUtils.dialogMessage(this, "检测到网络异常，建议重新启动APP", "", false, new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                        restartApp();
                    }
                });
            }
        }

    }


    /**
     * 下载Apk文件
     *
     * @param context  上下文
     * @param url      下载地址
     * @param savePath 保存路径
     * @param fileName 文件名称
     */
    public void downloadApk(final Context context, final String url, final String savePath, final String fileName) {
        // Downloads url into savePath under fileName; the callers here pass the update folder and
        // app.apk.
        SignedMultiRequest andSignRequest = new SignedMultiRequest(url, savePath, fileName);
        andSignRequest
                .with(MainActivity.this)
                .execute(new AuthResponseCallback() {
                    @Override
                    public void onProgress(e_2 progress) {
                        // The first progress callback creates the dialog and later ones update its
                        // text; the value is multiplied by 100 and truncated, so 0.456 shows 45%.
                        if (downloadDialog == null) {
                            downloadDialog = DialogManager.getInstance(MainActivity.this).showDownloadDialog(true, (int) (progress.f * 100.0F) + "%");
                        } else {
                            downloadDialog.updateInfo(true, (int) (progress.f * 100.0F) + "%");
                        }
                    }


                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        //下载完成，安装apk

                        if (ensureDirectory(FilePathManager.getUpdatePath())) {
                            // Plain concatenation, so getUpdatePath must end with a path separator
                            // for this to match the saved file.
                            pendingApkPath = FilePathManager.getUpdatePath() + fileName;

                            // From Android 8.0 installing needs the per-app unknown-sources
                            // permission; without it the settings page opens and onActivityResult
                            // installs on return.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                                if (!hasInstallPermission) {
                                    //请求安装未知应用来源的权限
                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                            Uri.parse("package:" + getPackageName())), installRequestCode);
                                } else {
                                    installApk(pendingApkPath);
                                }
                            } else {
                                installApk(pendingApkPath);
                            }
                        }
                        // Closed after the installer or settings page has been started.
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Object data) {
                        ToastManager.getInstance().showToast(context, "");
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        // On failure the progress dialog closes and this activity finishes.
                        finish();
                    }
                });
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        // A phone state denial opens the prompt pointing to settings; other denials are ignored.
        if (i == phoneStateRequestCode) {
            showSettingStoragePermission(true, this, getResources().getString(R.string.first_open_read_phone_state_permission));

        }
    }


    /**
     * Takes any activity, so it can be called from outside this class.
     */
    public static void setupNavigationInsets(Activity activity) {
        if (activity == null) {
            return;
        }
        // Measured once here and compared on each insets pass.
        final int navigationHeight = DisplayUtils.getNavigationHeight(activity);
        // setOnApplyWindowInsetsListener exists from API 20 (KITKAT_WATCH).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            final View decorView = activity.getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    if (insets != null) {
                        int bottom = insets.getSystemWindowInsetBottom();//底部虚拟按键高度

                        // A bottom inset equal to the navigation height is read as an on-screen
                        // bar; a bottom inset of 0 with a nonzero bar height stores false.
                        boolean flag = bottom == navigationHeight;//返回值为真，说明是虚拟导航栏
                        ToggleState.getInstance().setNavigationBarShown(flag);
                    }
                    // Passes the insets to the view's default handling, which a custom listener
                    // otherwise replaces.
                    return decorView.onApplyWindowInsets(insets);
                }
            });
        }
    }

}
