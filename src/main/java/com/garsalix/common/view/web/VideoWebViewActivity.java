/*
 * Shows a web page in a WebView that can play HTML5 video full screen, with an optional
 * agree/decline bar that reports the user's choice back to the caller as the "isAgree" result
 * extra. onCreate reads the URL and flags from the launching intent and adds client query
 * parameters to remote URLs. It then configures the WebView and installs a WebViewClient that
 * turns custom link schemes into native actions: sharing, saving images, eye-care mode, app data,
 * closing the screen and in-app navigation. A chrome client handles progress, geolocation prompts,
 * alerts, file uploads and full-screen toggling. The page and the native side share state through
 * fields such as the share beans, picUrl, imageUri and the pending upload callbacks, and talk to
 * each other by loading "javascript:" URLs and by intercepting link clicks.
 */
package com.garsalix.common.view.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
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
import android.os.StrictMode;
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

import com.google.gson.Gson;
import com.lexuecloud.R;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.bean.scheme.WebUserProfileData;
import com.garsalix.bean.share.ShareWebBean;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.base.error.DefaultErrorView;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.custom.CommonHeadBar;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.common.view.share.CustomSharedView;
import com.garsalix.common.view.share.ShareDialog;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.eventbus.share.ShareEvent;
import com.umeng.socialize.media.UMImage;

import image.loader.core.ImageLoader;
import image.loader.core.callback.ImageLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 自定义的webview
 */
public class VideoWebViewActivity extends BaseActivity {

    private static final String TAG = VideoWebViewActivity.class.getSimpleName();

    /**
     * url地址
     */
    public static final String BUNDLE_CUSTOM_WEBKIT_URL = "BUNDLE_CUSTOM_WEBKIT_URL";

    /**
     * 是否显示底部按钮
     */
    public static final String CUSTOM_WEBKIT_BOTTOM_BUTTON = "CUSTOM_WEBKIT_BOTTOM_BUTTON";

    /**
     * 是否同意配置
     */
    public static final String CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE = "CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE";

    public String bannerTitle;
    public String description;

    /** CustomWebView */
    private VideoEnabledWebView customWebview;
    /** VideoEnabledWebChromeClient */
    private VideoEnabledWebChromeClient chromeClient;
    /** fullVideoView */
    private ViewGroup fullVideoView;
    /** ErrorView */
    private DefaultErrorView errorView;
    /** URL */
    private String url;
    /** 监听网络变化的BrocastReceiver */
    NetWorkChangeReceiver netReceiver = null;

    /** 是否显示底部button */
    private boolean isShowBottomButton = false;
    /** 是否同意 */
    private boolean bottomButtonAgree = false;

    /**
     * shareBean is filled by the "share" and "showshareview" links and read by showSharedView;
     * shareBitmapBean is filled by "showimageshareview" and read by showSharedImageView. Both stay
     * null until the page sends data, so the share actions do nothing before then.
     */
    ShareWebBean shareBean, shareBitmapBean;

    /**
     * Set by onReceivedError and cleared by onPageStarted. While it is true, doWebViewLoadFinish
     * leaves the error view showing, so a failed load is not hidden by later progress updates for
     * the same page.
     */
    private boolean isReceivedError = false;

