/*
 * Shows remaining playback time in a bar whose text a repeating timer refreshes. The owner sets a
 * PlayerInfoProvider, then startTimer asks it for a string once a second and writes it to
 * tvDuration until stopTimer or release cancels the timer. setData also lets the owner write the
 * text directly.
 */
package com.garsalix.videodisplay.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.video.controller.PlayerInfoProvider;
import com.garsalix.videodisplay.view.LiveVideoDisplayView;

/**
 * 视频显示的底部剩余时间栏
 */

public class VideoDisplayBottomView extends RelativeLayout {


  private Context context;


  private View rootView;
  @BindView(R.id.video_paly_anim) ImageView videoPalyAnim;
  @BindView(R.id.tv_duration) TextView tvDuration;
  /**
   * Source of the text shown on each tick; while it is null, ticks change nothing.
   */
  private PlayerInfoProvider controller;
  /**
   * 计时器
   */
  private CountDownTimer timer;
  private Unbinder unbinder;


  public VideoDisplayBottomView(Context context) {
    this(context, null);
  }

  public VideoDisplayBottomView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public VideoDisplayBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    rootView = (RelativeLayout) LayoutInflater.from(context)
        .inflate(R.layout.video_display_bottom, this, true);
    unbinder = ButterKnife.bind(rootView);
  }



  public void startTimer() {

    // Cancelling any running timer first keeps at most one timer ticking per view.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    /**
     *  更新视频剩余时间信息
     */
    timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {

      // Ticks every 1000 ms over Integer.MAX_VALUE ms, about 24.8 days, so in practice it runs
      // until cancelled; onFinish does nothing.
      @Override
      public void onTick(long millisUntilFinished) {
        if (controller != null) {
          String newTitle = controller.getTitle();

          setData(newTitle);
        }
      }

      @Override
      public void onFinish() {

      }
    };
    timer.start();
  }

  public void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Detach stops the timer and unbinds the views; a second detach finds nothing left to unbind.
    release();
  }

  /**
   * Accepts only the owner's provider type, though the field holds the general interface.
   */
  public void setController(LiveVideoDisplayView.RemainingTimeProvider controller) {
    this.controller = controller;
  }

  public void setData(String data){
    // 设置时间
    ViewUtils.setText(tvDuration,data);

  }
  public void release() {

    // Stopping the timer first means no tick writes to tvDuration after the unbind below nulls it.
    stopTimer();

    //butter knife release
    if (null != unbinder) {
      unbinder.unbind();
      unbinder = null;
    }
  }


}
