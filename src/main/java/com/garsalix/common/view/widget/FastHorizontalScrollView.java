/*
 * Passes a HorizontalScrollView's horizontal scroll offset to one optional listener each time the
 * scroll position changes.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时回调滚动距离
 */
public class FastHorizontalScrollView extends HorizontalScrollView {

    public interface OnFastScrollChager {
        void chage(int distance);
    }

    /**
     * Holds at most one listener. Setting a new one replaces the old, and null turns the callbacks
     * off.
     */
    private OnFastScrollChager listener;

    public FastHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFastScrollChanger(OnFastScrollChager listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Passes the new absolute scroll X (l), not the change since the last call. Vertical
            // values are ignored.
            listener.chage(l);
        }
    }
}
