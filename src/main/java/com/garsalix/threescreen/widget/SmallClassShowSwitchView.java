/*
 * A side toggle with a label and an arrow. updateLabelAndArrow sets one of two fixed texts and
 * icons according to its flag, and updateBackground applies a rounded background to the inner
 * container.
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

public class SmallClassShowSwitchView  extends LinearLayout {

    TextView label;
    ImageView arrow;
    LinearLayout background;

    public SmallClassShowSwitchView(Context context) {
        super(context);
        initViews();
    }

    public SmallClassShowSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SmallClassShowSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so the children are found through the returned
        // root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_small_class_show_switch,this, true);
        background = view.findViewById(R.id.llbg);
        label =  view.findViewById(R.id.tvNote);
        arrow =  view.findViewById(R.id.imgArrow);
    }

    public void updateBackground(boolean isExpand) {
            background.setBackgroundResource(R.drawable.bg_lefttop_corner_leftbottom_8_shape);
    }


    /**
     * True picks the first text and icon, false the second. Nothing is stored, so callers must
     * pass the current state on every call.
     */
    public void updateLabelAndArrow(boolean isExpand){
        if(isExpand){
            label.setText("展开");
            arrow.setImageResource(R.drawable.icon_back_black);
        }
        else{
            label.setText("收起");
            arrow.setImageResource(R.drawable.shop_arrow_normal);

        }
    }

}
