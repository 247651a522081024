/*
 * Plays a reward overlay on a translucent backdrop. show() stores its options, cancels whatever is
 * still running and chains the steps through animation end callbacks: the coin container grows
 * from 0.4 to full size, then the reward text pops and the light ring spins for the given
 * duration. When the spin ends, the view either reports through the gone listener, or, if it must
 * stay visible and has a target, flies the coin there along a curve and then hides, resets and
 * reports. The sound player is created once and released on detach.
 */
package com.garsalix.threescreen.widget.award;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.threescreen.widget.QuadraticPointEvaluator;

/**
 * @文件描述：金币动画
 */

public class GoldCoinView extends RelativeLayout {

    //动画持续时间
    public static final long ANIM_DURATION = 2000L;
    //金币背景和容器
    private RelativeLayout coinBg, coinContain;
    //奖励占位和旋转的光圈
    private TextView rewardText;
    private ImageView lightView, coinImage;
    //属性动画集和旋转动画
    private AnimatorSet containScaleSet, rewardScaleSet, coinFlySet;
    private RotateAnimation rotateAnim;
    //播放的音频
    private MediaPlayer soundPlayer;
    //自定义的监听器
    private OnGoldCoinGoneListener goneListener;
    //动画播放完成后是否继续显示此view
    private boolean keepVisible;
    //动画持续时间和文字靠上还是靠下的标志位
    private long duration;
    private boolean bottomMode;
    //金币最终飞的目的地
    private View flyTarget;
    //金币飞向目的的是向上还是向下
    private boolean flyUpward;

    //金币动画消失后的清除回调
    public interface OnGoldCoinGoneListener {
        void onGoldCoinGone(View view);
    }

    public GoldCoinView(Context context) {
        this(context, null);
    }

