package com.garsalix.start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/** The host's WebView loads nothing; a phone's shows each page it is asked to load and tells the app's clients it started, progressed and finished. */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {
    @RealObject
    private WebView page;
    private String url;
    private int progress;

    @Implementation
    protected void loadUrl(final String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        // a script runs in the page shown; it loads nothing
        if (url.startsWith("javascript:")) return;
        this.url = url;
        progress = 10;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getWebViewClient() != null) getWebViewClient().onPageStarted(page, url, null);
                progress = 100;
                if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(page, progress);
                if (getWebViewClient() != null) getWebViewClient().onPageFinished(page, url);
            }
        });
    }

    @Implementation
    protected String getUrl() {
        return url;
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }
}
