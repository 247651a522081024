/*
 * Shows a single-subject joint-enrollment discount: a truncated discount price, a struck-through
 * original price, and a label and date for when the offer starts or ends. bind compares the
 * detail's current timestamp with the offer window and starts at most one countdown. That
 * countdown advances the shared timestamp on every tick and notifies DiscountTimerCallback when it
 * reaches the start or end time. Timers run until stopTimers or detachment from the window cancels
 * them.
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
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.better.ClassDetailResponse;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.view.customedialog.DialogUtils;

import java.math.BigDecimal;

public class SingleSubjectDiscountView extends LinearLayout {

  /**
   * Countdowns tick once a second, so the shared timestamp advances in roughly one-second steps.
   */
  private static final long TICK_INTERVAL = 1000;
  private TextView discountPrice;
  private TextView originPrice;
  private TextView untilText;
  private TextView dateText;
  private LinearLayout background;
  private ImageView detailRuleIcon;
  private Typeface typeface;

  private SingleDiscountClickListener clickListener;
  private ClassDetailResponse.ClassDetail classDetail;

  /**
   * Each timer field is set when its countdown starts. onFinish does not reset it, so a finished
   * timer still blocks a new one of the same kind until stopTimers clears it.
   */
  private CountDownTimer startTimer;
  private CountDownTimer endTimer;

  public SingleSubjectDiscountView(Context context) {
    this(context, null);
  }
  // Each tick moves the detail's current timestamp forward toward the target time
  private void startStartCountDown(long startTime, DiscountTimerCallback callback) {
    if (startTimer == null) {
      // Adding 500 ms makes onFinish fire about half a second after the target. For example, with
      // now 1,000 ms before the start, the total is 1,500 ms, and a tick with 1,200 ms left sets
      // now to start minus 1,200.
      long leftTimeTotal = startTime - classDetail.getNowTimestamp() + 500;
      startTimer = new CountDownTimer(leftTimeTotal, TICK_INTERVAL) {
        @Override
        public void onTick(long leftTime) {
          classDetail.setNowTimestamp(startTime - leftTime);
        }

        @Override
        public void onFinish() {
          if (callback != null) {
            callback.onSingleStartFinished();
          }
        }
      };
      startTimer.start();
    }
  }

  private void startEndCountDown(long endTime, DiscountTimerCallback callback) {
    if (endTimer == null) {
      // Uses the same scheme as the start countdown, measured against the end time. bind calls it
      // only while now is before the end, so the duration is at least 501 ms.
      long leftTimeTotal = endTime - classDetail.getNowTimestamp() + 500;
      endTimer = new CountDownTimer(leftTimeTotal, TICK_INTERVAL) {
        @Override
        public void onTick(long leftTime) {
          classDetail.setNowTimestamp(endTime - leftTime);
        }

        @Override
        public void onFinish() {
          if (callback != null) {
            callback.onSingleEndFinished();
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

  /**
   * Can be called repeatedly. Each cancel also nulls its field, so a later bind can start fresh
   * timers.
   */
  public void stopTimers() {
    cancelStartTimer();
    cancelEndTimer();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops ticks from writing to the detail's timestamp, and callbacks from firing, once the view
    // leaves the window.
    stopTimers();
  }

  public void setBackGroundColor(int color) {
    background.setBackgroundColor(color);
  }

  public void setOnViewClickListener(SingleDiscountClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public SingleSubjectDiscountView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SingleSubjectDiscountView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_single_subject_discount, this, true);
    discountPrice = view.findViewById(R.id.discount_price);
    originPrice = view.findViewById(R.id.origin_price);
    typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/futura.ttc");
    discountPrice.setTypeface(typeface);
    originPrice.setTypeface(typeface);
    // Strikes through the original price.
    originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    untilText = view.findViewById(R.id.until_text);
    dateText = view.findViewById(R.id.date);
    background = view.findViewById(R.id.single_subject_discount_bg);
    detailRuleIcon = view.findViewById(R.id.detail_rule);
  }

  public void bind(final Context context, final ClassDetailResponse.JointEnrollBean enrollBean,
      ClassDetailResponse.ClassDetail classDetail, DiscountTimerCallback callback) {
    this.classDetail = classDetail;
    // A null enrollBean only stores the detail; text, visibility and timers are left as they were.
    if (enrollBean != null) {
      // Prices are truncated toward zero, not rounded. For example, 99.9 shows as 99. A null joint
      // price shows as empty text.
      discountPrice.setText(enrollBean.getJointEnrollPrice() == null ? ""
          : "" + enrollBean.getJointEnrollPrice().setScale(0, BigDecimal.ROUND_DOWN));
      // The original price gets a yuan sign and the same truncation, and getClassPartPrice must be
      // non-null here.
      originPrice.setText("¥" + classDetail.getClassPartPrice().setScale(0, BigDecimal.ROUND_DOWN));
      // Offer times are in seconds and are scaled to milliseconds to match the detail's timestamp;
      // for example, 1,000 s becomes 1,000,000 ms.
      if (classDetail.getNowTimestamp() < enrollBean.getStartTimeLong() * 1000) {
        untilText.setText("开始时间");
        dateText.setText(DateTimeUtils.getTimeStrMDHMS(enrollBean.getStartTimeLong() * 1000));
        this.setVisibility(View.VISIBLE);
        startStartCountDown(enrollBean.getStartTimeLong() * 1000, callback);
      } else if (classDetail.getNowTimestamp() >= enrollBean.getStartTimeLong() * 1000 && classDetail
          .getNowTimestamp() < enrollBean.getEndTimeLong() * 1000) {
        untilText.setText("结束时间");
        dateText.setText(DateTimeUtils.getTimeStrMDHMS(enrollBean.getEndTimeLong() * 1000));
        this.setVisibility(View.VISIBLE);
        startEndCountDown(enrollBean.getEndTimeLong() * 1000, callback);
      } else {
        this.setVisibility(View.GONE);
      }
      // The listener is reattached on every bind and captures this enrollBean, so the dialog shows
      // the most recently bound rule text.
      detailRuleIcon.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          DialogUtils.showDetailRule(context, enrollBean.getRuleDescribe());
        }
      });
    }
  }

  public interface SingleDiscountClickListener {

    void onClick();
  }
}
