/*
 * Pairs a countdown button with a RedPacketRainView. show() restarts the countdown and starts the
 * rain, each tick writes the remaining seconds on the button, and whichever of two events comes
 * first ends the round. A timeout stops the rain and hides the container; touching a packet stops
 * the countdown and the rain, hides the container and passes the packet to the collect listener.
 */
package com.garsalix.threescreen.widget.award;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.RedPacket;

/**
 * @文件描述：包括红包雨和倒计时
 */

public class RedPacketRainContainView extends FrameLayout {

    private CountDownButton countDownButton;
    private RedPacketRainView rainView;
    //点击红包的回调
    private OnRedPacketCollectListener clickListener;

    public interface OnRedPacketCollectListener {
        void onRedPacketCollected(RedPacket packet);
    }

    public RedPacketRainContainView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketRainContainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketRainContainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_red_packet_contain, this, true);
        countDownButton = root.findViewById(R.id.countDownButton);
        countDownButton.setOnCountDownFinishListener(new CountDownButton.OnCountDownFinishListener() {

            int secondUntilFinished = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                //把倒计时的剩余秒数显示在按钮上
                secondUntilFinished = (int) (millisUntilFinished / 1000);
                // The division truncates, so 10999 ms remaining shows 10.
                setCountDownText(secondUntilFinished);
            }

            @Override
            public void onFinish() {
                secondUntilFinished = 0;
                setCountDownText(secondUntilFinished);
                // On timeout the rain is stopped and the container hides without calling the
                // collect listener.
                rainView.stopRain();
                RedPacketRainContainView.this.setVisibility(GONE);
            }
        });

        rainView = root.findViewById(R.id.redPacketRainView);
        rainView.setOnRedPacketClickListener(new RedPacketRainView.OnRedPacketTouchListener() {
            @Override
            public void onRedPacketTouched(RedPacket packet) {
                // The countdown is cancelled so its finish cannot fire after a packet has been
                // collected.
                countDownButton.cancelCountDown();
                rainView.stopRain();
                RedPacketRainContainView.this.setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onRedPacketCollected(packet);
                }
            }
        });
    }

    private void setCountDownText(int seconds) {
        String timeText = "剩余时间: " + seconds + "s";
        Spannable span = new SpannableString(timeText);
        int color = getResources().getColor(R.color.cl_FFC41F);
        // The coloured span covers the space after the colon, the digits and the s: 9 seconds
        // gives an end of 8, and 10 seconds an end of 9.
        int start = 5, end = isTwoDigit(seconds) ? 9 : 8;
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countDownButton.setText(span);
    }

    private boolean isTwoDigit(int seconds) {
        // The split is at 10: 9 and below, including the 0 written at finish, count as one digit.
        if (seconds < 10) {
            return false;
        } else {
            return true;
        }
    }

    //暴露的显示方法
    public void show(long millsInFuture, long countDownInterval) {
        setVisibility(VISIBLE);
        // Cancelling first makes the button build a fresh timer with the passed values rather than
        // restart the old one.
        countDownButton.cancelCountDown();
        countDownButton.startCountDown(millsInFuture, countDownInterval);
        // startRain also makes the rain view visible again after a touch has hidden it.
        rainView.startRain();
    }

    //点击红包的回调
    public void setOnRedPacketClickListener(OnRedPacketCollectListener listener) {
        this.clickListener = listener;
    }

}
