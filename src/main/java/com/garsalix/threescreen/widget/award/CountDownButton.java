/*
 * Wraps a CountDownTimer in a button that passes each tick and the finish to one listener, which
 * the owning view uses to update the text. startCountDown builds the timer only when none exists.
 * cancelCountDown, the timer's own finish and detaching from the window all cancel the timer and
 * null the field, so the next start builds a fresh timer with the new duration.
 */
package com.garsalix.threescreen.widget.award;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.lexuecloud.R;

/**
 * @文件描述：倒计时按钮
 */

public class CountDownButton extends AppCompatButton {

    private CountDownTimer timer;
    public CountDownButton.OnCountDownFinishListener listener;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        // Reads the first attribute of the CountDownButton styleable as the background drawable,
        // and falls back to shape_bg_count_down when the layout sets none.
        int bgRes = ta.getResourceId(0, R.drawable.shape_bg_count_down);
        ta.recycle();
        setBackgroundResource(bgRes);
    }

    public void startCountDown(long mills, long interval) {
        // A timer that still exists is restarted with the duration and interval it was built with;
        // the values passed here take effect only after cancelCountDown has cleared the field.
        if (timer == null) {
            timer = new CountDownTimer(mills, interval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (listener != null) {
                        listener.onTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    // The field is cleared before the listener is notified, so a listener that
                    // starts a new countdown from here gets a new timer.
                    cancelCountDown();
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            };
        }
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDown();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //设置结束倒计时回调事件
    public void setOnCountDownFinishListener(CountDownButton.OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCountDownFinishListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

}
