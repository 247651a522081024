/*
 * A SeekBar whose touch input can be switched off through setCanTouch, while progress set from
 * code still works either way.
 */
package com.garsalix.threescreen.widget.videoPlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class PlayerSeekBar extends SeekBar {

    private boolean canTouch = true;

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled, returning false without calling super skips the seek bar's drag
        // handling, so no touch reaches the change listener.
        if (canTouch) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
