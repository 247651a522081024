/*
 * A ListView that reports the full height of all its rows by measuring a second time against an
 * effectively unlimited AT_MOST height.
 */
package com.garsalix.common.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MainListView extends ListView {

    public MainListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The second pass overrides this one; shifting by 2 keeps the size within the 30 bits
        // MeasureSpec leaves beside its two mode bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure again with an unbounded height so every item is laid out
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
    public MainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MainListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