    /** 标题栏点击事件 */
    private CommonHeadBar.OnHeadBarClickListener onHeadBarClickListener = new CommonHeadBar.OnHeadBarClickListener() {
        @Override
        public void onHeadBarClick(CommonHeadBar.ClickType type) {
            // Back goes through onBackPressed, so the full-screen, history and agree-result rules
            // apply here too. Right and Share both open the share dialog, which only appears once
            // shareBean has been filled.
            switch (type) {
                case Back:
                    onBackPressed();
                    break;
                case Right:
                case Share:
                    showSharedView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_webviewactivity);

        // Both registrations are undone in onDestroy. The EventBus registration is what delivers
        // the two onEvent methods below.
        EventBus.getDefault().register(this);
        netReceiver = new NetWorkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        // 实例化 WebView
        initView();

        // 获取数据
        url = getIntent().getStringExtra(BUNDLE_CUSTOM_WEBKIT_URL);
        // The bottom bar is hidden unless the caller asks for it. The agree flag defaults to true,
        // so a back press before either button is tapped reports agreement.
        isShowBottomButton = getIntent().getBooleanExtra(CUSTOM_WEBKIT_BOTTOM_BUTTON, false);
        bottomButtonAgree = getIntent().getBooleanExtra(CUSTOM_WEBKIT_BOTTOM_BUTTON_AGREE, true);
        // 为网页地址补充版本、系统、客户端和网络类型参数
        if (!url.startsWith("file") && !url.startsWith("lexuepeiyou")) {
            // Each value is URL-encoded before it is appended. Any connected network that the
            // utility does not report as "Wi-Fi" is sent as "4g", and no connection is sent as
            // "nosignal".
            String versionName = null;
            try {
                versionName = URLEncoder.encode(AppUtils.getVersionName(this), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String client = null;
            try {
                client = URLEncoder.encode("LXPEIYOU", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String netWorkType = null;
            try {
                if (NetworkUtils.isConnected(this)) {
                    if ("Wi-Fi".equals(NetworkUtils.getCurrentNetworkType(this))) {
                        netWorkType = URLEncoder.encode("wifi", "UTF-8");
                    } else {
                        netWorkType = URLEncoder.encode("4g", "UTF-8");
                    }
                } else {
                    netWorkType = URLEncoder.encode("nosignal", "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getQueryParameter("version"))) {
                url += url.contains("?") ? "&version=" + versionName : "?version=" + versionName;
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("os"))) {
                url += url.contains("?") ? "&os=Android" : "?os=Android";
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("client"))) {
                url += url.contains("?") ? "&client=" + client : "?client=" + client;
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("netWorkType"))) {
                url += url.contains("?") ? "&netWorkType=" + netWorkType : "?netWorkType=" + netWorkType;
            }
        }

        // The two buttons differ only in the value they store. Each one writes "isAgree" into the
        // launching intent, returns that intent with RESULT_OK and closes the screen.
        if (isShowBottomButton) {
            findViewById(R.id.custom_webview_bottom_button_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = getIntent();
                    if (intent != null) {
                        // Setting the field as well as the extra keeps onBackPressed consistent,
                        // because it reads the field.
                        bottomButtonAgree = false;
                        intent.putExtra("isAgree", bottomButtonAgree);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });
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

        // customWebview was looked up in initView, which is why onCreate calls initView before
        // reaching this line.
        WebSettings settings = customWebview.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and app-cache paths live in the app's private directories. The app-cache
        // limit is 8 * 1024 * 1024 = 8388608 bytes.
        settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        // Local file pages may read files but run no JavaScript. Remote pages get JavaScript,
        // which the link bridge and the "javascript:" callbacks depend on, but no file access.
        if (url.startsWith("file://")) {
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(false);
        } else {
            settings.setAllowFileAccess(false);
            settings.setJavaScriptEnabled(true);
        }
        // Neither kind of page may use file URLs to reach other files or other origins, whatever
        // the branch above chose.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every navigation fetch from the network, even though the app cache
        // is enabled above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes only exist from Lollipop on. Here an https page is not allowed
            // to load any http resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        customWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of prompting the user.
                handler.cancel(); // 证书无效时不加载页面
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isReceivedError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page-finished and progress callbacks both go through doWebViewLoadFinish, so the
                // error view can hide and the share data can be requested from either path.
                doWebViewLoadFinish(view);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag is set before the error view is shown, so later progress callbacks for
                // this page do not hide it again.
                isReceivedError = true;
                handleLoadPageError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch ends by returning true, so the WebView never navigates on its own.
                // Custom schemes are handled natively, and ordinary links are reloaded through
                // view.loadUrl at the end. The branches are tested in order; "showshareview" does
                // not start with "share", so it reaches its own branch.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("share")) {
                    // Only stores the share data for a later tap on the header bar; nothing is
                    // shown now. The JSON is first passed through CustomWebViewActivity.replacer
                    // before Gson parses it.
                    Uri uri = Uri.parse(url);
                    String s = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(CustomWebViewActivity.replacer(s), ShareWebBean.class);
                    return true;
                } else if (url.startsWith("showshareview")) {
                    Uri uri = Uri.parse(url);
                    String s = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    shareBean = gson.fromJson(CustomWebViewActivity.replacer(s), ShareWebBean.class);
                    // Unlike the plain "share" link, this one opens the share dialog at once if
                    // the JSON parsed to a bean.
                    if (shareBean != null) {
                        showSharedView();
                    }
                    return true;
                } else if (url.startsWith("saveimage")) {
                    Uri uri = Uri.parse(url);
                    final String imageurl = uri.getQueryParameter("imageurl");
                    if (!TextUtils.isEmpty(imageurl)) {
                        try {
                            // picUrl is kept so that onRequestPermissionsResult can retry the save
                            // with the same address. The thread decodes the parameter again on its
                            // own.
                            picUrl = URLDecoder.decode(imageurl, "utf-8");
                            // saveBitmap runs on a new thread. The file writing in saveToAlbum
                            // happens off the UI thread, and its toasts are posted back with
                            // runOnUiThread.
                            Thread s = new Thread((Runnable) () -> {
                                try {
                                    saveBitmap(URLDecoder.decode(imageurl, "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            });
                            s.start();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("showimageshareview")) {
                    Uri uri = Uri.parse(url);
                    String s = uri.getQueryParameter("shareData");
                    Gson gson = new Gson();
                    // Same parsing as the share links, but the bean goes to the image-share field
                    // and dialog.
                    shareBitmapBean = gson.fromJson(CustomWebViewActivity.replacer(s), ShareWebBean.class);
                    if (shareBitmapBean != null) {
                        showSharedImageView();
                    }
                    return true;
                } else if (url.startsWith("data://appData")) {
                    String pageUrl = view.getUrl();
                    String launchUrl = VideoWebViewActivity.this.url;
                    if (pageUrl != null && launchUrl != null
                            && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(launchUrl).getHost())) {
                        WebUserProfileData webUserProfileData = new WebUserProfileData();
                        Gson gson = new Gson();
                        String json = gson.toJson(webUserProfileData);
                        // JSONObject.quote turns the JSON text into an escaped JavaScript string
                        // literal, so getAppData receives a string it must parse itself.
                        customWebview.loadUrl("javascript:getAppData(" + JSONObject.quote(json) + ")");
                    }
                    return true;
                } else if (url.startsWith("eyescare:")) {
                    // The page is told the new state with code 2 after closing eye care and code 3
                    // after opening it. Any other action value is consumed silently.
                    Uri uri = Uri.parse(url);
                    String action = uri.getQueryParameter("action");
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("close")) {
                            openEyesCare(false);
                            customWebview.loadUrl("javascript:eyescarestatus(2)");
                            ToastManager.getInstance().showToast(VideoWebViewActivity.this, "关闭护眼");
                        } else if (action.equals("open")) {
                            openEyesCare(true);
                            customWebview.loadUrl("javascript:eyescarestatus(3)");
                            ToastManager.getInstance().showToast(VideoWebViewActivity.this, "打开护眼");
                        }
                    }
                    return true;
                } else if (url.startsWith("eyescarestatus:")) {
                    // Answers a status query from the stored "eye_care_switch" preference: 1 if it
                    // is on and 0 if it is off, defaulting to off.
                    boolean eyeCareStatus = (boolean) SharedPrefsUtil.getValue(VideoWebViewActivity.this,
                            "eye_care_switch", false);
                    if (eyeCareStatus) {
                        customWebview.loadUrl("javascript:eyescarestatus(1)");
                    } else {
                        customWebview.loadUrl("javascript:eyescarestatus(0)");
                    }
                    return true;
                } else if (url.startsWith("webaction")) {
                    Uri uri = Uri.parse(url);
                    String action = uri.getQueryParameter("action");
                    if (!TextUtils.isEmpty(action)) {
                        if (action.equals("close")) {
                            finish();
                        }
                    }
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url != null && url.startsWith("lexuepeiyou")) {
                    EntryItem entryItem = new EntryItem();
                    entryItem.setForward(url);
                    SchemeFactory.startByForward(VideoWebViewActivity.this, entryItem);

                    if (url.contains("selectClass")) {
                        finish();
                    }
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // A VideoEnabledWebChromeClient subclass that adds progress, prompt, alert and file-upload
        // handling. Full-screen video is switched through fullVideoView and reported to
        // fullscreenCallback.
        chromeClient = new VideoEnabledWebChromeClient(customWebview, fullVideoView, null, customWebview) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                MyLogger.d(TAG, "onProgressChanged() called with: newProgress = [" + newProgress + "] , url = [" + view.getUrl()
                        + "]");
                // Runs on every progress step, so the error view can hide, and getShareData can
                // fire, before onPageFinished arrives.
                doWebViewLoadFinish(view);
            }

            // Left empty, so page titles are ignored and never shown in the header bar.
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                DialogUtils.dialogMessage(VideoWebViewActivity.this, origin + " 请求获取您的位置", "允许", "拒绝", new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                        // Only the left button grants the request. retain is false, so the choice
                        // is not remembered and the page will be asked about again next time.
                        callback.invoke(origin, clickType == CustomDialog.CustomDialogClickType.LEFT, false);
                    }
                });
                // The parent implementation is still called right after the dialog is shown,
                // without waiting for the user's choice.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // This is the Lollipop-and-later path; the reply goes through
                // onActivityResultAboveL. Returning true tells the WebView that this activity will
                // answer the callback.
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }

            // Older WebView versions call these overloads instead; they keep a single-Uri callback
            // that onActivityResult answers directly.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                mUploadMessage = filePathCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                mUploadMessage = filePathCallback;
                take();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                mUploadMessage = filePathCallback;
                take();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Non-empty alerts become an app dialog, and the JsResult is cancelled at once, so
                // page scripts carry on without waiting for the dialog. Empty messages, or a
                // finishing activity, fall back to the default handling.
                if (!TextUtils.isEmpty(message) && !VideoWebViewActivity.this.isFinishing()) {
                    DialogUtils.dialogMessage(VideoWebViewActivity.this, message,
                            "确定", true, null);
                    result.cancel();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }
        };

        // The callback must be set before the client is installed, so the first full-screen change
        // already switches orientation.
        chromeClient.setOnToggledFullscreen(fullscreenCallback);
        customWebview.setWebChromeClient(chromeClient);


        this.customWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                // Only plain images and linked images offer saving. Returning true consumes every
                // long press, so the WebView's own long-press menu never appears.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView
                        .HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final String imageUrl = result.getExtra();
                    // Stored for the permission retry path, just like the "saveimage" link.
                    picUrl = imageUrl;
                    DialogUtils.dialogMessage(VideoWebViewActivity.this, "保存图片", "保存", "取消",
                            (CustomDialog.OnCustomDialogClickListener) CustomDialogClickType -> {
                                if (CustomDialogClickType == CustomDialog.CustomDialogClickType.LEFT) {
                                    Thread s = new Thread((Runnable) () -> {
                                        saveBitmap(imageUrl);
                                    });
                                    s.start();
                                }
                            }).show();
                }
                return true;
            }
        });

        // Loading starts only after the settings and both clients are in place, so the first page
        // already uses them.
        startLoading();
    }

