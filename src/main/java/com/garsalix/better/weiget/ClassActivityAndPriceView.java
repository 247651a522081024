/*
 * Renders the price block and limited-time activity countdown for one class detail, driven
 * entirely by setData. setData picks one of three modes: a limited-time activity that has not
 * ended goes to setActivitySth, otherwise a detail with no joint-enroll entries goes to
 * setNormalSth, which switches on the class status, and anything else hides the view. In activity
 * mode one CountdownTicker, posted on this view every 100 ms, lowers the remaining time and
 * advances the stored detail's timestamp. When the time runs out, it calls setData again so the
 * display moves to the next phase. The ticker and the renderers share the classDetail and
 * countdownTask fields, and onDetachedFromWindow stops the ticker before releasing the bound
 * views.
 */
package com.garsalix.better.weiget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.common.util.DateTimeUtils;

/**
 * Every renderer writes to the same bound TextViews, so each branch sets the visibility, text,
 * paint flags and alpha it needs instead of relying on what the previous render left behind.
 */
public class ClassActivityAndPriceView extends FrameLayout {

    @BindView(R.id.rl_class_activity_price_container) View mRootView;
    @BindView(R.id.ll_class_real_price_container) LinearLayout mRealPriceContainer;
    @BindView(R.id.tv_class_real_price_tip) TextView mRealPriceTipTv;
    @BindView(R.id.tv_class_real_price) TextView mRealPriceTv;
    @BindView(R.id.tv_class_origin_price) TextView mOriginPriceTv;
    @BindView(R.id.tv_class_origin_price_tip) TextView mOriginPriceTipTv;
    @BindView(R.id.ll_class_activity_process_container) LinearLayout mActivityProcessContainer;
    @BindView(R.id.tv_class_activity_process) TextView mActivityProcessTv;
    @BindView(R.id.tv_class_activity_time) TextView mActivityTimeTv;
    /**
     * Custom font loaded once in initViews; it is reapplied to the original-price text whenever a
     * mode needs it, because some status branches reset that view to the default typeface.
     */
    private Typeface typeface;

    /**
     * Handle returned by ButterKnife.bind; onDetachedFromWindow uses it to null the bound fields.
     */
    private Unbinder unbinder;

    public ClassActivityAndPriceView(@NonNull Context context) {
        super(context);
        // Binding happens here, so the @BindView fields are set before any setData call can use
        // them.
        initViews();
    }

    public ClassActivityAndPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Countdown state shared with the ticker; startCountdown only ever creates the CountdownTicker
     * subclass.
     */
    class CountdownTask implements Runnable {
        long totalTime;
        long remainingTime;

        /**
         * Starts a new countdown: both fields get the same starting value in milliseconds.
         */
        void reset(long time) {
            totalTime = remainingTime = time;
        }

        @Override
        public void run() {
        }
    }


    /**
     * Runs on the view's handler every 100 ms and keeps reposting itself until the remaining time
     * reaches zero.
     */
    class CountdownTicker extends CountdownTask {
        @Override
        public void run() {
            // Each tick subtracts the 100 ms posting interval. For example, with 250 ms left the
            // ticks leave 150, then 50, then -50, and the third tick ends the countdown.
            remainingTime = remainingTime - 100;
            // Advances the shared detail object in place, so a later setData compares the activity
            // times against the clock as moved by the ticks (300 ms later in the example above).
            classDetail.setNowTimestamp(classDetail.getNowTimestamp()+100);
            if (remainingTime <= 0) {
                // Clears any pending repost before re-rendering. setData may start a new countdown
                // (activity now running) or switch to the normal price layout (activity ended).
                removeCallbacks(countdownTask);
                setData(classDetail);
            } else {
                mActivityTimeTv.setText(DateTimeUtils.getCountTimeClassDetailStr(remainingTime));
                // Reposting the same instance keeps a single tick chain, as long as
                // cancelCountdown ran before each new start.
                postDelayed(this, 100);
            }
        }
    }

