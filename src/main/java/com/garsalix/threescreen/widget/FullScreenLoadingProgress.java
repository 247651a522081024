/*
 * Full-screen loading overlay that inflates its layout into itself and plays an animated drawable
 * in the layout's SimpleDraweeView through Fresco. Construction builds a local-resource URI from
 * the drawable id, makes a controller that auto-plays animations, and attaches it at once.
 * bindController can be called again later to reattach the same controller.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

/**
 * @DESC 全屏的loading进度
 */
public class FullScreenLoadingProgress extends RelativeLayout {

    private SimpleDraweeView loadingView;
    /**
     * Built once in init and reused by every later bindController call, so rebinding never reloads
     * a new image request.
     */
    private DraweeController controller;
    private Uri imageUri;

    public FullScreenLoadingProgress(Context context) {
        this(context, null);
    }

    public FullScreenLoadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenLoadingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.full_screen_loading_layout, this);
        loadingView = view.findViewById(R.id.slv_full_screen_loading);
        // The URI path is the drawable's numeric resource id turned into a string, which Fresco's
        // local-resource scheme resolves back to that drawable.
        imageUri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(R.drawable.video_loading + "").build();
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setAutoPlayAnimations(true) //如果是gif 自动播放
                .build();
        bindController();
    }

    /**
     * 为控制器绑定上draw
     */
    public void bindController() {
        if (null != controller && null != loadingView) {
            loadingView.setController(controller);
        }
    }

}
