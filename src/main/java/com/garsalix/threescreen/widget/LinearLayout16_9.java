/*
 * A LinearLayout that always measures itself as a 16:9 box, the largest one that fits the offered
 * width and, when the height is bounded, the offered height.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class LinearLayout16_9 extends LinearLayout{

    public LinearLayout16_9(Context context) {
        this(context,null);
    }

    public LinearLayout16_9(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // If the box is too wide for the height, width is derived from height, so 1920x900 becomes
        // 1600x900. Otherwise, or with unspecified height, height is width*9/16, so width 1080
        // gives height 607 after integer division.
        if(MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && width * 9 >height * 16){
            width = height*16/9;
        }else{
            height = width*9/16;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }
}
