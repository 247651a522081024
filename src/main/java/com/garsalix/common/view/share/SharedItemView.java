/*
 * One share-platform entry showing an icon and a label. setData picks the normal or disabled icon,
 * then dims the icon to about half opacity when disabled. It also sets the label colour, using
 * white in landscape and grey in portrait, with a half-transparent variant when disabled.
 */
package com.garsalix.common.view.share;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.share.SharedPlatInfo;

/**
 * 分享的控件
 */
public class SharedItemView extends RelativeLayout {
    private TextView titleText;
    private ImageView iconImage;

    public SharedItemView(Context context) {
        super(context);
        initView();
    }

    public SharedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SharedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shared_item_view, this);
        iconImage = findViewById(R.id.shared_item_icon_imageview);
        titleText = findViewById(R.id.shared_item_title_text);
    }

    public void setData(SharedPlatInfo info) {
        // The platform's enable flag decides the icon resource, the icon opacity and the label
        // colour below.
        iconImage.setImageResource(info.enable?info.sharedImage:info.disenableImage);
        titleText.setText(info.sharedTitle);

        // setImageAlpha exists from Jelly Bean on; older releases use the ImageView setAlpha
        // overload with the same 0 to 255 scale, where 127 is about half opacity.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            iconImage.setImageAlpha(info.enable?255:127);
        } else {
            iconImage.setAlpha(info.enable?255:127);
        }

        // The orientation is read when setData runs, so the label colour is not updated later if
        // the orientation changes.
        int orientation = getContext().getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            titleText.setTextColor(Color.parseColor(info.enable?"#ffffff":"#7fffffff"));
        }else {
            titleText.setTextColor(Color.parseColor(info.enable?"#6a6a6a":"#7f6a6a6a"));
        }

    }
}
