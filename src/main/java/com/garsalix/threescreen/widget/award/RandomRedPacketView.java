/*
 * Shows a red packet popup with a countdown. show() resets any earlier run, starts the
 * CountDownButton and swings the packet; after the swing, the open button pulses in a loop with a
 * one-second pause. Each tick writes the remaining seconds on the button, and when the countdown
 * ends the popup hides itself. Tapping the open button stops the countdown and the animations,
 * hides the popup and calls the open listener.
 */
package com.garsalix.threescreen.widget.award;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.common.util.StringUtils;

/**
 * @文件描述：随机红包弹窗，包括一个倒计时按钮
 */

public class RandomRedPacketView extends FrameLayout {

    private CountDownButton countDownButton;
    private ImageView openButton;
    //根布局RelativeLayout
    private RelativeLayout packetContainer;
    //打开红包的回调
    private OnRedPacketOpenListener openListener;
    //属性动画集
    private AnimatorSet rotateSet, shakeSet;

    public interface OnRedPacketOpenListener {
        void onRedPacketOpen();
    }

    public RandomRedPacketView(Context context) {
        this(context, null);
    }

    public RandomRedPacketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomRedPacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_red_packet, this, true);
        packetContainer = root.findViewById(R.id.redPacketContain);
        openButton = root.findViewById(R.id.openRedPacket);
        countDownButton = root.findViewById(R.id.countDownButton);
        countDownButton.setOnCountDownFinishListener(new CountDownButton.OnCountDownFinishListener() {

            int secondUntilFinished = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                //把倒计时的剩余秒数显示在按钮上
                secondUntilFinished = (int) (millisUntilFinished / 1000);
                // The division truncates, so 4999 ms remaining shows 4.
                setCountDownText(secondUntilFinished);
            }

            @Override
            public void onFinish() {
                secondUntilFinished = 0;
                setCountDownText(secondUntilFinished);
                // On timeout the popup hides without calling the open listener.
                cancelAnimators();
                RandomRedPacketView.this.setVisibility(GONE);
            }
        });
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cancelled first so its finish callback cannot run after the
                // packet is opened.
                countDownButton.cancelCountDown();
                cancelAnimators();
                RandomRedPacketView.this.setVisibility(GONE);
                if (openListener != null) {
                    openListener.onRedPacketOpen();
                }
            }
        });
    }

    //判断有没有两位数秒，设置倒计时文本
    private void setCountDownText(int seconds) {
        String timeText = "剩余时间: " + seconds + "s";
        Spannable span = new SpannableString(timeText);
        int color = getResources().getColor(R.color.cl_FFC41F);
        // The label before the number is six characters long, so index 5 is the space and the
        // coloured span runs from it through the trailing s. For 7 seconds the span covers indices
        // 5 to 7 with end 8; when StringUtils.isBothDigits(seconds) holds, the end moves to 9 to
        // cover one more digit, as for 12.
        int start = 5, end = StringUtils.isBothDigits(seconds) ? 9 : 8;
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownButton.setText(span);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimators();
    }

    //暴露的打开这个view的接口
    public void show(long millsInFuture, long countDownInterval) {
        // Cancelling the countdown before starting it makes CountDownButton build a new timer, so
        // the passed duration and interval take effect.
        cancelAnimators();
        countDownButton.cancelCountDown();
        setVisibility(VISIBLE);
        countDownButton.startCountDown(millsInFuture, countDownInterval);
        startRotateAnimation();
    }

    public void startRotateAnimation() {
        // Each call builds a new set, and cancelAnimators reaches only the latest one.
        rotateSet = new AnimatorSet();
        setPivotX(getWidth() / 2);
        setPivotY(getHeight());
        // The packet container swings left 14 degrees, right 14, left 10 and back to 0 over 1200
        // ms, slowing toward the end.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(packetContainer, "rotation",
                0f, -14f, 14f, -10f, 0f);
        rotateSet.playTogether(rotateAnim);
        rotateSet.setInterpolator(new DecelerateInterpolator());
        rotateSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the first pulse with no delay. This also runs when the swing is
                // cancelled, because a cancelled AnimatorSet still reports its end.
                startShakeAnimation(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotateSet.setDuration(1200).start();
    }

    //开红包按钮的缩放动画，结束后延时循环播放
    private void startShakeAnimation(boolean isLoop) {
        // The pulse set and its listener are built once and restarted on every loop, so only the
        // start delay changes between runs.
        if (shakeSet == null) {
            shakeSet = new AnimatorSet();
            // Each one-second run holds two pulses between 0.9 and 1.2.
            ObjectAnimator scaleXAnim =
                    ObjectAnimator.ofFloat(openButton, "scaleX", 0.9f, 1.2f, 0.9f, 1.2f, 0.9f);
            ObjectAnimator scaleYAnim =
                    ObjectAnimator.ofFloat(openButton, "scaleY", 0.9f, 1.2f, 0.9f, 1.2f, 0.9f);
            shakeSet.playTogether(scaleXAnim, scaleYAnim);
            shakeSet.addListener(new Animator.AnimatorListener() {
                // Set on cancel and cleared on each start. onAnimationEnd also fires after a
                // cancel, and this flag stops that end from scheduling another loop.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        startShakeAnimation(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The first run starts at once, while each loop waits 1000 ms, giving a two-second cycle.
        shakeSet.setStartDelay(isLoop ? 1000L : 0L);
        shakeSet.setDuration(1000L).start();
    }

    //打开红包的回调
    public void setOnRedPacketOpenListener(RandomRedPacketView.OnRedPacketOpenListener listener) {
        this.openListener = listener;
    }

    private void cancelAnimators() {
        // rotateSet is cancelled before shakeSet. Cancelling a running swing triggers its end
        // callback, which starts the pulse, and the next step then cancels that pulse.
        if (rotateSet != null) {
            rotateSet.cancel();
        }
        if (shakeSet != null) {
            shakeSet.cancel();
        }
    }

}