    /**
     * Empty body; showSharedView calls it with true on a share result and false on a cancel.
     */
    private void reportSensorShare(boolean isSucc) {

    }

    /**
     * 开始访问网路
     */
    private void startLoading() {
        // The error view covers the page in both cases: with no network it shows the offline
        // state, otherwise a loading state that doWebViewLoadFinish hides.
        if (!NetworkUtils.isConnected(this)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(BaseErrorView.ErrorState.NetworkNotAvailable);
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorType(BaseErrorView.ErrorState.Loading);
            // 网络请求后台数据
            customWebview.stopLoading();
            // In-app scheme URLs are never loaded into the WebView, and the loading state stays up
            // behind the launched screen.
            if (url != null && url.startsWith("lexuepeiyou")) {
                EntryItem entryItem = new EntryItem();
                entryItem.setForward(url);
                SchemeFactory.startByForward(VideoWebViewActivity.this, entryItem);
            } else {
                customWebview.loadUrl(url);
            }
        }
    }

    /**
     * @desc 初始化控件
     */
    private void initView() {
        // The favicon database is opened in a private "icons" directory.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());

        customWebview = this.findViewById(R.id.custom_webview);
        fullVideoView = this.findViewById(R.id.custom_full_video_view);

        // 实例化 ErrorView
        errorView = this.findViewById(R.id.custom_webview_error_view);
        // The retry button runs the whole startLoading check again, network test included.
        errorView.setErrorListener(new BaseErrorView.ErrorListener() {
            @Override
            public void OnErrorRefresh() {
                startLoading();
            }
        });

    }

