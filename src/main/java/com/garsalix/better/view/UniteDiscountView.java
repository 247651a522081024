/*
 * Shows a joint discount with the same countdown scheme as the single-subject view. bind sets
 * prices and picks a start label, an end label or the hidden state from the shared timestamp. It
 * then starts one countdown that advances that timestamp until it notifies DiscountTimerCallback.
 * When the enroll bean has a main subject id, only the class price is shown; otherwise the joint
 * price, the struck-through original price and the start text appear. Tapping the background opens
 * a class selection screen for the activity.
 */
package com.garsalix.better.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.util.ViewUtility;

import java.math.BigDecimal;

public class UniteDiscountView extends LinearLayout {

  /**
   * One-second tick interval for both countdowns.
   */
  private static final long TICK_INTERVAL = 1000;
  private TextView discountPrice;
  private TextView originPrice;
  private TextView untilText;
  private TextView dateText;
  private TextView startText;
  private LinearLayout background;
  private RelativeLayout upperLimb;
  private ImageView detailRuleIcon;
  private Typeface typeface;

  private UniteDiscountClickListener clickListener;
  private ClassDetailResponse.ClassDetail classDetail;

  /**
   * A timer field is non-null while its countdown runs and also after it finishes, since onFinish
   * does not reset it. The start methods do nothing while their field is set.
   */
  private CountDownTimer startTimer;
  private CountDownTimer endTimer;

  public UniteDiscountView(Context context) {
    this(context, null);
  }

  // Each tick moves the detail's current timestamp forward toward the target time
  private void startStartCountDown(long startTime, DiscountTimerCallback callback) {
    if (startTimer == null) {
      // Half a second is added so onFinish fires just after the target. bind calls this only when
      // now is before the start, so the duration is at least 501 ms.
      long leftTimeTotal = startTime - classDetail.getNowTimestamp() + 500;
      startTimer = new CountDownTimer(leftTimeTotal, TICK_INTERVAL) {
        @Override
        public void onTick(long leftTime) {
          classDetail.setNowTimestamp(startTime - leftTime);
        }

        @Override
        public void onFinish() {
          if (callback != null) {
            callback.onUniteStartFinished();
          }
        }
      };
      startTimer.start();
    }
  }

  private void startEndCountDown(long endTime, DiscountTimerCallback callback) {
    if (endTimer == null) {
      // Mirrors the start countdown but writes end minus remaining time into the detail.
      long leftTimeTotal = endTime - classDetail.getNowTimestamp() + 500;
      endTimer = new CountDownTimer(leftTimeTotal, TICK_INTERVAL) {
        @Override
        public void onTick(long leftTime) {
          classDetail.setNowTimestamp(endTime - leftTime);
        }

        @Override
        public void onFinish() {
          if (callback != null) {
            callback.onUniteEndFinished();
          }
        }
      };
      endTimer.start();
    }
  }

  private void cancelStartTimer() {
    if (startTimer != null) {
      startTimer.cancel();
      startTimer = null;
    }
  }

  private void cancelEndTimer() {
    if (endTimer != null) {
      endTimer.cancel();
      endTimer = null;
    }
  }

  public void stopTimers() {
    cancelStartTimer();
    cancelEndTimer();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancelling here stops ticks from changing the detail, and callbacks from firing, once the
    // view is detached.
    stopTimers();
  }

  public void setBackGroundColor(int color) {
    background.setBackgroundColor(color);
  }

  public void setOnViewClickListener(UniteDiscountClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public UniteDiscountView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UniteDiscountView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_unite_discount, this, true);
    startText = view.findViewById(R.id.start_text);
    discountPrice = view.findViewById(R.id.discount_price);
    typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/futura.ttc");
    discountPrice.setTypeface(typeface);
    originPrice = view.findViewById(R.id.origin_price);
    originPrice.setTypeface(typeface);
    // Strikes through the original price.
    originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    untilText = view.findViewById(R.id.until_text);
    dateText = view.findViewById(R.id.date);
    background = view.findViewById(R.id.unite_discount_bg);
    upperLimb = view.findViewById(R.id.upper_limb);
    detailRuleIcon = view.findViewById(R.id.detail_rule);
  }

  /**
   * Nothing in this class makes this section visible again.
   */
  public void hideUpperLimb() {
    upperLimb.setVisibility(GONE);
  }

  public void bind(final Context context, final ClassDetailResponse.JointEnrollBean enrollBean,
      final ClassDetailResponse.ClassDetail classDetail,
      DiscountTimerCallback callback) {
    this.classDetail = classDetail;
    // A null enrollBean stores only the detail and changes nothing on screen.
    if (enrollBean != null) {
      // A non-zero main subject id puts the class price itself in the discount field, with the
      // original price and start text hidden.
      if (enrollBean.getMainSubjectId() != 0) {
        originPrice.setVisibility(GONE);
        startText.setVisibility(GONE);
        discountPrice.setVisibility(VISIBLE);
        discountPrice.setText(classDetail.getClassPartPrice().setScale(0, BigDecimal.ROUND_DOWN) + "");
      } else {
        originPrice.setVisibility(VISIBLE);
        startText.setVisibility(VISIBLE);
        discountPrice.setVisibility(VISIBLE);
        // When the joint price is null, the discount field keeps whatever text it had, unlike the
        // single-subject view, which clears it.
        if (enrollBean.getJointEnrollPrice() != null) {
          discountPrice.setText(enrollBean.getJointEnrollPrice().setScale(0, BigDecimal.ROUND_DOWN) + "");
        }
        originPrice.setText("¥" + classDetail.getClassPartPrice().setScale(0, BigDecimal.ROUND_DOWN));
      }
      // Seconds from the bean are scaled by 1000 to compare with the millisecond timestamp. Now
      // equal to the start counts as started and equal to the end as over, so the window is
      // [start, end).
      if (classDetail.getNowTimestamp() < enrollBean.getStartTimeLong() * 1000) {
        untilText.setText("开始时间");
        dateText.setText(DateTimeUtils.getTimeStrMDHMS(enrollBean.getStartTimeLong() * 1000));
        this.setVisibility(VISIBLE);
        startStartCountDown(enrollBean.getStartTimeLong() * 1000, callback);
      } else if (classDetail.getNowTimestamp() >= enrollBean.getStartTimeLong() * 1000 && classDetail
          .getNowTimestamp() < enrollBean.getEndTimeLong() * 1000) {
        untilText.setText("结束时间");
        dateText.setText(DateTimeUtils.getTimeStrMDHMS(enrollBean.getEndTimeLong() * 1000));
        this.setVisibility(VISIBLE);
        startEndCountDown(enrollBean.getEndTimeLong() * 1000, callback);
      } else {
        // After the end time, or when the end is not after the start, the whole view is hidden and
        // no timer starts.
        this.setVisibility(View.GONE);
      }
      // The click target is the background, not the rule icon, and each bind replaces the previous
      // listener. It passes the activity id and the detail's grade name, along with fixed values 3
      // and 0.
      background.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          ViewUtility.skipToSelectActivityClassActivity(getContext(),3,enrollBean.getActivityId(),0,classDetail.getGradeName());
        }
      });
    }
  }

  public interface UniteDiscountClickListener {

    void onClick();
  }
}
