/*
 * A full-screen in-app browser around VideoEnabledWebView: onCreate reads a title and URL from the
 * launching Intent, appends client query parameters, configures the WebView and loads the page
 * behind an error view that doubles as a loading overlay. Pages talk back by navigating to custom
 * URL prefixes, which the WebViewClient intercepts to share through Umeng, save images, hand app
 * data back to JavaScript, close the screen or forward to other screens via SchemeFactory. Results
 * come back into the page through javascript: URLs such as onBackWebView and netWorkTypeChange,
 * driven by EventBus events registered in onCreate and unregistered in onDestroy. An optional
 * bottom bar turns the screen into an agree/decline prompt whose answer returns as the "isAgree"
 * result extra.
 */
package com.garsalix.common.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.bean.scheme.WebUserProfileData;
import com.garsalix.bean.share.ShareWebBean;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.base.error.DefaultErrorView;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.ImageUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.eventbus.share.ShareEvent;
import com.garsalix.eventbus.story.MusicInfoEvent;
import com.garsalix.eventbus.story.MusicStatusEvent;
import com.garsalix.main.weiget.StoryPlayView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class CustomWebViewActivity extends BaseActivity {

    /**
     * Log tag used by MyLogger in the progress callback and share results.
     */
    private static final String TAG = CustomWebViewActivity.class.getSimpleName();

    /**
     * Intent extra key for the initial header title; onReceivedTitle later replaces it with the
     * page title.
     */
    public static final String BUNDLE_CUSTOM_WEBKIT_TITLE = "BUNDLE_CUSTOM_WEBKIT_TITLE";

    /**
     * Intent extra key for the URL to load, read in onCreate and again in onNewIntent.
     */
    public static final String BUNDLE_CUSTOM_WEBKIT_URL = "BUNDLE_CUSTOM_WEBKIT_URL";

    /**
     * Boolean extra that shows the agree/decline bottom bar and makes back presses return an
     * "isAgree" result.
     */
    public static final String CUSTOM_WEBKIT_BOTTOM_BUTTON = "CUSTOM_WEBKIT_BOTTOM_BUTTON";

    /**
     * Boolean extra giving the agree value returned on back; onCreate defaults it to true when
     * absent.
     */
    public static final String CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE = "CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE";

    /**
     * Extra key declared for callers; nothing in this class reads it.
     */
    public static final String SHOW_RIGHT_BTN = "SHOW_RIGHT_BTN";

    //true 表示显示底部按钮，默认false
    private boolean isShowBottomButton = false;

    //true 表示底部按钮默认同意
    private boolean bottomButtonAgree = false;

    /**
     * Current header title; starts as the Intent title and follows page titles, and
     * reportSensorShare compares it against two fixed titles.
     */
    private String mWebkitTitle;
    private String url;
    public String bannerTitle;
    public String description;
    /**
     * Image URL to save, set by a saveimage request or an image long-press and read later by the
     * save thread, possibly after a permission prompt.
     */
    String picUrl;
    /**
     * Set by onReceivedError and cleared by onPageStarted; while true the error view stays up and
     * page titles are ignored.
     */
    private boolean isReceivedError = false;
    /**
     * Connectivity receiver registered in onCreate and unregistered in onDestroy.
     */
    private NetWorkChangeReceiver netReceiver = null;

    /**
     * File chooser request code.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Overlay that shows loading, no-network or error states over the WebView; its refresh action
     * reruns startLoading.
     */
    private DefaultErrorView errorView;

    @SuppressWarnings("deprecation")
    private VideoEnabledWebView customWebview;

    /**
     * Chrome client that handles fullscreen video, file choosers, alerts, titles, geolocation
     * prompts and progress.
     */
    private VideoEnabledWebChromeClient chromeClient;

    /**
     * Container the chrome client uses to host a fullscreen video view.
     */
    private ViewGroup fullVideoView;

    private CommonHeadBar headBar;
    /**
     * 表单
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callback for the array-based API; held until onActivityResult delivers
     * a value, then cleared.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Where the camera app is asked to write its photo; used as the chosen file when a capture
     * returns no data Intent.
     */
    private Uri imageUri;

    /**
     * Share data parsed from the page's share requests and used by the header share button and the
     * WeChat share helpers.
     */
    ShareWebBean shareBean;
    /**
     * Share data for image sharing, kept apart so an image-share request does not replace the page
     * share set in shareBean.
     */
    ShareWebBean shareBitmapBean;

    /**
     * Audio playback bar shown and updated from MusicInfoEvent and MusicStatusEvent.
     */
    StoryPlayView storyPlayView;//课程控制

    /**
     * Request code matched in onRequestPermissionsResult to resume a pending image save.
     */
    private static final int REQUEST_WRITE_STORAGE_CODE = 10000;

    /**
     * Storage permissions asked for before saving an image on Android 6.0 and later.
     */
    private String[] myPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds a javascript: URL that creates a DOM Event named prefix, attaches param as e.data and
     * dispatches it on document. For prefix "x" and param "1" it yields "javascript:{ var e =
     * document.createEvent('Event');e.data=1;e.initEvent('x',false,true);document.dispatchEvent(e);}".
     * param is pasted in as a raw JavaScript expression, so a string value must carry its own
     * quotes.
     */
    private static String createReturnUrl(String prefix, String param) {
        StringBuilder sb = new StringBuilder();
        return sb.append("javascript:{ var e = document.createEvent('Event');")
                .append("e.data=").append(param)
                .append(";e.initEvent('").append(prefix)
                .append("',false,true);document.dispatchEvent(e);}").toString();
    }

    /**
     * 返回菜单btn 事件
     **/
    private CommonHeadBar.OnHeadBarClickListener onHeadBarClickListener = new CommonHeadBar.OnHeadBarClickListener() {
        @Override
        public void onHeadBarClick(CommonHeadBar.ClickType ct) {
            // Right and Share both open the share dialog, which does nothing until a page has
            // supplied shareBean.
            switch (ct) {
                case Back: {
                    CustomWebViewActivity.this.onBackPressed();
                }
                break;
                case Right:
                case Share: {
                    showSharedView();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Enters landscape fullscreen with the header hidden when video goes fullscreen, and restores
     * portrait with the header when it leaves.
     */
    private VideoEnabledWebChromeClient.ToggledFullscreenCallback fullscreenCallback = new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void toggledFullscreen(boolean fullscreen) {
            if (fullscreen) {
                //全屏
                AppUtils.setFullscreen(CustomWebViewActivity.this);
                CustomWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                headBar.setVisibility(View.GONE);
            } else {
                AppUtils.quitFullScreen(CustomWebViewActivity.this);
                CustomWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                headBar.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Back first leaves fullscreen video, then steps back in WebView history, and only then closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        // With the bottom bar shown, every back press stores the current agree value as the
        // result, so the caller gets an answer even when the user never taps a button.
        if (isShowBottomButton) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("isAgree", bottomButtonAgree);
                setResult(RESULT_OK, intent);
            }
        }
        if (chromeClient.isVideoFullscreen()) {
            chromeClient.onHideCustomView();
        } else {
            if (null != customWebview && customWebview.canGoBack()) {
                customWebview.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHidePassword(true);

        setContentView(R.layout.activity_common_webviewactivity);

        // Registers for EventBus events so the onEvent handlers below receive share, music and
        // network events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        //注册广播
        netReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        // Opens WebView's favicon database in a private "icons" directory.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());

        headBar = findViewById(R.id.custom_webview_headbar);

        storyPlayView = findViewById(R.id.storyPlayView);

        customWebview = findViewById(R.id.custom_webview);

        fullVideoView = findViewById(R.id.custom_full_video_view);

        errorView = findViewById(R.id.custom_webview_error_view);
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                startLoading();
            }
        });

        mWebkitTitle = getIntent().getStringExtra(BUNDLE_CUSTOM_WEBKIT_TITLE);
        url = getIntent().getStringExtra(BUNDLE_CUSTOM_WEBKIT_URL);

        isShowBottomButton = getIntent().getBooleanExtra(CUSTOM_WEBKIT_BOTTOM_BUTTON, false);
        bottomButtonAgree = getIntent().getBooleanExtra(CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE, true);
        // Only web URLs get client parameters; file: pages and lexuepeiyou forward links are left
        // unchanged.
        if (!(url.startsWith("file") || url.startsWith("lexuepeiyou"))) {
            String encodeName = null;
            try {
                // The version name is URL-encoded; if encoding fails the value stays null and is
                // appended as the text "null".
                encodeName = URLEncoder.encode(AppUtils.getVersionName(CustomWebViewActivity.this), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String client = null;
            try {
                client = URLEncoder.encode("LXPEIYOU", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String os = "Android";
            String netWorkType = null;
            try {
                // Maps the connection to one of three values: "wifi" when NetworkUtils reports
                // "Wi-Fi", "4g" for any other connected type, and "nosignal" when offline.
                if (NetworkUtils.isConnected(this)) {
                    if ("Wi-Fi".equals(NetworkUtils.getCurrentNetworkType(this))) {
                        String registerParam = "wifi";
                        netWorkType = URLEncoder.encode(registerParam, "UTF-8");
                    } else {
                        String registerParam = "4g";
                        netWorkType = URLEncoder.encode(registerParam, "UTF-8");
                    }
                } else {
                    String registerParam = "nosignal";
                    netWorkType = URLEncoder.encode(registerParam, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Parsed once before the appends, so the empty-parameter checks look only at the
            // launch URL's own query.
            Uri uri = Uri.parse(url);
            if (null != url && !url.contains("bookInfo")) {
                if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                    url = url + (url.contains("?") ? "&version=" + encodeName : "?version=" + encodeName);
                }

                if (TextUtils.isEmpty(uri.getQueryParameter("os"))) {
                    url = url + (url.contains("?") ? "&os=" + os : "?os=" + os);
                }

                if (TextUtils.isEmpty(uri.getQueryParameter("client"))) {
                    url = url + (url.contains("?") ? "&client=" + client : "?client=" + client);
                }

                //网络类型
                if (TextUtils.isEmpty(uri.getQueryParameter("netWorkType"))) {
                    url = url + (url.contains("?") ? "&netWorkType=" + netWorkType : "?netWorkType=" + netWorkType);
                }
            }
        }
        if (isShowBottomButton) {
            // Decline button: records false as the result and closes the screen.
            findViewById(R.id.custom_webview_bottom_button_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        bottomButtonAgree = false;
                        intent.putExtra("isAgree", bottomButtonAgree);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });

            // Agree button: records true as the result and closes the screen.
            findViewById(R.id.custom_webview_bottom_button_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        bottomButtonAgree = true;
                        intent.putExtra("isAgree", bottomButtonAgree);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });

            findViewById(R.id.custom_webview_bottom_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.custom_webview_bottom_button).setVisibility(View.GONE);
        }

        // The right share button stays hidden until a page sends a share request whose data has
        // isShow set.
        if (headBar.getRightBtnContainer() != null) {
            headBar.getRightBtnContainer().setVisibility(View.GONE);
        }

        // DOM storage, database storage and app cache are enabled, but LOAD_NO_CACHE makes each
        // page load go to the network.
        WebSettings settings = customWebview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // Web pages get JavaScript with no file access; file: pages get file access with
        // JavaScript off, so local files never run script.
        if (!url.startsWith("file://")) {
            settings.setAllowFileAccess(false);
            settings.setJavaScriptEnabled(true);
        } else {
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(false);
        }
        //设置是否允许通过file url加载的Javascript访问其他file url
        settings.setAllowFileAccessFromFileURLs(false);
        //设置是否允许通过file url加载的Javascript访问任意来源
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setGeolocationEnabled(true);
        // Mixed-content settings exist from API 21; here an https page never loads http
        // subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        headBar.setTitle(mWebkitTitle);
        // Page-to-app commands arrive as navigations. Each branch that handles one returns true so
        // the WebView does not try to load the custom URL; returning false at the end lets
        // ordinary links load in place.
        customWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("shareweixin")) {
                    Uri uri = Uri.parse(url);
                    // shareData is URL-decoded again by replacer before parsing as JSON; if it is
                    // absent, replacer returns null, Gson returns null for null input, and nothing
                    // is shared.
                    String shareDataJsonStr = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(replacer(shareDataJsonStr), ShareWebBean.class);
                    if (shareBean != null) {
                        showShareWeiXin();
                    }
                    return true;
                } else if (url.startsWith("sharefriendscircle")) {
                    Uri uri = Uri.parse(url);
                    String shareDataJsonStr = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(replacer(shareDataJsonStr), ShareWebBean.class);
                    if (shareBean != null) {
                        showShareWeiXinFriendsCircle();
                    }
                    return true;
                } else if (url.startsWith("share")) {
                    Uri uri = Uri.parse(url);
                    String shareDataJsonStr = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(replacer(shareDataJsonStr), ShareWebBean.class);
                    if (shareBean != null && shareBean.isShow) {
                        headBar.getRightBtnContainer().setVisibility(View.VISIBLE);
                    } else {
                        headBar.getRightBtnContainer().setVisibility(View.GONE);
                    }
                    return true;
                } else if (url.startsWith("showshareview")) {
                    Uri uri = Uri.parse(url);
                    String shareDataJsonStr = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(replacer(shareDataJsonStr), ShareWebBean.class);
                    if (shareBean != null) {
                        showSharedView();
                    }
                    return true;
                } else if (url.startsWith("saveimage")) {
                    Uri uri = Uri.parse(url);
                    String picPath = uri.getQueryParameter("imageurl");
                    if (!TextUtils.isEmpty(picPath)) {
                        try {
                            picUrl = URLDecoder.decode(picPath, "utf-8");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestStoragePermission();
                            } else {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveBitmap(picUrl);
                                    }
                                }).start();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("showimageshareview")) {
                    Uri uri = Uri.parse(url);
                    String shareDataJsonStr = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBitmapBean = gson.fromJson(replacer(shareDataJsonStr), ShareWebBean.class);
                    if (shareBitmapBean != null) {
                        showSharedImageView();
                    }
                    return true;
                } else if (url.startsWith("data://appData")) {
                    String pageUrl = view.getUrl();
                    String launchUrl = CustomWebViewActivity.this.url;
                    if (pageUrl != null && launchUrl != null
                            && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(launchUrl).getHost())) {
                        String json = new Gson().toJson(new WebUserProfileData());
                        customWebview.loadUrl("javascript:getAppData(" + JSONObject.quote(json) + ")");
                    }
                    return true;
                } else if (url.startsWith("webaction")) {
                    Uri uri = Uri.parse(url);
                    String jsonString = uri.getQueryParameter("action");
                    if (!TextUtils.isEmpty(jsonString)) {
                        if (jsonString.equals("close")) {
                            finish();
                        }
                    }
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else {
                    // lexuepeiyou links open app screens through SchemeFactory; links containing
                    // "selectClass" also close this screen.
                    if (url != null && url.startsWith("lexuepeiyou")) {
                        EntryItem entryItem = new EntryItem();
                        entryItem.setForward(url);

                        SchemeFactory.startByForward(CustomWebViewActivity.this, entryItem);

                        if (url.contains("selectClass")) {
                            finish();
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isReceivedError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                doWebViewLoadFinish(view);
            }

            // Any SSL error cancels the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isReceivedError = true;
                handleLoadPageError();
            }
        });


        // The WebView is passed twice to VideoEnabledWebChromeClient, along with the fullscreen
        // container and the header.
        chromeClient = new

                VideoEnabledWebChromeClient(customWebview, fullVideoView, headBar, customWebview) {
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                        mUploadCallbackAboveL = filePathCallback;
                        take();
                        return true;
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback) {
                        mUploadMessage = valueCallback;
                        take();
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                        mUploadMessage = valueCallback;
                        take();
                    }

                    @Override
                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                        mUploadMessage = valueCallback;
                        take();
                    }

                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        if (!TextUtils.isEmpty(message) && !isFinishing()) {
                            DialogUtils.dialogMessage(CustomWebViewActivity.this, message, "\u786e\u5b9a", true, null);
                            result.cancel();
                            return true;
                        }
                        return super.onJsAlert(view, url, message, result);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Titles arriving after a load error are ignored, keeping the header from
                        // showing the error page's title.
                        if (headBar != null && !isReceivedError) {
                            if (!TextUtils.isEmpty(title)) {
                                mWebkitTitle = title;
                                headBar.setTitle(title);
                            }
                        }
                    }

                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        // Asks the user about the page's location request; access is granted only
                        // when the dialog reports LEFT, and the false flag means the choice is not
                        // remembered.
                        DialogUtils.dialogMessage(CustomWebViewActivity.this, origin + " 请求获取您的位置", "允许", "拒绝", new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                                callback.invoke(origin, clickType == CustomDialog.CustomDialogClickType.LEFT, false);
                            }
                        });
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }

                    // Progress also runs the finish check, so the overlay hides once progress
                    // passes 85 even before onPageFinished fires.
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);

                        MyLogger.d(TAG, "onProgressChanged() called with: newProgress = [" + newProgress + "] , url = [" + view.getUrl() + "]");
                        doWebViewLoadFinish(view);
                    }
                };
        chromeClient.setOnToggledFullscreen(fullscreenCallback);
        //noinspection deprecation
        customWebview.setWebChromeClient(chromeClient);

        // Long-pressing an image or image link offers to save it; the long press is always
        // consumed, so other elements get no default long-press handling.
        customWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = customWebview.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = result.getExtra();
                    picUrl = url;
                    DialogUtils.dialogMessage(CustomWebViewActivity.this, "保存图片", "保存", "取消", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                            // LEFT confirms saving; saving runs off the main thread, behind a
                            // permission check on Android 6.0 and later.
                            if (clickType == CustomDialog.CustomDialogClickType.LEFT) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestStoragePermission();
                                } else {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            saveBitmap(picUrl);
                                        }
                                    }).start();
                                }
                            }
                        }
                    }).show();
                }
                return true;
            }
        });
        headBar.

                setOnHeadBarClickListener(onHeadBarClickListener);

        // The first load runs only after both clients are attached so every callback reaches them.
        startLoading();
        headBar.getRightTextView().

                setVisibility(View.GONE);
    }

    /**
     * Saves at once if both storage permissions are held; otherwise asks for them, and
     * onRequestPermissionsResult resumes the save.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        if (EasyPermissions.hasPermissions(this, myPermission)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveBitmap(picUrl);
                }
            }).start();
        } else {
            requestPermissions(myPermission, REQUEST_WRITE_STORAGE_CODE);
        }
    }

    /**
     * 开始加载网页面
     */
    @SuppressWarnings("deprecation")
    private void startLoading() {
        // 1.如果没有网络不进行
        if (!NetworkUtils.isConnected(CustomWebViewActivity.this)) {
            // With no connection nothing is loaded; the refresh action on this view calls
            // startLoading again.
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(BaseErrorView.ErrorState.NetworkNotAvailable);
        } else {
            // 2.加载网页面
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(BaseErrorView.ErrorState.Loading);
            customWebview.stopLoading();

            // A lexuepeiyou URL is forwarded to another screen instead of being loaded, leaving
            // this screen on the Loading overlay.
            if (url != null && url.startsWith("lexuepeiyou")) {
                EntryItem entryItem = new EntryItem();
                entryItem.setForward(url);

                SchemeFactory.startByForward(CustomWebViewActivity.this, entryItem);
            } else {
                customWebview.loadUrl(url);
            }
        }
    }

    /**
     * 处理加载网页面错误页面
     */
    private void handleLoadPageError() {
        // Switches the overlay to its error state; it stays until a later load passes the finish
        // check without an error.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(BaseErrorView.ErrorState.Error);
    }


    /**
     * 处理加载网页面完成页面
     */
    private void handleLoadPageFinished(WebView webView, String url, boolean isReceivedError) {
        // After an error the overlay is left showing the error state.
        if (!isReceivedError) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Treats progress above 85 as done: at 90 the overlay hides unless an error was received,
     * while at 85 or below nothing changes. Both onPageFinished and onProgressChanged call this.
     */
    private void doWebViewLoadFinish(WebView webView) {
        if (webView.getProgress() > 85) {
            handleLoadPageFinished(webView, url, isReceivedError);
        }
    }

    /**
     * Offers one chooser with the gallery's image picker plus each installed camera app as extra
     * choices. The camera Intents write to a timestamped JPEG under Pictures/MyApp, whose URI is
     * kept in imageUri for onActivityResult.
     */
    private void take() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Take a photo from the camera flash
        imageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);
        }
        // Take a photo from the picture library
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pending callback is answered and then cleared, including with null on cancel, so
        // the page's file input can be used again.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A cancelled or data-less result yields null here.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            // The array-based callback takes precedence when both kinds are pending.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                if (result == null) {
                    // No data URI while the result is OK means the camera wrote to imageUri, so
                    // that file is returned; a cancel returns null.
                    mUploadMessage.onReceiveValue(resultCode == RESULT_OK ? imageUri : null);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Only a pending array-based chooser result is handled.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // An OK result with no Intent comes from the camera, which wrote the photo to
            // imageUri.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills one entry per ClipData item, but a non-null data
                // string then replaces it: three clip items with no data string give three URIs,
                // while any data string gives that single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // An OK result with nothing found still falls back to imageUri; a cancel delivers
            // null.
            results = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        return;
    }

    /**
     * Undoes onCreate's registrations: the network receiver, the WebView and its cache, then
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        if (customWebview != null) {
            customWebview.clearCache(true);
            customWebview.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        if (event == null) {
            return;
        }
        if (android.text.TextUtils.isEmpty(event.result)) {
            return;
        }

        if (customWebview != null) {
            customWebview.loadUrl("javascript:onBackWebView('" + event.result + "')");
        }

    }

    /**
     * URL-decodes share data without failing on stray characters: a "%" not followed by two hex
     * digits becomes "%25" and "+" becomes "%2B", so both survive decoding. For "a%zz+b%41" the
     * result is "a%zz+bA". Any exception, including null input, yields null.
     */
    public static String replacer(String a) {
        try {
            String newStr = a.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            String newStrd = newStr.replaceAll("\\+", "%2B");
            return URLDecoder.decode(newStrd, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分享
     */
    public UMShareListener snsPostListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // 开始分享
        }

        // Success shows a toast and posts a "shareSuccess" ShareEvent, which subscribers including
        // this activity's onEvent(ShareEvent) receive.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastManager.getInstance().showToastCenter(CustomWebViewActivity.this, "分享成功", ToastManager.TOAST_TYPE.DONE);
            EventBus.getDefault().post(ShareEvent.build("share", "shareSuccess"));
            TrainApplication.getMainHandler().post(postShareSuccessRunnable);
            MyLogger.d(TAG, "分享结果[" + "分享成功" + "] " + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastManager.getInstance().showToastCenter(CustomWebViewActivity.this, "分享失败" + throwable.getMessage(), ToastManager.TOAST_TYPE.ERROR);
            EventBus.getDefault().post(ShareEvent.build("share", "shareFailed"));
            MyLogger.d(TAG, "分享结果[" + "分享失败" + "] " + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastManager.getInstance().showToastCenter(CustomWebViewActivity.this, "取消分享", ToastManager.TOAST_TYPE.ERROR);
            EventBus.getDefault().post(ShareEvent.build("share", "shareFailed"));
            MyLogger.d(TAG, "分享结果[" + "取消分享" + "] " + "取消分享");
        }
    };
    /**
     * Set by postShareSuccessRunnable the first time it runs after a successful share.
     */
    private boolean isAlreadyPost = false;
    /**
     * Runs on the main handler after each success; the first run sets isAlreadyPost and later runs
     * return early.
     */
    private Runnable postShareSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAlreadyPost) {
                return;
            }
            isAlreadyPost = true;
        }
    };

    /**
     * Loads the share image as a bitmap, then shares it straight to WeChat; if the image fails to
     * load nothing is shared.
     */
    private void showShareWeiXin() {
        if (shareBean != null) {
            ImageLoader imageLoader = ImageLoader.with(CustomWebViewActivity.this);
            // Appending "" turns a null imageUrl into the text "null" rather than passing null to
            // the loader.
            imageLoader.load(shareBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    UMImage umImage = new UMImage(CustomWebViewActivity.this, bmp);
                    new com.umeng.socialize.ShareAction(CustomWebViewActivity.this).withMedia(umImage)
                            .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
                            .setCallback(snsPostListener).share();

                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Same as showShareWeiXin but targets WeChat Moments.
     */
    private void showShareWeiXinFriendsCircle() {
        if (shareBean != null) {
            ImageLoader imageLoader = ImageLoader.with(CustomWebViewActivity.this);
            imageLoader.load(shareBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    UMImage umImage = new UMImage(CustomWebViewActivity.this, bmp);
                    new com.umeng.socialize.ShareAction(CustomWebViewActivity.this).withMedia(umImage)
                            .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(snsPostListener).share();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Opens the app's share dialog for page sharing once the share image loads; dialog results are
     * reported through reportSensorShare.
     */
    private void showSharedView() {
        if (shareBean != null) {
            ImageLoader imageLoader = ImageLoader.with(CustomWebViewActivity.this);
            imageLoader.load(shareBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    UMImage umImage = new UMImage(CustomWebViewActivity.this, bmp);
                    ShareDialog shareDialog = new ShareDialog(CustomWebViewActivity.this);
                    shareDialog.isImageShare(false);
                    shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onResult(String result) {
                            reportSensorShare(true);
                        }

                        @Override
                        public void onCancel(String result) {
                            reportSensorShare(false);
                        }
                    });
                    shareDialog.setShareData(shareBean.title, shareBean.description, shareBean.shareUrl, umImage, "", CustomSharedView.CustomSharedType.wap);
                    shareDialog.show();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * Logs a share outcome only when the current title equals one of two fixed page titles; other
     * pages are not logged.
     */
    private void reportSensorShare(boolean shareSuccess) {
        if ("关于乐学培优网".equals(mWebkitTitle) || "购课指导".equals(mWebkitTitle)) {
            try {
                JSONObject object = new JSONObject();
                object.put("share_page", mWebkitTitle);
                object.put("is_share_success", shareSuccess);
                AnalyticsLogger.logJsonWithTag("shareClickSuccess", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customWebview != null)
            customWebview.onPause();
    }

    /**
     * isMainPage is set before super.onResume so BaseActivity's resume logic already sees it true.
     */
    @Override
    protected void onResume() {
        isMainPage = true;
        super.onResume();
        if (customWebview != null) {
            customWebview.onResume();
        }
    }

    /**
     * Each time the screen becomes visible the page's onBackWebView is called with no argument.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (customWebview != null) {
            customWebview.loadUrl("javascript:onBackWebView()");
        }
    }

    @Subscribe
    public void onEvent(MusicInfoEvent event) {
        if (null != event) {
            storyPlayView.setData(event.value);
            storyPlayView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEvent(MusicStatusEvent event) {
        if (null != event) {
            if ("toPlay".equals(event.result)) {
                storyPlayView.setPlaying(true);
            } else if ("toPause".equals(event.result)) {
                storyPlayView.setPlaying(false);
            } else if ("close".equals(event.result)) {
                storyPlayView.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe
    public void onEvent(NetWorkChangeEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.netStatus)) {
            return;
        }

        if (null != customWebview && !url.contains("bookInfo")) {
            customWebview.loadUrl("javascript:netWorkTypeChange('" + event.netStatus + "')");
        }

    }

    //保存图片到本地
    public void saveBitmap(String url) {
        ImageLoader imageLoader = ImageLoader.with(CustomWebViewActivity.this);
        imageLoader.load(url).into(new ImageLoadCallback.ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bmp) {
                if (bmp != null) {
                    try {
                        ImageUtils.saveImageToAlbum(CustomWebViewActivity.this, bmp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code shows the save-failed toast.
        if (requestCode != REQUEST_WRITE_STORAGE_CODE) {
            ToastManager.getInstance().showToastCenter(this, "保存失败！");
        } else {
            // Only the first result, for READ_EXTERNAL_STORAGE, decides whether the pending picUrl
            // is saved.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(picUrl);
                    }
                }).start();
            } else {
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < myPermission.length; i++) {
                    permissionList.add(myPermission[i]);
                }
                // If the user chose never to be asked again, a toast reports the refusal;
                // otherwise the permissions are requested again.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, permissionList)) {
                    ToastManager.getInstance().showToastCenter(this, "用户拒绝！");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(myPermission, REQUEST_WRITE_STORAGE_CODE);
                    }
                }
            }
        }
    }

    /**
     * Like showSharedView but in image-share mode, using shareBitmapBean; null fields pass as the
     * text "null", and share results are not reported.
     */
    public void showSharedImageView() {
        if (shareBitmapBean != null) {
            ImageLoader imageLoader = ImageLoader.with(CustomWebViewActivity.this);
            imageLoader.load(shareBitmapBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    UMImage umImage = new UMImage(CustomWebViewActivity.this, bmp);
                    ShareDialog shareDialog = new ShareDialog(CustomWebViewActivity.this);
                    shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onResult(String result) {
                        }

                        @Override
                        public void onCancel(String result) {
                        }
                    });
                    shareDialog.isImageShare(true);
                    shareDialog.setShareData(shareBitmapBean.title + "", shareBitmapBean.description + "", shareBitmapBean.shareUrl + "", umImage, "", CustomSharedView.CustomSharedType.wap);
                    shareDialog.show();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);

        // The new URL is loaded as given: the query parameters onCreate appends are not added, and
        // the title and bottom-bar settings are not reread.
        url = intent.getStringExtra(BUNDLE_CUSTOM_WEBKIT_URL);
        customWebview.stopLoading();
        if (url != null && url.startsWith("lexuepeiyou")) {
            EntryItem entryItem = new EntryItem();
            entryItem.setForward(url);

            SchemeFactory.startByForward(CustomWebViewActivity.this, entryItem);
        } else {
            customWebview.loadUrl(url);
        }
        headBar.getRightTextView().setVisibility(View.GONE);
        super.onNewIntent(intent);
    }

}
