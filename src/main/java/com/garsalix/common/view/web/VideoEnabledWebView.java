/*
 * Adds no behavior to WebView and offers only the two-argument constructor that XML inflation
 * uses.
 */
package com.garsalix.common.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可全屏播放网页视频的 WebView, 配合 VideoEnabledWebChromeClient 使用
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