    private static String createReturnUrl(String name, String data) {
        // Builds script that dispatches a DOM event named by name, with data inserted as a raw
        // JavaScript expression, not a string. For example, name "done" with data "1" sets
        // e.data=1 and fires "done" on the document.
        return "javascript:{ var e = document.createEvent('Event');e.data=" + data + ";e.initEvent('" + name
                + "',false,true);document.dispatchEvent(e);}";
    }

    private void doWebViewLoadFinish(WebView view) {
        // Above 85 percent the page counts as usable, and the error view hides unless a load error
        // was flagged. At 100 percent the page's getShareData() is called, but only when the
        // current URL equals the launch URL exactly. A redirect or a later navigation therefore
        // skips it, and it can run more than once, because both callbacks come through here.
        if (view.getProgress() > 85) {
            handleLoadPageFinished(view, url, isReceivedError);
        }
        if (view.getProgress() >= 100) {
            if (view.getUrl().equals(url)) {
                view.loadUrl("javascript:getShareData()");
            }
        }
    }

    private void handleLoadPageFinished(WebView view, String url, boolean isReceivedError) {
        // Never shows the error view; it only hides it once a load has succeeded.
        if (!isReceivedError) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void handleLoadPageError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(BaseErrorView.ErrorState.Error);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its timers and media while the screen is in
        // the background.
        if (customWebview != null) {
            customWebview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customWebview != null) {
            customWebview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and EventBus registrations from onCreate are released here. The WebView's
        // cache is cleared before it is destroyed.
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

    @Override
    public void onBackPressed() {
        // The result is set before any navigation, so whichever value bottomButtonAgree holds is
        // returned when this press, or a later one, finishes the screen.
        if (isShowBottomButton) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("isAgree", bottomButtonAgree);
                setResult(RESULT_OK, intent);
            }
        }

        // Back first leaves full-screen video, then steps back through the WebView history, and
        // only closes the screen when there is no history left.
        if (chromeClient.isVideoFullscreen()) {
            chromeClient.onHideCustomView();
        } else if (customWebview != null && customWebview.canGoBack()) {
            customWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private VideoEnabledWebChromeClient.ToggledFullscreenCallback fullscreenCallback =
            new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Entering full-screen video forces landscape, and leaving it forces portrait,
                    // along with the matching window changes.
                    if (fullscreen) {
                        AppUtils.setFullscreen(VideoWebViewActivity.this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        AppUtils.quitFullScreen(VideoWebViewActivity.this);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            };


    @Subscribe
    public void onEvent(NetWorkChangeEvent event) {
        if (event == null)
            return;

        if (!TextUtils.isEmpty(event.netStatus)) {
            if (customWebview != null) {
                // Passes the new network status to the page's netWorkTypeChange function. Empty
                // statuses are dropped.
                customWebview.loadUrl("javascript:netWorkTypeChange('" + event.netStatus + "')");
            }
        }
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        if (event == null)
            return;

        // Passes the share outcome text to the page's onBackWebView function.
        if (!TextUtils.isEmpty(event.result)) {
            if (customWebview != null) {
                customWebview.loadUrl("javascript:onBackWebView('" + event.result + "')");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the existing WebView for a new launch. Unlike onCreate, it does not append the
        // version, os, client and netWorkType parameters, re-read the bottom-bar flags or change
        // the WebView settings.
        setIntent(intent);
        url = getIntent().getStringExtra(BUNDLE_CUSTOM_WEBKIT_URL);
        customWebview.stopLoading();
        if (url != null && url.startsWith("lexuepeiyou")) {
            EntryItem entryItem = new EntryItem();
            entryItem.setForward(url);
            SchemeFactory.startByForward(VideoWebViewActivity.this, entryItem);
        } else {
            customWebview.loadUrl(url);
        }
        super.onNewIntent(intent);
    }

    private void showSharedView() {
        if (shareBean != null) {
            // The dialog appears only after the thumbnail has loaded; if the image fails, nothing
            // happens. A null imageUrl becomes the text "null" through the + "".
            ImageLoader.with(this).load(shareBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    //初始化分享数据
                    UMImage thumb = new UMImage(VideoWebViewActivity.this, bitmap);
                    ShareDialog shareDialog = new ShareDialog(VideoWebViewActivity.this);
                    shareDialog.isImageShare(false);
                    shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onCancel(String message) {
                            reportSensorShare(false);
                        }

                        @Override
                        public void onResult(String message) {
                            reportSensorShare(true);
                        }
                    });
                    // Sets up a page (wap) share using the bean's title, description and link,
                    // with the loaded bitmap as the thumbnail.
                    shareDialog.setShareData(shareBean.title, shareBean.description, shareBean.shareUrl, thumb, "", CustomSharedView.CustomSharedType.wap);
                    shareDialog.show();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    public void showSharedImageView() {
        if (shareBitmapBean != null) {
            // Works like showSharedView but in image-share mode, with outcome callbacks that do
            // nothing. Null text fields become "null" through the + "" concatenation.
            ImageLoader.with(this).load(shareBitmapBean.imageUrl + "").into(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    //初始化分享数据
                    UMImage thumb = new UMImage(VideoWebViewActivity.this, bitmap);
                    ShareDialog shareDialog = new ShareDialog(VideoWebViewActivity.this);
                    shareDialog.isImageShare(true);
                    shareDialog.setResultCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onCancel(String message) {

                        }

                        @Override
                        public void onResult(String message) {

                        }
                    });
                    shareDialog.setShareData(shareBitmapBean.title + "", shareBitmapBean.description + "",
                            shareBitmapBean.shareUrl + "", thumb, "", CustomSharedView.CustomSharedType.wap);
                    shareDialog.show();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * The last image address chosen by long press or by the "saveimage" link;
     * onRequestPermissionsResult reads it for code 111.
     */
    String picUrl;

    /**
     * 保存图片以本地
     *
     * @param url
     */
    public void saveBitmap(final String url) {
        // Called on worker threads. Once the loader delivers a bitmap, it is written out; on
        // failure nothing is reported.
        ImageLoader.with(this).load(url).into(new ImageLoadCallback.ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    saveToAlbum(bitmap, url);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void saveToAlbum(Bitmap bm, String url) {
        // Images go into a "peiyou" folder at the root of external storage, which is created on
        // first use.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "peiyou");
        if (!dir.exists()){
            dir.mkdirs();
        }
        String[] split = url.split("/");
        File file = new File(dir, split[split.length-1]);
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            // The canonical path must stay inside the folder. A last segment of ".." resolves to
            // the storage root, fails this check and ends in the failure toast instead of a write.
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                throw new IOException("Invalid file name: " + file.getName());
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.VmPolicy.Builder builder =
                        new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            // Quality 100 is the highest JPEG setting; the file is closed before being handed to
            // the media store.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread((Runnable) () -> {
                ToastManager.getInstance().showLongToast(VideoWebViewActivity.this, "保存失败" + e.toString());
            });
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(File file) {
        // Runs on the UI thread. It registers the saved file with the media store twice, once
        // through insertImage and once as a row pointing at the file's path, then asks the media
        // scanner to scan it and shows a success toast.
        runOnUiThread((Runnable) () -> {
            try {
                MediaStore.Images.Media.insertImage(VideoWebViewActivity.this.getContentResolver(),
                file.getAbsolutePath(), file.getName(), null);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            VideoWebViewActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // 最后通知图库更新
            VideoWebViewActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
            ToastManager.getInstance().showLongToast(VideoWebViewActivity.this, "保存成功");
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 111 retries the save for picUrl on a new thread when the first permission was
        // granted; the check only runs on Marshmallow and later. Any other request code only shows
        // the save-failed toast.
        switch (requestCode) {
            case 111:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Thread s = new Thread((Runnable) () -> {
                            saveBitmap(picUrl);
                        });
                        s.start();
                    } else {
                        ToastManager.getInstance().showToastCenter(VideoWebViewActivity.this, "用户拒绝！");
                        // Permission Denied
                    }
                }
                break;
            default:
                ToastManager.getInstance().showToastCenter(VideoWebViewActivity.this, "保存失败！");
                break;
        }
    }

    /**
     * Request code for the chooser started in take(). Only one of the two upload callbacks is set
     * for a given chooser, depending on which WebView path asked for it.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Output file for a camera capture, set by take(). Both result handlers use it when the
     * returned intent carries no data.
     */
    private Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each stored callback is answered exactly once and then cleared; a cancel sends null. The
        // array callback wins if both are set.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                if (result == null) {
                    // No data with RESULT_OK means the camera wrote to imageUri, so that Uri is
                    // returned.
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
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        // A null intent with RESULT_OK means a camera capture at imageUri. Otherwise every
        // ClipData item is collected, for example three picked images give a three-element array.
        // A data string, when present, then replaces that array with its single Uri.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // OK with no usable data still falls back to imageUri; a cancel returns null to
            // release the page's upload request.
            results = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : null;
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private void take() {
        // Each call creates a new target file under Pictures/MyApp, named IMG_ followed by the
        // current time in milliseconds and ".jpg", for any camera app to write into.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");

        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit capture intent per installed camera activity, each writing to the
        // same imageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);
        }
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        // The chooser lists image pickers for GET_CONTENT, with the camera intents added as extra
        // choices. The reply arrives in onActivityResult under FILECHOOSER_RESULTCODE.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }
}
