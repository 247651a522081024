/*
 * Plays a short praise animation: a hand image rocks back and forth while four small images fade
 * in and out as they drift away from their layout positions. The views come from prise_layout and
 * are bound by ButterKnife through PraiseView_ViewBinding. show builds fresh animators and starts
 * them unless the animating flag marks a run in progress. The hand rotation's end listener hides
 * the view and clears the flag, so the hand's 2.5 s duration decides when the next show can start
 * a new run.
 */
package com.garsalix.threescreen.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lexuecloud.R;
import com.garsalix.colors.ResourceUtils;

public class PraiseView extends RelativeLayout {

    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.iv_left4)
    ImageView ivLeft4;
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;
    @BindView(R.id.iv_left6)
    ImageView ivLeft6;
    @BindView(R.id.iv_left7)
    ImageView ivLeft7;
    @BindView(R.id.iv_left8)
    ImageView ivLeft8;

    private ObjectAnimator rotationAnimator;
    private AnimatorSet firstLeftSet, secondLeftSet, thirdLeftSet, fourthLeftSet, fifthLeftSet, sixthLeftSet, seventhLeftSet, eighthLeftSet;

    /**
     * Guards show against rebuilding animators mid-run; set in startAnimations and cleared only
     * when the hand rotation ends.
     */
    boolean animating = false;

    /**
     * Held for inflating the layout in initViews.
     */
    private Context context;

    public PraiseView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With this view as root and attaching on, inflate adds the layout's children here and
        // returns this view itself, so bind fills this instance's fields.
        View itemView = LayoutInflater.from(context).inflate(R.layout.prise_layout, this);
        ButterKnife.bind(itemView);
    }

    /**
     * Needs the animators built by show; all five are started one after another in the same call.
     */
    private void startAnimations() {
        animating = true;
        rotationAnimator.start();//手
        firstLeftSet.start();
        secondLeftSet.start();
        thirdLeftSet.start();
        fourthLeftSet.start();
    }

    public void show() {
        // Runs before the animating check, so calling show during a run keeps the view visible
        // without restarting anything.
        setVisibility(VISIBLE);
        // Each pair is an x and y translation in pixels from dimension resources; a negative x
        // moves left and a negative y moves up, so the first two images drift up and left and the
        // last two up and right.
        int[] firstPoint = new int[]{
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x140),
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x110)
        };
        int[] secondPoint = new int[]{
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x50),
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x210)
        };
        int[] thirdPoint = new int[]{
                ResourceUtils.getDimensionPixelOffset(R.dimen.x55),
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x180)
        };
        int[] fourthPoint = new int[]{
                ResourceUtils.getDimensionPixelOffset(R.dimen.x80),
                -ResourceUtils.getDimensionPixelOffset(R.dimen.x60)
        };
        final Point firstPointXY = new Point(firstPoint[0], firstPoint[1]);
        final Point secondPointXY = new Point(secondPoint[0], secondPoint[1]);
        final Point thirdPointXY = new Point(thirdPoint[0], thirdPoint[1]);
        final Point fourthPointXY = new Point(fourthPoint[0], fourthPoint[1]);

        if (!animating) {
            // Nine keyframes give eight swings of 2500 / 8, about 312 ms each, tilting the hand to
            // 20 and -20 degrees twice each.
            rotationAnimator = ObjectAnimator.ofFloat(ivHand, "rotation", 0, 20, 0, -20, 0, 20, 0, -20, 0);
            rotationAnimator.setDuration(2500);
            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the view here ends the visible display even while the small images'
                    // sets are still playing.
                    setVisibility(GONE);
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivLeft1, "alpha", 0, 1, 0);
            // Repeat count 2 makes each child play three times, and the set's setDuration gives
            // every child 1250 ms, so one image runs 3750 ms, longer than the hand's 2500 ms.
            animator1.setRepeatCount(2);
            // Translation restarts from 0 on each repeat, so the image jumps back to its layout
            // position and drifts out again while its alpha rises from 0 to 1 and falls back.
            ObjectAnimator animator1TransX = ObjectAnimator.ofFloat(ivLeft1, "translationX", 0, firstPointXY.x);
            animator1TransX.setRepeatCount(2);
            ObjectAnimator animator1TransY = ObjectAnimator.ofFloat(ivLeft1, "translationY", 0, firstPointXY.y);
            animator1TransY.setRepeatCount(2);
            firstLeftSet = new AnimatorSet();
            firstLeftSet.playTogether(animator1, animator1TransX, animator1TransY);
            firstLeftSet.setDuration(1250);

            // Same pattern as the first image, using the second offset.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivLeft2, "alpha", 0, 1, 0);
            animator2.setRepeatCount(2);
            ObjectAnimator animator2TransX = ObjectAnimator.ofFloat(ivLeft2, "translationX", 0, secondPointXY.x);
            animator2TransX.setRepeatCount(2);
            ObjectAnimator animator2TransY = ObjectAnimator.ofFloat(ivLeft2, "translationY", 0, secondPointXY.y);
            animator2TransY.setRepeatCount(2);
            secondLeftSet = new AnimatorSet();
            secondLeftSet.playTogether(animator2, animator2TransX, animator2TransY);
            secondLeftSet.setDuration(1250);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivLeft3, "alpha", 0, 1, 0);
            animator3.setRepeatCount(2);
            ObjectAnimator animator3TransX = ObjectAnimator.ofFloat(ivLeft3, "translationX", 0, thirdPointXY.x);
            animator3TransX.setRepeatCount(2);
            ObjectAnimator animator3TransY = ObjectAnimator.ofFloat(ivLeft3, "translationY", 0, thirdPointXY.y);
            animator3TransY.setRepeatCount(2);
            thirdLeftSet = new AnimatorSet();
            thirdLeftSet.playTogether(animator3, animator3TransX, animator3TransY);
            thirdLeftSet.setDuration(1250);

            ObjectAnimator animator4 = ObjectAnimator.ofFloat(ivLeft4, "alpha", 0, 1, 0);
            animator4.setRepeatCount(2);
            ObjectAnimator animator4TransX = ObjectAnimator.ofFloat(ivLeft4, "translationX", 0, fourthPointXY.x);
            animator4TransX.setRepeatCount(2);
            ObjectAnimator animator4TransY = ObjectAnimator.ofFloat(ivLeft4, "translationY", 0, fourthPointXY.y);
            animator4TransY.setRepeatCount(2);
            fourthLeftSet = new AnimatorSet();
            fourthLeftSet.playTogether(animator4, animator4TransX, animator4TransY);
            fourthLeftSet.setDuration(1250);

            startAnimations();
        }

    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
