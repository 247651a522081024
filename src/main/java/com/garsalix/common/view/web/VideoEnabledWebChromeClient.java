/*
 * Moves the page's fullscreen video view into videoView and hides nonVideoView while it plays.
 * When WebView asks to leave fullscreen, it clears the container and shows the page again. The
 * saved CustomViewCallback is told when the video is hidden, and the optional toggle callback
 * hears both changes so the screen can react.
 */
package com.garsalix.common.view.web;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页视频全屏: 进入全屏时把视频 view 放到 videoView 中并隐藏 nonVideoView, 退出时还原
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoView;
    private final ViewGroup videoView;
    private boolean videoFullscreen;
    private CustomViewCallback customViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * @param loadingView 视频加载时显示的 view, 可为 null; 本类不使用
     * @param webView     播放视频的 WebView
     */
    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoView, View loadingView,
            VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
    }

    public boolean isVideoFullscreen() {
        return videoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoFullscreen = true;
        customViewCallback = callback;
        // INVISIBLE rather than GONE keeps nonVideoView's space in its layout.
        nonVideoView.setVisibility(View.INVISIBLE);
        videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A second hide, or a hide with no show before it, does nothing, so the WebView callback
        // is never told twice.
        if (!videoFullscreen) {
            return;
        }
        videoFullscreen = false;
        videoView.setVisibility(View.INVISIBLE);
        // Everything in the container is removed, not just the video view added on show.
        videoView.removeAllViews();
        nonVideoView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    /**
     * 网页选择文件(旧版本 WebView 调用)
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