    /**
     * 设置活动倒计时
     */
    private void setActivitySth(ClassDetailResponse.ClassDetail classDetail) {
        ClassDetailResponse.LimitTimeClassBean limitTimeClass = classDetail.getLimitTimeClass();
        // Removes pending ticks from an earlier render; otherwise the same runnable would be
        // queued twice and the countdown would run at double speed.
        cancelCountdown();
        mActivityProcessContainer.setVisibility(View.VISIBLE);
        // setData only calls this when the end time is still ahead, so the else branch covers an
        // activity that has started and not yet ended.
        if (classDetail.getNowTimestamp() < limitTimeClass.getStartTime()) {
            mRootView.setBackgroundResource(R.drawable.class_detail_activity_not_start);

            mRealPriceTipTv.setVisibility(View.INVISIBLE);
            mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

            mOriginPriceTipTv.setVisibility(View.VISIBLE);
            mOriginPriceTipTv.setText("限时价");

            // Clears a strike-through left by an earlier running-activity render, since here the
            // limited price is shown as an upcoming price rather than a crossed-out one.
            mOriginPriceTv.getPaint().setFlags(mOriginPriceTv.getPaintFlags() & ~ Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginPriceTv.setAlpha(1f);
            mOriginPriceTv.setText(String.format("¥%s", limitTimeClass.getLimitTimePrice()));

            mActivityProcessTv.setText("距活动开始");
            // Milliseconds until the start; when this reaches zero the ticker calls setData, which
            // then takes the running branch.
            long timeLeft = limitTimeClass.getStartTime() - classDetail.getNowTimestamp();
            mActivityTimeTv.setText(DateTimeUtils.getCountTimeClassDetailStr(timeLeft));

            startCountdown(timeLeft);
        } else {
            mRootView.setBackgroundResource(R.drawable.class_detail_activity_not_start);

            mRealPriceTipTv.setVisibility(View.VISIBLE);
            mRealPriceTipTv.setText("限时价");
            mRealPriceTv.setText(String.format("%s", limitTimeClass.getLimitTimePrice()));

            mOriginPriceTipTv.setVisibility(View.INVISIBLE);
            // Replaces all paint flags so the regular price is struck through and anti-aliased
            // while the limited price is in effect.
            mOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            mOriginPriceTv.setAlpha(0.5f);
            mOriginPriceTv.setText(String.format("¥%s", classDetail.getClassPrice()));

            mActivityProcessTv.setText("距活动结束");
            // Milliseconds until the end; when this runs out, setData falls through to the normal
            // or hidden mode.
            long timeLeft = limitTimeClass.getEndTime() - classDetail.getNowTimestamp();
            mActivityTimeTv.setText(DateTimeUtils.getCountTimeClassDetailStr(timeLeft));

            startCountdown(timeLeft);
        }
    }

    /**
     * 设置非限时活动时的价格展示
     */
    private void setNormalSth(ClassDetailResponse.ClassDetail classDetail) {
        // Resets the background because status 6 below switches to a different drawable and the
        // view may be reused.
        mRootView.setBackgroundResource(R.drawable.class_detail_activity_not_start);

        mActivityProcessContainer.setVisibility(GONE);

        // Restores the custom font and larger size first; cases 1, 4 and 9 then switch the
        // original-price text to the default font at the smaller size.
        mOriginPriceTv.setTypeface(typeface);
        mOriginPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));