    public GoldCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only show() makes it visible.
        setBackgroundColor(getResources().getColor(R.color.cl_66000000));
        setVisibility(GONE);
        initViews(context);
    }

    private void initViews(Context context) {
        final View root = LayoutInflater.from(context).inflate(R.layout.view_gold_anim, this, true);
        coinBg = root.findViewById(R.id.goldCoinBg);
        coinContain = root.findViewById(R.id.goldCoinContain);
        rewardText = root.findViewById(R.id.rewardText);
        coinImage = root.findViewById(R.id.goldCoin);
        lightView = root.findViewById(io.rong.imlib.R.id.light);
    }

    //根据标志位设置奖励文字的下边距
    private void setMarginBottom(boolean isTrue) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rewardText.getLayoutParams();
        if (isTrue) {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y28);
        } else {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.x58);
        }
        rewardText.setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels first so that no end callback runs on a detached view, then frees the media
        // player.
        cancelAnimations();
        releaseSound();
    }

    //设置金币动画消失的回调监听器
    public void setOnGoldCoinGoneListener(OnGoldCoinGoneListener listener) {
        this.goneListener = listener;
    }

    //释放音频
    private void releaseSound() {
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    //开始金币飞向目标的动画
    private void startCoinFly() {
        // Start and end are both window coordinates: the coin background's current spot, and the
        // target's spot shifted right by R.dimen.x50, up by half the coin's height and down by
        // R.dimen.y23.
        int[] srcLocation = new int[2];
        coinBg.getLocationInWindow(srcLocation);
        final float srcX = srcLocation[0], srcY = srcLocation[1];
        PointF start = new PointF(srcX, srcY);
        int[] destLocation = new int[2];
        flyTarget.getLocationInWindow(destLocation);
        final float destX = destLocation[0] + getResources().getDimension(R.dimen.x50);
        final float destY = destLocation[1] - coinBg.getHeight() / 2 + getResources().getDimension(R.dimen.y23);
        PointF end = new PointF(destX, destY);
        // The control point sits midway across in x; for example, a source x of 100 and a
        // destination x of 500 give a controlX of 300.
        final float controlX = (destX - srcX) / 2 + srcX;
        //向上飞时控制点的y取两点高度差的一半，否则固定为-400
        final float controlY = flyUpward ? (srcY - destY) / 2 : -400f;
        // For example, an upward flight from y 800 to y 200 gets controlY (800 - 200) / 2 = 300;
        // any other flight uses the fixed -400, which bends the path above the window's top edge.
        PointF controlPoints = new PointF(controlX, controlY);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(coinBg, "scaleX", 1f, 0.3f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(coinBg, "scaleY", 1f, 0.3f);
        //二阶贝塞尔曲线
        ValueAnimator bezierAnim = ObjectAnimator.ofObject(new QuadraticPointEvaluator(controlPoints), start, end);
        // The evaluator is built from the control point and yields the PointF that this listener
        // copies onto the coin's x and y on every frame.
        bezierAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                coinBg.setX(point.x);
                coinBg.setY(point.y);
            }
        });
        bezierAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the overlay and puts the coin back at full size in its starting spot, so
                // the next show() begins from the same layout.
                GoldCoinView.this.setVisibility(GONE);
                coinBg.setScaleX(1f);
                coinBg.setScaleY(1f);
                coinBg.setX(srcX);
                coinBg.setY(srcY);
                if (goneListener != null) {
                    goneListener.onGoldCoinGone(coinImage);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        coinFlySet = new AnimatorSet();
        // The shrink to 0.3 and the move run together for 600 ms under one accelerate-decelerate
        // curve.
        coinFlySet.playTogether(scaleXAnim, scaleYAnim, bezierAnim);
        coinFlySet.setInterpolator(new AccelerateDecelerateInterpolator());
        coinFlySet.setDuration(600).setTarget(coinBg);
        coinFlySet.start();
    }

    //放大金币背景的动画
    private void startContainScale() {
        containScaleSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(coinContain, "scaleX", 0.4f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(coinContain, "scaleY", 0.4f, 1f);
        containScaleSet.playTogether(scaleXAnim, scaleYAnim);
        // This end callback chains the next steps. cancelAnimations removes the listener before
        // cancelling, because a cancelled AnimatorSet still calls onAnimationEnd and would
        // otherwise start the text pop and the spin.
        containScaleSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startRewardScale();
                startRotation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        containScaleSet.setDuration(500).start();
    }

    //弹出金币音效
    private void playSound() {
        // The player is created on the first sound and reused by later shows until releaseSound
        // frees it.
        if (soundPlayer == null) {
            soundPlayer = MediaPlayer.create(getContext(), R.raw.gold_coin);
        }
        soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        soundPlayer.start();
    }

    //控制占位文字的动画
    private void startRewardScale() {
        rewardScaleSet = new AnimatorSet();
        // The keyframes give an overshoot over 500 ms: 0.8 up to 1.2, back to 0.96, then settling
        // at 1.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rewardText, "scaleX", 0.8f, 1.2f, 0.96f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rewardText, "scaleY", 0.8f, 1.2f, 0.96f, 1f);
        rewardScaleSet.playTogether(scaleXAnim, scaleYAnim);
        rewardScaleSet.setDuration(500).start();
    }

    public void startRotation() {
        // The spin angle grows by 0.18 degrees per millisecond of duration, so 2000 ms
        // (ANIM_DURATION) turns the light 360 degrees.
        rotateAnim = new RotateAnimation(0f, duration * 0.18f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration);
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The coin flies only when keepVisible is set and a target exists. With
                // keepVisible set and no target, the overlay stays on screen and the gone listener
                // is still called.
                GoldCoinView.this.setVisibility(keepVisible ? VISIBLE : GONE);
                if (keepVisible && flyTarget != null) {
                    //金币飞向目标位置
                    startCoinFly();
                } else {
                    if (goneListener != null) {
                        goneListener.onGoldCoinGone(coinImage);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        lightView.setAnimation(rotateAnim);
        lightView.startAnimation(rotateAnim);
    }

    //对外调用的显示入口
    public void show(boolean isBottomMode, boolean needSound, boolean keepVisible,
                     long duration, Spannable text, View destTarget, boolean up) {
        // These fields are stored first because the later callbacks read them: the spin reads
        // duration, and its end reads keepVisible, flyTarget and flyUpward.
        this.keepVisible = keepVisible;
        this.duration = duration;
        this.bottomMode = isBottomMode;
        this.flyTarget = destTarget;
        this.flyUpward = up;

        setMarginBottom(bottomMode);
        // A previous run is stopped before restarting, so its callbacks cannot hide the view or
        // fire the listener in the middle of this show.
        cancelAnimations();
        setVisibility(VISIBLE);

        rewardText.setText(text);
        startContainScale();
        if (needSound) {
            playSound();
        }
    }

    //取消所有动画
    public void cancelAnimations() {
        if (containScaleSet != null) {
            // Listeners are removed before cancel because cancelling an Animator also delivers
            // onAnimationEnd. The reward pop has no listener and is only cancelled.
            containScaleSet.removeAllListeners();
            containScaleSet.cancel();
        }
        if (rewardScaleSet != null) {
            rewardScaleSet.cancel();
        }
        if (rotateAnim != null) {
            // Dropping the listener keeps the cancelled spin from hiding the view, starting the
            // flight or calling the gone listener.
            rotateAnim.setAnimationListener(null);
            rotateAnim.cancel();
        }
        if (coinFlySet != null) {
            // The end listener sits on the Bezier child, so listeners are cleared child by child;
            // on cancel, the flight's hide, reset and report are skipped.
            for (Animator child : coinFlySet.getChildAnimations()) {
                child.removeAllListeners();
            }
            coinFlySet.cancel();
        }
    }
}
