/*
 * Holds a content view followed by menu views placed to its right, and reveals the menus by
 * scrolling the whole layout left. onMeasure sums the menu widths into menuWidth, onLayout places
 * all children in one row from x 0, and the touch handlers scroll between 0 and menuWidth. On
 * release the layout snaps fully open or fully closed. The listener is told only when the open
 * state actually flips.
 */
package com.garsalix.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的布局: 第一个子 view 为内容, 其后的子 view 为排在内容右侧的菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeMenuLayoutListener {
        void onOpenView();

        void onCloseView();
    }

    /**
     * The system's minimum finger travel in pixels before a move counts as a drag.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    private SwipeMenuLayoutListener listener;
    /**
     * Total width of all visible menu children. It is rebuilt on every measure pass and is the
     * upper limit for scrolling.
     */
    private int menuWidth;
    private float downX;
    /**
     * Finger X at the previous event, used to turn each move into a scroll step.
     */
    private float lastX;
    private boolean dragging;
    /**
     * Last reported state. setOpen compares against it so the listener never hears the same state
     * twice in a row.
     */
    private boolean open;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeMenuLayoutListener(SwipeMenuLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * 立即关闭菜单
     */
    public void quickClose() {
        // Jumps to closed without animation. The listener's close callback fires only if the
        // layout was open.
        scrollTo(0, 0);
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (this.open != open) {
            this.open = open;
            if (listener != null) {
                if (open) {
                    listener.onOpenView();
                } else {
                    listener.onCloseView();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // Only the first child decides the layout's own size, using the parent's
                // constraints.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menus may be as wide as they like but get exactly the content's height. If the
                // first child is GONE, height stays 0 and the menus are measured 0px tall.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x 0. The menus start past the content's right edge
            // and stay out of sight until the layout scrolls.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts, so vertical scrolling in a parent list is not
                // intercepted.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops ancestors such as a list from taking the gesture once a horizontal
                    // drag has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once dragging is true, the following events are routed to onTouchEvent instead of the
        // children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claims the gesture when no child consumed the down event, so this view receives
                // the later moves.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll offset. For example, scrollX 50 with
                // lastX 300 and a new x of 280 gives 70.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamps the offset to 0..menuWidth. With menuWidth 200, a computed 250 becomes
                // 200 and -10 becomes 0.
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway point. With menuWidth 200, a release at scroll 120 opens
                // and one at 90 closes. The snap is instant, not animated.
                boolean toOpen = getScrollX() > menuWidth / 2;
                scrollTo(toOpen ? menuWidth : 0, 0);
                setOpen(toOpen);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
