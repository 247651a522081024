/*
 * Robolectric shadow for WebView that acts out a page load. loadUrl first lets ShadowWebView
 * record the call and ignores javascript: addresses. Otherwise it stores the address with a
 * progress of 10 and posts one main-looper task. That task fires onPageStarted, fetches the page
 * for its title, raises progress to 100, then reports the title, the progress and onPageFinished.
 * getUrl and getProgress read the two fields that loadUrl and the task share, so until the task
 * runs a test sees the new address with progress 10.
 */
package com.garsalix.start;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's WebView loads nothing and keeps no frame; a phone's shows each page it is asked to load, tells the app's
 * clients it started, its title, progress and that it finished, and takes the frame its parent lays out.
 */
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
                // Clients are looked up when the task runs, not at loadUrl, so a client set in
                // between still hears every event.
                if (getWebViewClient() != null) getWebViewClient().onPageStarted(page, url, null);
                progress = 100;
                // This fetch blocks the main looper. It can hold the task up to the 5 s connect
                // timeout plus 5 s for each stalled read.
                String title = title(url);
                if (getWebChromeClient() != null && title != null) getWebChromeClient().onReceivedTitle(page, title);
                if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(page, progress);
                if (getWebViewClient() != null) getWebViewClient().onPageFinished(page, url);
            }
        });
    }

    /** The loaded page's title: the text of its title element; null where it has none or can't be read. */
    private static String title(String url) {
        try {
            URLConnection c = new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token. DOTALL lets a
                // title span lines, and the lazy group stops at the first closing tag: "<TITLE>
                // Home </TITLE>" gives "Home". An empty body makes next() throw
                // NoSuchElementException, which the catch turns into null.
                Matcher m = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(in.useDelimiter("\\A").next());
                return m.find() ? m.group(1).trim() : null;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Implementation
    protected String getUrl() {
        return url;
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }

    /** WebView hands setFrame to its engine; a phone's engine sets the frame as any view does, the host's sets none. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // @Direct reaches View's own setFrame rather than WebView's override, so getWidth and
        // getHeight match the frame the parent laid out.
        return reflector(ViewReflector.class, page).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
