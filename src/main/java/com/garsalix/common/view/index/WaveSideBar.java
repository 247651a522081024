/*
 * Draws the index strings down the view's height in equal slots and turns a touch position into a
 * slot index, which it highlights and reports. setIndex only moves the highlight, so a scrolling
 * list can keep the bar in step without firing the listener. The subclass reuses indexItems,
 * currentIndex and indexAt with a listener of its own.
 */
package com.garsalix.common.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的索引字母栏, 触摸时回调所在的字母, setIndex 高亮当前字母
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    protected String[] indexItems = new String[0];
    /**
     * -1 means nothing is highlighted. setIndex leaves the value as it is when the string is not
     * in the list.
     */
    protected int currentIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size uses scaledDensity, so it follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String[] indexItems) {
        this.indexItems = indexItems;
        requestLayout();
        invalidate();
    }

    public void setIndex(String index) {
        for (int i = 0; i < indexItems.length; i++) {
            if (indexItems[i].equals(index)) {
                currentIndex = i;
                invalidate();
                return;
            }
        }
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /**
     * Zero for an empty list. onDraw's loop then does nothing, and onTouchEvent returns before
     * indexAt is called.
     */
    protected float itemHeight() {
        return indexItems.length == 0 ? 0 : (float) getHeight() / indexItems.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == currentIndex ? 0xff0082f5 : Color.GRAY);
            // The baseline is the slot's middle plus half the text size: a 40 px slot and 24 px
            // text put item 0 at 32 and item 1 at 72.
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight * i + (itemHeight + paint.getTextSize()) / 2, paint);
        }
    }

    /**
     * 触摸位置对应的字母序号
     */
    protected int indexAt(float y) {
        int index = (int) (y / itemHeight());
        // Clamping keeps drags above or below the view on the first or last item: y -5 gives 0,
        // and 12 items on a 480 px bar turn y 500 into index 11.
        return Math.max(0, Math.min(indexItems.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // A move reports only when the slot changes, but a down always reports, even on
                // the slot that is already highlighted.
                if (index != currentIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectIndexItem(indexItems[index]);
                    }
                }
                return true;
            default:
                // Every event is consumed, including up, so the rest of the gesture keeps coming
                // to this view.
                return true;
        }
    }
}
