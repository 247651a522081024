/*
 * Drives the app end to end through the Device helper from AppTest. Each test starts the app with
 * or without a deep-link Uri, taps views named by id or by shown text, and then asserts on the top
 * activity, toasts, dialogs, the clipboard and shared preferences. Server state is set through
 * Device.server() before the taps that fetch it. Robolectric shadows grant permissions, remove the
 * network and install packages. Most tests tap "agreed" and wait 2500 ms so the start sequence
 * reaches the home tab; LaterStart swaps in an application that skips that agreement.
 */
package com.garsalix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garsalix.MainActivity;
import com.garsalix.TrainApplication;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.better.view.ClassDetailActivity;
import com.garsalix.better.view.OnlineClassDetailActivity;
import com.garsalix.common.util.ClipBoardUtil;
import com.garsalix.common.util.FilePathManager;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.view.web.CustomWebViewActivity;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.main.view.SelectCityActivity;
import com.garsalix.my.view.NotificationMessageActivity;
import com.garsalix.selectclass.view.SelectClassActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.story.view.StoryDetailActivity;
import com.garsalix.threescreen.widget.RecordedPlayView;
import com.garsalix.user.view.UserLoginActivity;
import com.lexuecloud.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home area from the app's start: deep links, host config and update, advert, share password, receivers, city and grade, home page, stories, web pages, share. */
public class HomeTest extends AppTest {
    /**
     * The Robolectric application of the running test; permission grants, system services and
     * broadcasts all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deepLinkOpensItsScreenOrLoginFirst() {
        // The link is handed to the start itself, so once the agreement is tapped the class screen
        // opens with no tap on the home page.
        device.start(Uri.parse("lexuepeiyou://onlineClassDetail?classId=1004"));
        device.tap("agreed");
        assertTrue(device.top() instanceof OnlineClassDetailActivity);
        device.find("三年级数学在线直播班");

        // No one is logged in during this test, so the login-gated host shows the login screen
        // instead of the message list.
        device.start(Uri.parse("lexuepeiyou://messageList"));
        assertTrue("login-gated host asks for login", device.top() instanceof UserLoginActivity);
    }

    @Test
    public void picksLocatedCityAndGradeThenSeesClasses() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("placeTV");
        assertTrue(device.top() instanceof SelectCityActivity);
        device.find("苏州");

        // the user allows location and it is switched on; the location stand-in reports 南京市
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Location mode is switched on in secure settings, on top of the permissions granted
        // above, so the app sees location as enabled.
        Settings.Secure.putInt(device.top().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // reLocation asks for the current city again; the first doneTV confirms the city and the
        // second confirms 五年级.
        device.tap("reLocation");
        device.tap("doneTV");
        device.tap("五年级");
        device.tap("doneTV");
        assertTrue(device.top() instanceof MainActivity);
        // The title bar shows the city without its 市 suffix.
        assertEquals("南京", String.valueOf(((TextView) device.find("placeTV")).getText()));
        device.find("五年级英语阅读班");
    }

    @Test
    public void doneTakesDefaultGrade() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("placeTV");
        device.tap("南京");
        // the grade list opens with the default grade selected
        device.tap("doneTV");
        // No grade was tapped, yet this second doneTV still returns to MainActivity.
        device.tap("doneTV");
        assertTrue(device.top() instanceof MainActivity);
    }

    /** The city page says so when its list can't be had. */
    @Test
    public void cityPageTellsWhenTheServerIsUnreachable() throws Exception {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        // The server is made unreachable only after the start finishes, so the failing request is
        // the city list fetch triggered by placeTV.
        serverUnreachable();
        device.tap("placeTV");
        assertEquals("网络异常，请稍后再试", device.toast());
    }

    /** Offline, the home page's retry waits a second; leaving the app in that second ends it quietly. */
    @Test
    public void leavingWhileTheOfflineRetryWaitsIsQuiet() throws Exception {
        device.start(null);
        // the phone has no network
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        serverUnreachable();
        device.tap("agreed");
        device.waitFor(2500);
        // Tapping the offline notice schedules the retry; the two backs then close every activity.
        device.tap("网络不可用");
        // the retry waits a second; the user leaves the app before it runs
        device.back();
        device.back();
        assertTrue(device.top() == null);
        // Waiting past the one-second retry lets it fire after the screens are gone; the test
        // passes only if nothing throws.
        device.waitFor(1500);
    }

