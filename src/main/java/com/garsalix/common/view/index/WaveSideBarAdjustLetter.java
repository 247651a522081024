/*
 * Uses the same slot logic as its parent, but its own listener gets a letter-state code with each
 * selection. It also gets a separate call when the finger lifts or the gesture is cancelled, so a
 * popup letter can be shown, kept and then hidden.
 */
package com.garsalix.common.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 索引字母栏, 回调中带上提示字母的显示状态: 0 按下(显示后自动隐藏), 2 滑动(保持显示), 1 抬起(稍后隐藏)
 */
public class WaveSideBarAdjustLetter extends WaveSideBar {

    public static final int LETTER_SHOW = 0;
    public static final int LETTER_HIDE_LATER = 1;
    public static final int LETTER_KEEP = 2;

    /**
     * Its setter overloads the parent's rather than replacing it. Because onTouchEvent is
     * overridden, touches only ever call this listener.
     */
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index, int letterState);

        void onSelectIndexUp(int letterState);
    }

    private OnSelectIndexItemListener listener;

    public WaveSideBarAdjustLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
                int index = indexAt(event.getY());
                if (index != currentIndex || down) {
                    currentIndex = index;
                    invalidate();
                    if (listener != null) {
                        // Down sends LETTER_SHOW, and each later slot change sends LETTER_KEEP.
                        listener.onSelectIndexItem(indexItems[index], down ? LETTER_SHOW : LETTER_KEEP);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Up and cancel both send LETTER_HIDE_LATER with no index, and the last
                    // selected item stays highlighted.
                    listener.onSelectIndexUp(LETTER_HIDE_LATER);
                }
                return true;
            default:
                return true;
        }
    }
}