        // Each case sets both tip views and, where used, the original-price view, so no styling
        // leaks from a previous status.
        int classStatus = classDetail.getClassStatus();
        switch (classStatus) {
            case 1:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.VISIBLE);
                mOriginPriceTv.setPaintFlags(mOriginPriceTv.getPaintFlags() & ~ Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginPriceTv.setAlpha(1f);
                // The original-price slot shows the start-time string instead of a price.
                mOriginPriceTv.setText(classDetail.getStartTime());
                mOriginPriceTv.setTypeface(null);
                mOriginPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x24));
                break;
            case 2:
                mRealPriceTipTv.setVisibility(View.VISIBLE);
                mRealPriceTipTv.setText("续报中");
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.INVISIBLE);
                break;
            case 3:
            case 7:
            case 10:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.VISIBLE);
                mOriginPriceTv.setPaintFlags(mOriginPriceTv.getPaintFlags() & ~ Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginPriceTv.setAlpha(1f);
                // Shows the seats left as numLimit minus occupation; for example 20 and 17 give
                // "(仅剩 3)".
                mOriginPriceTv.setText(String.format("(仅剩 %s)", classDetail.getNumLimit() - classDetail.getOccupation()));
                mOriginPriceTv.setTypeface(null);
                mOriginPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x24));
                break;
            case 5:
                mRealPriceTipTv.setVisibility(View.VISIBLE);
                mRealPriceTipTv.setText("插班价");
                // Shows the part price as the main price, with the full class price struck through
                // and dimmed below it.
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPartPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.VISIBLE);
                mOriginPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                mOriginPriceTv.setAlpha(0.5f);
                mOriginPriceTv.setText(String.format("¥%s", classDetail.getClassPrice()));
                break;
            case 6:
                // Only case that changes the background, using the disabled drawable.
                mRootView.setBackgroundResource(R.drawable.class_detail_activity_disable_png);

                mRealPriceTipTv.setVisibility(View.VISIBLE);
                mRealPriceTipTv.setText("已满班");
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.INVISIBLE);
                break;
            case 8:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                // Main price is the literal "0" regardless of the class price.
                mRealPriceTv.setText("0");

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.INVISIBLE);
                break;
            case 9:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.VISIBLE);
                mOriginPriceTv.setPaintFlags(mOriginPriceTv.getPaintFlags() & ~ Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginPriceTv.setAlpha(1f);
                mOriginPriceTv.setText(classDetail.getContinueTimeStart());
                mOriginPriceTv.setTypeface(null);
                mOriginPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x24));
                break;
            // Any status not listed shows just the class price with no tips.
            default:
                mRealPriceTipTv.setVisibility(View.INVISIBLE);
                mRealPriceTv.setText(String.format("%s", classDetail.getClassPrice()));

                mOriginPriceTipTv.setVisibility(View.INVISIBLE);
                mOriginPriceTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The ticker must be stopped before unbinding, because it writes to mActivityTimeTv, which
        // unbind sets to null; after unbind, setData must not be called on this instance.
        cancelCountdown();
        unbinder.unbind();
    }

    private void cancelCountdown() {
        // Null until the first countdown starts, so there may be nothing to remove.
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }
    }

    /**
     * Single lazily created ticker reused for every countdown of this view.
     */
    CountdownTask countdownTask;
    /**
     * Last detail passed to setData; the ticker reads and advances its timestamp and re-renders
     * from it.
     */
    ClassDetailResponse.ClassDetail classDetail;

    private void startCountdown(long time) {
        // Reuse keeps one runnable identity, which is what lets removeCallbacks cancel every
        // pending tick.
        if (countdownTask == null) {
            countdownTask = new CountdownTicker();
        }
        countdownTask.reset(time);
        // The first tick fires after 100 ms; the text for the full time is already set by the
        // caller.
        postDelayed(countdownTask, 100);
    }

    public void setData(ClassDetailResponse.ClassDetail classDetail) {
        // Made visible before the null check, so a view hidden by an earlier joint-enroll detail
        // reappears even when the new detail is null.
        setVisibility(VISIBLE);
        if (classDetail == null) return;
        this.classDetail = classDetail;
        // Activity mode only while the limited-time end is still after the detail's current
        // timestamp; an ended activity is handled like an ordinary class.
        if (classDetail.getLimitTimeClass() != null && classDetail.getLimitTimeClass().getEndTime() > classDetail.getNowTimestamp()) {
            //活动还没结束
            mOriginPriceTv.setTypeface(typeface);
            mOriginPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));

            setActivitySth(classDetail);
        } else if (classDetail.getJointEnrollList() == null || classDetail.getJointEnrollList().size() == 0) {
            setNormalSth(classDetail);
        } else {
            // A detail with joint-enroll entries and no running activity shows no price block at
            // all.
            setVisibility(GONE);
        }
    }

    private void initViews() {
        // Inflating with this view as the root returns this view, so the bind below targets the
        // view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_class_detail_activity_and_price, this);
        // Fills the @BindView fields through ClassActivityAndPriceView_ViewBinding using this view
        // as both target and source.
        unbinder = ButterKnife.bind(view);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/futura.ttc");
        // The currency mark is not a bound field, so it is looked up directly to share the custom
        // font.
        TextView log = findViewById(R.id.tv_class_real_rmb_mark);
        log.setTypeface(typeface);
        mRealPriceTv.setTypeface(typeface);
        mActivityTimeTv.setTypeface(typeface);
    }
}
