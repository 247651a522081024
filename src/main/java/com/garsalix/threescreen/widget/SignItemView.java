/*
 * One row of a tag list: an icon and a title inflated from a layout and filled by setData.
 * SignView's adapter creates and reuses these rows.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;

public class SignItemView extends RelativeLayout {

    private ImageView signImage;
    private TextView titleView;

    public SignItemView(Context context) {
        super(context);
        initView();
    }

    public SignItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // With a non-null root and no attach flag given, the inflated layout is attached to this
        // view.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_sign,this);
        signImage = findViewById(R.id.imgSign);
        titleView = findViewById(R.id.tvSignTitle);
    }

    public void setData(WrongTopicTagsBean.Types type){
        // A null type or an empty name clears the text, so a reused row does not keep the previous
        // tag's title.
        if(type == null || TextUtils.isEmpty(type.tagName)){
            titleView.setText("");
            return;
        }
        titleView.setText(type.tagName);
    }

    /**
     * This takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setImageVisibility(int visibility){
        signImage.setVisibility(visibility);
    }
}
