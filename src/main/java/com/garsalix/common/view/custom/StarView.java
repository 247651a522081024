/*
 * Shows a five-star rating row inflated from a layout: tapping star n sets the score to n, tells
 * the StarScoreListener, and repaints so the first n stars use the lit icon and the rest the dark
 * one. setScore sets the score from code and repaints without notifying the listener. setClickable
 * turns tap handling on or off, and setStarResId and setStartMargin change the icons and spacing.
 */
package com.garsalix.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lexuecloud.R;
import com.garsalix.upload.StarScoreListener;

public class StarView extends LinearLayout {

    /**
     * Scores assigned by the click handler; FIVE_STAR is a float, so the handler casts the score
     * to int before reporting it.
     */
    public static final int ONE_STAR = 1;
    public static final int TWO_STAR = 2;
    public static final int THREE_STAR = 3;
    public static final int FOUR_STAR = 4;
    public static final float FIVE_STAR = 5;

    private static final int DEFAULT_SCORE = 0; // 默认分数为0
    /**
     * Current rating, 0 meaning no stars; setScore can make it fractional.
     */
    private float score; // 几号星星
    private ImageView firstScore;
    private ImageView secondScore;
    private ImageView thirdScore;
    private ImageView fourthScore;
    private ImageView fifthScore;
    /**
     * Field initializers run before the constructor body calls init, so init always sees true here
     * and attaches the listeners.
     */
    private boolean isClickable = true; // 是否可以点击
    /**
     * Icons used by updateViews for stars at or below the score (lit) and above it (dark).
     */
    private int starLightResId = R.drawable.icon_evaluate_star;
    private int starDarkResId = R.drawable.icon_evaluate_greystar;

    /**
     * Optional; the click handler skips it when null.
     */
    StarScoreListener starListener;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarView(Context context) {
        super(context);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        View.inflate(context, R.layout.view_my_starview, this);
        firstScore = findViewById(R.id.starview_icon_first);
        secondScore = findViewById(R.id.starview_icon_second);
        thirdScore = findViewById(R.id.starview_icon_third);
        fourthScore = findViewById(R.id.starview_icon_fourth);
        fifthScore = findViewById(R.id.starview_icon_fifth);

        if (isClickable) {
            firstScore.setOnClickListener(onClickListener);
            secondScore.setOnClickListener(onClickListener);
            thirdScore.setOnClickListener(onClickListener);
            fourthScore.setOnClickListener(onClickListener);
            fifthScore.setOnClickListener(onClickListener);
        }

    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // setClickable(false) leaves the listeners attached, so this check is what makes taps
            // do nothing.
            if (isClickable) {
                switch (v.getId()) {
                    case R.id.starview_icon_first:
                        score = StarView.ONE_STAR;
                        break;
                    case R.id.starview_icon_second:
                        score = StarView.TWO_STAR;
                        break;
                    case R.id.starview_icon_third:
                        score = StarView.THREE_STAR;
                        break;
                    case R.id.starview_icon_fourth:
                        score = StarView.FOUR_STAR;
                        break;
                    case R.id.starview_icon_fifth:
                        score = StarView.FIVE_STAR;
                        break;
                    // An unknown id keeps the previous score.
                    default:
                        break;
                }
                if (starListener != null) {
                    // The listener is called before the repaint, with the whole-number score, for
                    // example 3 after tapping the third star.
                    starListener.onProgress((int) score);
                }
                updateViews();
            }
        }
    };

    /**
     * Star k is lit when score >= k; for example setScore(2.5) lights the first two and leaves
     * stars three to five dark.
     */
    private void updateViews() {
        firstScore.setImageResource(score >= 1 ? starLightResId :starDarkResId);
        secondScore.setImageResource(score >= 2 ? starLightResId :starDarkResId);
        thirdScore.setImageResource(score >= 3 ? starLightResId :starDarkResId);
        fourthScore.setImageResource(score >= 4 ? starLightResId :starDarkResId);
        fifthScore.setImageResource(score >= 5 ? starLightResId :starDarkResId);
    }

    /************************************ 对外的函数 ****************************************/

    public float getScore() {
        return score;
    }

    public StarScoreListener getStarListener() {
        return starListener;
    }

    @Override
    public void setClickable(boolean isClickable) {
        // Passing false only clears the flag; passing true re-attaches the same listener to all
        // five stars.
        this.isClickable = isClickable;
        if (this.isClickable) {
            firstScore.setOnClickListener(onClickListener);
            secondScore.setOnClickListener(onClickListener);
            thirdScore.setOnClickListener(onClickListener);
            fourthScore.setOnClickListener(onClickListener);
            fifthScore.setOnClickListener(onClickListener);
        }
    }

    public void setScore(float score) {
        // Zero or negative input becomes 0, so all five stars turn dark; the listener is not
        // called here.
        this.score = score <= 0 ? DEFAULT_SCORE: score;
        updateViews();
    }

    public void setStarListener(StarScoreListener starListener) {
        this.starListener = starListener;
    }

    /**
     * Does not repaint; the new icons appear on the next setScore or tap.
     */
    public void setStarResId(int starLightResId,int starDarkResId){
        this.starLightResId = starLightResId;
        this.starDarkResId = starDarkResId;
    }

    public void setStartMargin(int margin){
        // The cast assumes each star's params are LinearLayout.LayoutParams; only the first four
        // stars get a right margin, so no gap follows the fifth.
        LayoutParams params = (LayoutParams) firstScore.getLayoutParams();
        params.rightMargin=margin;
        firstScore.setLayoutParams(params);

        params = (LayoutParams) secondScore.getLayoutParams();
        params.rightMargin=margin;
        secondScore.setLayoutParams(params);

        params = (LayoutParams) thirdScore.getLayoutParams();
        params.rightMargin=margin;
        thirdScore.setLayoutParams(params);

        params = (LayoutParams) fourthScore.getLayoutParams();
        params.rightMargin=margin;
        fourthScore.setLayoutParams(params);
    }


}
