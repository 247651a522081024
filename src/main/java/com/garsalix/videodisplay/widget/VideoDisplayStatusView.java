/*
 * Overlays playback state on the video with a progress layout, a cover image, a stop icon and a
 * no-network panel, one arrangement per status string. The owner calls showStatus for each state
 * and sets a PlayerCallback. Taps on the stop icon or on refresh show loading and run
 * checkNetworkAndPlay, which invokes that callback when a network is present. The callback is what
 * starts playback, since this view holds no player.
 */
package com.garsalix.videodisplay.widget;

import android.content.Context;
import android.support.annotation.StringDef;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.video.controller.PlayerCallback;

import e.f.a.b_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示视频状态的view
 */

public class VideoDisplayStatusView extends RelativeLayout {

  /**
   * Limits showStatus arguments to these strings for lint checks only; CLASS retention keeps
   * nothing available at runtime.
   */
  @Retention(RetentionPolicy.CLASS)
  @StringDef({
      VideoStatusType.LOADING, VideoStatusType.NORMAL, VideoStatusType.NO_NET,
      VideoStatusType.VIDEO_STOP, VideoStatusType.VIDEO_COMPLET,VideoStatusType.VIDEO_INIT
  })
  public @interface VideoStatusType {
    /** 正常 */
    String NORMAL = "normal";
    /** 加载中 */
    String LOADING = "loading";
    /** 视频停止 */
    String VIDEO_STOP = "video_stop";
    /** 视频完成 */
    String VIDEO_COMPLET = "video_complet";
    /** 没网 */
    String NO_NET = "no_net";
    /** 视频初始化 */
    String VIDEO_INIT = "VIDEO_INIT";
  }

  @BindView(R.id.rl_pb) RelativeLayout rl_pb;
  @BindView(R.id.img_cover) ImageView img_cover;
  @BindView(R.id.iv_stop) ImageView ivStop;
  @BindView(R.id.rl_net_status_container) RelativeLayout rlNetStatusContainer;
  private Context context;
  private View rootView;
  private Unbinder unbinder;
  private PlayerCallback netStatusController;
  private String coverUrl;

  public VideoDisplayStatusView(Context context) {
    this(context, null);
  }

  public VideoDisplayStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public VideoDisplayStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    rootView = (RelativeLayout) LayoutInflater.from(context)
        .inflate(R.layout.video_status, this, true);
    unbinder = ButterKnife.bind(rootView);
  }

  public void show() {
    ViewUtils.visibleView(this);
  }

  public void hide() {
    ViewUtils.goneView(this);
  }

  /**
   * 根据不同的布局显示当前界面状态
   * @param status 状态“视频播放”，"视频停止"，"无网络"
   */
  public void showStatus(String status) {
    // Makes the view visible before every state; NORMAL then hides it again, and a string matching
    // no case leaves it visible with its children unchanged. A null status throws, as a switch on
    // a null String does.
    show();
    switch (status) {
      case VideoStatusType.NORMAL:
        hideAllViews();
        hide();
        break;
        case VideoStatusType.VIDEO_INIT:
          showCoverAndStop();
          break;
      case VideoStatusType.VIDEO_COMPLET:
        showCoverAndStop();
        break;
      case VideoStatusType.LOADING:
        hideAllViews();
        rl_pb.setVisibility(VISIBLE);
        break;
      case VideoStatusType.VIDEO_STOP:
        showCoverAndStop();
        break;
      case VideoStatusType.NO_NET:
        hideAllViews();
        rlNetStatusContainer.setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * 隐藏所有的子view
   */
  private void hideAllViews() {
    // Each state starts with all four children gone, so two states never show together.
    rl_pb.setVisibility(GONE);
    ivStop.setVisibility(GONE);
    rlNetStatusContainer.setVisibility(GONE);
    img_cover.setVisibility(GONE);
  }

  /**
   * 显示封面和暂停样式
   */
  private void showCoverAndStop() {
    hideAllViews();
    ivStop.setVisibility(VISIBLE);
    img_cover.setVisibility(VISIBLE);

    // The cover is loaded again on every stop or completion, so it appears even when coverUrl was
    // set before this state.
    loadCover();
  }

  /**
   * 加载封面
   */
  private void loadCover() {
    // A null or empty coverUrl leaves whatever image img_cover already shows.
    if (coverUrl != null && (!TextUtils.isEmpty(coverUrl))) {
      b_2.b(context.getApplicationContext()).d(coverUrl).a(img_cover);
    }
  }

  /**
   * 点击暂停图标或刷新时显示加载并重新检测网络后播放，无网络时延迟检测
   */
  @OnClick({ R.id.iv_stop, R.id.tv_refresh }) public void onViewClicked(View view) {
    // Both ids share one path and show loading at once. When offline, the check waits 3000 ms and
    // runs only if the view is still bound, because release on detach nulls unbinder and the child
    // views; when online, it runs right away.
    switch (view.getId()) {
      case R.id.iv_stop:
      case R.id.tv_refresh:
        showStatus(VideoStatusType.LOADING);
        if (!NetworkUtils.isConnected(context)) {
          postDelayed(new Runnable() {
            @Override
            public void run() {
              if (unbinder != null) {
                checkNetworkAndPlay();
              }
            }
          }, 3000);
        } else {

          checkNetworkAndPlay();
        }
        break;

    }
  }

  /**
   * Unbinds once; later calls see unbinder null and return.
   */
  public void release() {
    if (null != unbinder) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    release();
  }

  public void setCoverImg(String coverImg) {
    this.coverUrl = coverImg;
    loadCover();
  }

  public void setNetStatusController(PlayerCallback controller) {
    this.netStatusController = controller;
  }

  /**
   * 检测网络状态
   */
  public void checkNetworkAndPlay() {
    // When offline, NO_NET is shown only if a callback is set. On Wi-Fi the owner is notified at
    // once; on any other connection a long toast is shown at the top first and then the owner is
    // notified, so playback still goes ahead.
    if (!NetworkUtils.isConnected(getContext())) {
      if (netStatusController != null) {
        showStatus(VideoStatusType.NO_NET);
      }
    } else if (NetworkUtils.isWifiConnected(getContext())) {
      notifyNetworkRestored();
    } else {
      ToastManager.getInstance()
          .showLongToast(context,
              "\u5f53\u524d\u975eWi-Fi\u64ad\u653e\uff0c\u5c06\u6d88\u8017\u6d41\u91cf", Gravity.TOP);
      notifyNetworkRestored();
    }
  }

  /**
   * In LiveVideoDisplayView the callback is NetStatusCallback, which resumes or replays the video.
   */
  private void notifyNetworkRestored() {
    if (netStatusController != null) {
      netStatusController.onPlayerEvent();
    }
  }

}
