/*
 * Animates its own LinearLayout weight between 0 and a stored expanded weight, so it must sit
 * directly inside a LinearLayout or the casts throw. toggle flips the expanded flag at once and
 * starts an animator from whatever the weight is right now. The animating flag stops
 * setExpandWeight from writing over a running animation.
 */
package com.garsalix.common.view.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 在 LinearLayout 中按权重展开/收起的布局, 收起时权重为 0
 */
public class ExpandableWeightLayout extends RelativeLayout {
    private static final int DURATION = 300;

    private float expandWeight;
    private boolean expanded;
    private boolean animating;

    public ExpandableWeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandWeight(float expandWeight) {
        this.expandWeight = expandWeight;
        // While collapsed, the new weight is only stored for the next expand. While animating, it
        // is also only stored, because the animator's target was fixed when toggle ran.
        if (expanded && !animating) {
            setWeight(expandWeight);
        }
    }

    public boolean IsAnimating() {
        return animating;
    }

    public void toggle() {
        final float from = ((LinearLayout.LayoutParams) getLayoutParams()).weight;
        // With expandWeight 2, toggling from collapsed animates 0 to 2 over 300 ms, and the next
        // toggle animates 2 to 0.
        final float to = expanded ? 0 : expandWeight;
        expanded = !expanded;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setWeight((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animating = true;
        animator.start();
    }

    private void setWeight(float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.weight = weight;
        // Setting the params back is what requests a new layout; changing the weight field alone
        // does not.
        setLayoutParams(params);
    }
}
