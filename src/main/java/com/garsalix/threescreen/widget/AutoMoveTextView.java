/*
 * Runs moveTask on the view's own message queue. startMoving posts it after firstDelay, and each
 * run moves the view and reposts itself after interval, so the loop goes on until stopMove or
 * detaching removes it. The moving flag tells resetMove whether a loop is meant to run.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * A watermark text that jumps to a random place inside its bounds, first after the first delay and
 * then once every interval. A sticky line keeps its height and only moves sideways.
 */
public class AutoMoveTextView extends AppCompatTextView {

    private final Random random = new Random();
    private boolean stickyLine;
    private long firstDelay;
    private int interval;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean moving;

    private final Runnable moveTask = new Runnable() {
        @Override
        public void run() {
            moveOnce();
            postDelayed(this, interval);
        }
    };

    public AutoMoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsStickyLine(boolean stickyLine) {
        this.stickyLine = stickyLine;
    }

    public void setFirstDelay(long firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMoveBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void startMoving() {
        // Drops any pending run first, so calling this twice never runs two loops at once.
        removeCallbacks(moveTask);
        moving = true;
        postDelayed(moveTask, firstDelay);
    }

    public void stopMove() {
        moving = false;
        removeCallbacks(moveTask);
    }

    /**
     * Moves at once inside the current bounds and goes on from there, if it was moving.
     */
    public void resetMove() {
        if (moving) {
            removeCallbacks(moveTask);
            // Running the task directly also reposts it, so the next jump comes a full interval
            // later.
            moveTask.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the loop when the view leaves the window; the moving flag stays as it was.
        removeCallbacks(moveTask);
        super.onDetachedFromWindow();
    }

    private void moveOnce() {
        // x becomes left plus 0 to right-left, so left 10 and right 110 give 10 to 110. Math.max
        // keeps nextInt's bound positive, so when right is below left the view stays at left.
        setX(left + random.nextInt(Math.max(1, right - left + 1)));
        if (!stickyLine) {
            setY(top + random.nextInt(Math.max(1, bottom - top + 1)));
        }
    }
}
