/*
 * A toggle strip with a text label and an arrow icon; its background and icon follow a stored
 * expanded flag. setExpanded stores the flag and swaps the background. updateLabelAndArrow picks
 * the label from its portrait argument, and the arrow from that argument together with the stored
 * flag. setExpanded should therefore run first, so that the arrow matches.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lexuecloud.R;

public class ShowSwitchView extends LinearLayout {

    TextView label;
    ImageView arrow;
    LinearLayout background;
    /**
     * updateLabelAndArrow reads this flag; it stays false until setExpanded is called.
     */
    boolean expanded ;

    public ShowSwitchView(Context context) {
        super(context);
        initViews();
    }

    public ShowSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShowSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so the children are found through the returned
        // root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_show_switch,this, true);
        background = view.findViewById(R.id.llbg);
        label =  view.findViewById(R.id.tvNote);
        arrow =  view.findViewById(R.id.imgArrow);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (this.expanded) {
            background.setBackgroundResource(R.drawable.bg_righttop_corner_rightbottom_8_shape);
        } else {
            background.setBackgroundResource(R.drawable.bg_leftbottom_corner_rightbottom_8_shape);
        }
    }


    /**
     * The label depends only on isPortraitScreen, and within each label the expanded flag picks
     * one of two arrow drawables, four combinations in all.
     */
    public void updateLabelAndArrow(boolean isPortraitScreen){
        if(isPortraitScreen){
            label.setText("展开");
            if(expanded){
                arrow.setImageResource(R.drawable.mycoin_icon_forward);
            }
            else{
                arrow.setImageResource(R.drawable.live_downarrow);

            }
        }
        else{
            label.setText("收起");
            if(expanded){
                arrow.setImageResource(R.drawable.nav_back_white_normal);
            }
            else{
                arrow.setImageResource(R.drawable.live_uparrow);

            }
        }
    }
}
