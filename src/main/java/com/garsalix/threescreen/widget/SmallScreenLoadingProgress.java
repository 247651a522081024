/*
 * Displays an animated loading image through Fresco. Every constructor calls init, which inflates
 * the layout into this view, finds the SimpleDraweeView and builds a controller for a drawable
 * resource with animation autoplay. init then attaches that controller, and updateController can
 * be called later to attach the same controller again.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lexuecloud.R;

public class SmallScreenLoadingProgress extends RelativeLayout {
    private SimpleDraweeView imageView;
    private Uri imageUri;
    private DraweeController controller;

    public SmallScreenLoadingProgress(Context context) {
        super(context);
        init(context);
    }

    public SmallScreenLoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallScreenLoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // inflate with a parent attaches the layout and returns this view, so findViewById
        // searches the children just added.
        imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.small_screen_loading_layout, this).findViewById(R.id.slv_small_screen_loading);
        //设置图片资源
        String s = String.valueOf(R.drawable.video_loading);
        // Fresco's res scheme takes the numeric resource id as the URI path, which is why the id
        // is first turned into its decimal text.
        imageUri = new Uri.Builder()
                .scheme("res")
                .path(s)
                .build();
        // With autoplay on, an animated image starts as soon as it loads, without a separate start
        // call.
        controller = Fresco.newDraweeControllerBuilder().setUri(imageUri).setAutoPlayAnimations(true).build();
        updateController();
    }

    /**
     * Does nothing unless both the controller and the image view exist.
     */
    public void updateController(){
        if(controller != null){
            DraweeView view = imageView;
            if (view != null) {
                view.setController(controller);
            }
        }
    }
}
