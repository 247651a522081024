/*
 * LinearLayout that the user can drag around the screen. Once the finger moves past the system
 * touch slop, onInterceptTouchEvent takes the gesture from the child views. onTouchEvent then
 * moves the view with layout() by the finger's offset from the down point, keeping it within the
 * screen width and within the screen height minus the status bar. Sizes and bounds are cached in
 * onMeasure, and isMoved tells callers whether the last gesture dragged the view, so a tap can be
 * told apart from a drag.
 */
package com.garsalix.threescreen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garsalix.threescreen.widget.ScreenUtils;

/**
 * 可移动的view
 */

@SuppressLint("AppCompatCustomView")
public class MovableView extends LinearLayout {

  private Context context;

  private int viewWidth;
  private int viewHeight;
  private int maxRight;
  private int maxBottom;

  private float downY;
  private float downX;
  /**
   * Reset on each ACTION_DOWN and set once a move passes the 3-pixel threshold in onTouchEvent.
   */
  private boolean moved = false;

  private int touchSlop;

  public MovableView(Context context) {
    this(context, null);
  }

  public MovableView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MovableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  public boolean isMoved() {
    return moved;
  }

  /**
   * Returns the framework's navigation_bar_height whenever config_showNavigationBar resolves to a
   * resource id; the boolean's value itself is not read.
   */
  public int getNavigationBarHeight() {
    int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
    if (id != 0) {
      int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
      int dimension = context.getResources().getDimensionPixelSize(resourceId);
      return dimension;
    } else {
      return 0;
    }
  }

  /**
   * 获取状态栏高度
   */
  public int getStatusBarHeight() {
    //获取status_bar_height资源的ID
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    //根据资源ID获取响应的尺寸值
    int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    return statusBarHeight;
  }

  /**
   * Touches that move less than touchSlop stay with the children. A move of touchSlop or more on
   * either axis from the down point makes this view take the rest of the gesture.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {

    boolean isIntercept = false;
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        downX = ev.getX();
        downY = ev.getY();
        isIntercept = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (Math.abs(downX - ev.getX()) >= touchSlop
                || Math.abs(downY - ev.getY()) >= touchSlop) {
          isIntercept = true;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        isIntercept = false;
        break;
      }
    }

    return isIntercept;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();

    maxRight = ScreenUtils.getScreenWidth(context);
    // The lower bound subtracts the status bar height, so a view 300 px tall on a 1920 px screen
    // with a 60 px status bar can reach top 1560 at most.
    maxBottom = ScreenUtils.getScreenHeight(context) - getStatusBarHeight();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    // The return value of super is ignored; this method always returns true, so this view keeps
    // receiving the whole gesture.
    super.onTouchEvent(event);

    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        moved = false;
        downX = event.getX();
        downY = event.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // getX is relative to this view. Because the view moves with the finger, the down point
        // stays under it, so x and y are the step since the last layout.
        final float x = event.getX() - downX;
        final float y = event.getY() - downY;
        if (Math.abs(x) > 3 || Math.abs(y) > 3) {
          int left = (int) (getLeft() + x);
          int right = left + viewWidth;
          int top = (int) (getTop() + y);
          int bottom = top + viewHeight;
          // Clamping keeps the size fixed. Example: viewWidth 200, maxRight 1080 and a computed
          // left of 950 give right 1150, which is clamped to 1080, so left becomes 880.
          if (left < 0) {
            left = 0;
            right = left + viewWidth;
          } else if (right > maxRight) {
            right = maxRight;
            left = right - viewWidth;
          }
          if (top < 0) {
            top = 0;
            bottom = top + viewHeight;
          } else if (bottom > maxBottom) {
            bottom = maxBottom;
            top = bottom - viewHeight;
          }
          layout(left, top, right, bottom);
          moved = true;
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        // Up and cancel only clear the pressed state; moved keeps its value so isMoved can be read
        // after the gesture ends.
        setPressed(false);
        break;
      }
      case MotionEvent.ACTION_CANCEL: {
        setPressed(false);
        break;
      }
    }
    return true;
  }
}