    @Test
    public void storesHostConfigAndDownloadsNewVersion() {
        device.start(null);
        // Published before the agreement, so the version check made during the start already sees
        // 5.1.0 and shows its notes.
        Device.server().publishVersion("5.1.0", 1, "修复了已知问题");
        device.tap("agreed");
        device.waitFor(2500);
        // The host config fetched during the start is read back from shared preferences under
        // agoraAppId.
        assertEquals("agora-app-id", SharedPrefsUtil.getValue(app, "agoraAppId", ""));
        device.find("修复了已知问题");

        // the user has allowed storage and installing from this app
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // With install permission already granted, 立即更新 downloads app.apk to the update path, and
        // the next started activity is the installer intent, matched by MIME type.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        device.tap("立即更新");
        device.waitFor(500);
        assertTrue(new File(FilePathManager.getUpdatePath(), "app.apk").exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateBelowMiniVersionIsForcedAndInstallsOnceAllowed() {
        device.start(null);
        Device.server().publishVersion("5.1.0", 2, "修复了已知问题");
        // With a minimum version published, the update dialog is expected without imageClose, so
        // the user cannot dismiss it.
        Device.server().publishMiniVersion("5.0.5");
        device.tap("agreed");
        device.waitFor(2500);
        assertFalse("forced: no close button", device.screen().contains("imageClose"));

        // storage is allowed, installing from this app not yet: its settings page opens
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        device.tap("立即更新");
        device.waitFor(500);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Without install permission, the app opens the system unknown-sources page for its own
        // package instead of the installer.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.lexuecloud", settings.getDataString());
        // Allowing the permission and coming back is enough: the installer intent follows without
        // another tap on 立即更新.
        device.allow("REQUEST_INSTALL_PACKAGES");
        device.back();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void homeAdvertShowsOnNextStartAndOpensItsLink() {
        startAndPickCity();
        // The advert dialog is expected only on a later start, so the app is left and launched
        // again.
        restart();
        assertTrue(device.dialog() != null);
        device.tap("ad");
        assertTrue(device.top() instanceof SelectClassActivity);
    }

    @Test
    public void copiedSharePasswordOpensTheClass() {
        startAndPickCity();
        // copied in another app, then the app is opened
        ClipBoardUtil.copy("【三年级数学在线直播班】¥LIVE3¥#复制這段文字打开App查看");
        // The relaunch lets the app read the clipboard filled while it was away; the share
        // password found there opens a dialog quoting the copied text.
        restart();
        device.find("【三年级数学在线直播班】¥LIVE3¥#复制這段文字打开App查看");
        device.tap("立即查看");
        assertTrue(device.top() instanceof OnlineClassDetailActivity);
        // Using the password empties the clipboard.
        assertEquals("", ClipBoardUtil.paste());
    }

    @Test
    public void homePageContentOpensItsScreens() {
        startAndPickCity();
        device.tap("三年级数学思维培优班");
        device.waitFor(500);
        assertTrue("face-to-face class", device.top() instanceof ClassDetailActivity);
        device.back();
        device.tap("三年级数学在线直播班");
        device.waitFor(500);
        assertTrue("online class", device.top() instanceof OnlineClassDetailActivity);
        device.back();
        device.tap("英语");
        assertTrue("quick entry", device.top() instanceof SelectClassActivity);
        device.back();
        // The banner is found by id, but its pages sit inside its first child, so the first page
        // is clicked directly and the looper is settled before the check.
        ViewGroup pager = (ViewGroup) ((ViewGroup) device.find("homeBanner")).getChildAt(0);
        pager.getChildAt(0).performClick();
        device.settle();
        assertTrue("banner", device.top() instanceof SelectClassActivity);
        device.back();
        // After iv_stop and a 500 ms wait, the promo video plays; tapping video_view then opens
        // its online class.
        device.tap("iv_stop");
        device.waitFor(500);
        device.tap("video_view");
        assertTrue("the playing promo video", device.top() instanceof OnlineClassDetailActivity);
        device.back();

        // While logged out the unread dot is hidden and messageIV asks for a login; after logging
        // in the dot shows, and the second tap opens the message list.
        assertEquals(View.GONE, device.top().findViewById(R.id.isNewMessageIV).getVisibility());
        device.tap("messageIV");
        logIn();
        assertEquals("unread messages", View.VISIBLE, device.top().findViewById(R.id.isNewMessageIV).getVisibility());
        device.tap("messageIV");
        assertTrue(device.top() instanceof NotificationMessageActivity);
    }

    @Test
    public void storyModeListsStoriesAndPlaysOne() {
        device.start(null);
        // An audit status of 1, set before the start, hides the study tab and replaces the home
        // class list with stories.
        Device.server().setAuditStatus(1);
        device.tap("agreed");
        device.waitFor(2500);
        assertEquals("study tab hidden", View.GONE, device.top().findViewById(R.id.view_shared_tabbar_study).getVisibility());
        device.tap("view_shared_tabbar_me");
        device.tap("login_button");
        logIn();
        device.tap("view_shared_tabbar_home");
        device.find("睡前故事");
        assertFalse("no class list in story mode", device.screen().contains("五年级英语阅读班"));
        device.tap("imgCover");
        device.waitFor(500);
        assertTrue(device.top() instanceof StoryDetailActivity);
        device.find("一匹小马学会了自己尝试。");
        device.tap("btn_story_play");
        // Leaving the detail page does not stop the story; the home page shows a mini player whose
        // icon flips between pause and play.
        device.back();
        assertEquals("mini player", View.VISIBLE, device.top().findViewById(R.id.storyPlayView).getVisibility());
        assertTrue("playing: the pause icon", device.screen().contains("[imgPlay] [img btn_pause_tag]"));
        device.tap("imgPlay");
        assertTrue("paused: the play icon", device.screen().contains("[imgPlay] [img btn_play_tag]"));
    }

    @Test
    public void webPageHooksReachTheApp() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("aboutTV");
        assertTrue(device.top() instanceof CustomWebViewActivity);
        WebView web = device.top().findViewById(R.id.custom_webview);
        page(web, "data://appData");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getAppData("));
        // The share JSON is URL-encoded once into shareData; picking 复制链接 copies its shareUrl.
        page(web, "showshareview?shareData=" + Uri.encode("{\"title\":\"关于我们\",\"description\":\"学校介绍\",\"shareUrl\":\""
                + Device.server().h5Url() + "about\",\"imageUrl\":\"" + Device.server().baseUrl() + "img/about\"}"));
        device.waitFor(500);
        pick("复制链接");
        assertEquals(Device.server().h5Url() + "about", ClipBoardUtil.paste());
        page(web, "lexuepeiyou://onlineClassDetail?classId=1004");
        assertTrue(device.top() instanceof OnlineClassDetailActivity);
        device.back();
        // The close action finishes the web screen and returns to MainActivity.
        page(web, "webaction?action=close");
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void sharesClassByWechatLinkAndPassword() {
        device.start(Uri.parse("lexuepeiyou://classDetail?classId=1001"));
        device.tap("agreed");
        device.waitFor(500);
        // WeChat is installed on this phone
        PackageInfo wechat = new PackageInfo();
        // Installing a package named com.tencent.mm makes WeChat look installed, so 微信 is offered
        // among the share targets.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);

        device.tap("headbar_right_btn_container");
        pick("微信");
        assertEquals("the share service answers, nothing is sent from here", "取消分享", device.toast());
        device.tap("headbar_right_btn_container");
        pick("复制链接");
        assertEquals(Device.server().h5Url() + "class/1001", ClipBoardUtil.paste());
        device.tap("headbar_right_btn_container");
        // 口令 builds the class's password text in the same form the clipboard test copies for the
        // online class.
        pick("口令");
        device.find("【三年级数学思维培优班】¥MATH3¥#复制這段文字打开App查看");
    }

    @Test
    @Config(application = HomeTest.LaterStart.class)
    public void unpluggedHeadsetPausesThePlayer() {
        device.start(null);
        // No agreement tap is needed here because LaterStart already marked the first start as
        // done.
        device.waitFor(2500);
        device.tap("view_shared_tabbar_me");
        device.tap("login_button");
        logIn();
        EntryItem item = new EntryItem();
        item.setForward("lexuepeiyou://PurchaseClassDetail?classId=1001&studentId=20001&courseSeries=1&courseTypeCode=2");
        // The link opens the bought-class screen the same way a message or banner entry would.
        SchemeFactory.startByForward(device.top(), item);
        device.waitFor(500);
        device.tap("look_video");
        device.waitFor(1000);
        RecordedPlayView player = (RecordedPlayView) device.find("course_main_videoplayview");

        // A headset-plug broadcast with state 0 means unplugged; once settled, the player must be
        // paused.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        device.settle();
        assertFalse(player.isPlaying());
    }

    /** A page of the web view navigates to {@code url}, as a tap on its link would. */
    private void page(WebView web, String url) {
        // The URL is loaded into the view only when the web client does not take it over, just as
        // a tapped link would be.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
        // Settling runs the looper, so any screen or dialog the URL opens is in place before the
        // caller checks.
        device.settle();
    }

    /** First start: agreement, then the city 南京 and grade 三年级 picked from the home tab. */
    private void startAndPickCity() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("placeTV");
        device.tap("南京");
        // This first doneTV confirms the city and brings up the grade list; the second one
        // confirms the grade.
        device.tap("doneTV");
        device.tap("三年级");
        device.tap("doneTV");
    }

    /** Back twice on the home tab leaves the app; then it is launched again. */
    private void restart() {
        device.back();
        device.back();
        device.start(null);
        // Waiting 2500 ms lets the new start reach the home tab and show what it fetches on start.
        device.waitFor(2500);
    }

    /** A later start of the app: its agreement was accepted on an earlier run, so the application sets everything up itself. */
    public static class LaterStart extends TrainApplication {
        @Override
        public void onCreate() {
            // Written before super.onCreate, so the application's setup already reads the
            // agreement as accepted.
            SharedPrefsUtil.putValue(this, "is_first_start", false);
            super.onCreate();
        }
    }
}
