/*
 * Counts down once per second on the main thread. start first asks the listener whether to begin,
 * then reports the starting count at once. A Runnable that reposts itself then decrements the
 * count and reports each second until it reaches zero, when stop fires instead. A new start or
 * cancelCountDown removes the pending tick first, so only one chain ever runs, and the listener
 * makes all the text changes.
 */
package com.garsalix.common.view.codebutton;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮: start 后每秒倒计时一次, 由 Countdown 更新文字
 */
public class VerificationCodeView extends TextView {

    public interface Countdown {
        //倒计时结束
        void stop();

        //剩余秒数
        void timeCountdown(int second);

        //返回 false 时不开始
        boolean beforeStart();
    }

    /**
     * Bound to the main looper, so ticks and listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Countdown countdown;
    private boolean isStart;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With seconds 3 the listener sees 3 at start, then 2 and 1; stop takes the place of a
            // 0 report.
            remaining--;
            if (remaining > 0) {
                if (countdown != null) {
                    countdown.timeCountdown(remaining);
                }
                handler.postDelayed(this, 1000);
            } else {
                isStart = false;
                if (countdown != null) {
                    countdown.stop();
                }
            }
        }
    };

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(Countdown countdown) {
        this.countdown = countdown;
    }

    public void start(Activity activity, int seconds) {
        if (countdown != null && !countdown.beforeStart()) {
            return;
        }
        // Clears any pending tick so a restart does not run two chains at once and count down
        // twice as fast.
        handler.removeCallbacks(tick);
        isStart = true;
        // A count of 0 or less is reported as it is, and the first tick then ends with stop a
        // second later.
        remaining = seconds;
        if (countdown != null) {
            countdown.timeCountdown(remaining);
        }
        handler.postDelayed(tick, 1000);
    }

    public void cancelCountDown() {
        handler.removeCallbacks(tick);
        // The listener gets no stop call here, so any text reset after a cancel is up to the
        // caller.
        isStart = false;
    }

    public boolean getIsStart() {
        return isStart;
    }
}
