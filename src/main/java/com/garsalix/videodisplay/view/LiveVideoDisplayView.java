/*
 * Assembles a video display from an inflated layout: a LiveVideoView plus a status overlay, a top
 * volume bar and a bottom remaining-time bar, each added into a bound container. setVideo(true,
 * ...) resets, shows the view, installs the player agent and PlayerListener, stores path, forward
 * URL and cover, then shows the stopped state and, on Wi-Fi, asks the status view to check the
 * network and play. The status view calls back through NetStatusCallback, which resumes or replays
 * videoPath, while player events reach PlayerListener, which switches the overlay state. While
 * playVideo's timer runs, the bottom bar polls RemainingTimeProvider once a second, and the
 * duration stored there is read again when playback completes.
 */
package com.garsalix.videodisplay.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrorex.player.widget.MediaPlayerControl;
import com.lexuecloud.R;
import com.garsalix.bean.scheme.EntryItem;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.SchemeFactory;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.threescreen.widget.LiveVideoView;
import com.garsalix.threescreen.widget.videoPlay.VideoFormatUtils;
import com.garsalix.video.controller.PlayerCallback;
import com.garsalix.video.controller.PlayerControl;
import com.garsalix.video.controller.PlayerInfoProvider;
import com.garsalix.videodisplay.widget.VideoDisplayBottomView;
import com.garsalix.videodisplay.widget.VideoDisplayStatusView;
import com.garsalix.videodisplay.widget.VideoDisplayTopView;

import e.g.e.c.b_2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频显示界面完整的view
 */
public class LiveVideoDisplayView extends RelativeLayout {


  /**
   * Receives player events once initPlayer has registered it, and maps each event to an overlay
   * state; the methods left empty take no action.
   */
  public class PlayerListener implements PlayerControl {
    /**
     * Only navigates: when forwardUrl is non-empty and the video is playing, it wraps the address
     * in an EntryItem and opens it; otherwise nothing happens.
     */
    @Override
    public void stopPlayback() {

      //正在播放时按forward地址跳转
      if (forwardUrl != null && !TextUtils.isEmpty(forwardUrl) && videoView.isPlaying()) {
          EntryItem entryItem = new EntryItem();
          entryItem.setForward(forwardUrl);
          SchemeFactory.startByForward(context, entryItem);
      }
    }
    /**
     * Reports the flag that toggleControls flips, so it reflects the last toggle rather than
     * measured visibility.
     */
    @Override
    public boolean isShowing() {
      return controlsVisible;
    }


    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void show(int timeout) {

    }

    @Override
    public void onPlaying() {
      // 恢复播放
      if (statusView != null)
        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.NORMAL);

    }

    @Override
    public void onLoading() {
      // 加载
      if (statusView != null)
        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.LOADING);

    }

    /**
     * Shows the no-network state and tears the player down; the reset is skipped as well when
     * statusView is null.
     */
    @Override
    public void onNoNetwork() {
      if (statusView != null) {
        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.NO_NET);
        reset();
      }
    }

    @Override
    public void onPaused() {

    }

    /**
     * Shows the completed state, then reset releases the player and stops the bottom timer before
     * postRemainingTime writes the final value, so no later tick overwrites it.
     */
    @Override
    public void onCompletion() {
      // 播放完成
      if (statusView != null)
        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.VIDEO_COMPLET);
      reset();

      //同步bottomView的剩余时间
      postRemainingTime();

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void setEnabled(boolean arg) {

    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {

    }

    @Override
    public void setAnchorView(ViewGroup vg) {

    }


  }

  /**
   * 统一处理暂停、播放事件
   */
  public class NetStatusCallback implements PlayerCallback {
    /**
     * Runs when the status view finds a usable network. resume restarts a player still in a
     * playback state; if the player was released, for example by reset in setVideo or
     * onCompletion, playVideo starts videoPath again. resume returns early when this view is GONE,
     * but the released check below still runs.
     */
    @Override
    public void onPlayerEvent() {

      resume();

      if (videoView != null) {

        if (videoView.isReleased()) {

          playVideo(videoPath);
        }
      }
    }
  }


  /**
   * 提供播放剩余时间
   */
  public class RemainingTimeProvider implements PlayerInfoProvider {
    /**
     * Remaining time is duration minus current position, clamped at zero: current 30000 and
     * duration 90000 give 60000, while current 91000 gives 0. It also stores duration in the field
     * that postRemainingTime reads later.
     */
    @Override
    public String getTitle() {
      int current = videoView.getCurrentPosition();
      duration = videoView.getDuration();

      int left = (duration - current) <= 0 ? 0 : (duration - current);
      String remaining = VideoFormatUtils.formatDuration(left);
      return remaining;
    }

  }


  /**
   * Filled by LiveVideoDisplayView_ViewBinding from initViews; these fields are null before
   * binding and after unbind.
   */
  @BindView(R.id.video_view) LiveVideoView videoView;
  @BindView(R.id.video_status_container) RelativeLayout videoStatusContainer;
  @BindView(R.id.video_top_container) RelativeLayout videoTopContainer;
  @BindView(R.id.video_bottom_container) RelativeLayout videoBottomContainer;
  /**
   * Changed only by toggleControls; it starts false, so the first toggle shows the bars.
   */
  boolean controlsVisible = false;
  private Context context;
  private static final String TAG = LiveVideoDisplayView.class.getSimpleName();
  private PlayerControl playerListener;
  private RemainingTimeProvider bottomController;
  private VideoDisplayStatusView statusView;
  private NetStatusCallback netStatusCallback;
  private VideoDisplayTopView topView;
  private VideoDisplayBottomView bottomView;
  private View rootView;
  /**
   * Address opened by stopPlayback; set in setVideo.
   */
  private String forwardUrl;
  /**
   * video播放地址
   */
  private String videoPath;
  /**
   * video 播放的时长
   */
  private int duration ;
  /**
   * video 封面图
   */
  private String coverUrl;

  public LiveVideoDisplayView(Context context) {
    this(context, null);
  }

  public LiveVideoDisplayView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Every constructor ends here and initViews runs at once, so the context must be an Activity
   * because initTopView casts it.
   */
  public LiveVideoDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  /**
   * 初始化View
   */
  private void initViews() {
    // inflate with attachToRoot true returns this view itself, so binding it fills the container
    // fields that the init methods below add into; binding has to happen first.
    rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.video_display_control,
        this, true);
    ButterKnife.bind(rootView);

    initStatusView();

    initTopView();

    initBottomView();
  }

  /**
   * 初始化BottomView
   */
  private void initBottomView() {
    bottomView = new VideoDisplayBottomView(context);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    videoBottomContainer.addView(bottomView, layoutParams);

    // The bottom view asks this provider for its text on each timer tick.
    bottomController = new RemainingTimeProvider();

    bottomView.setController(bottomController);
  }

  /**
   * 初始化状态View
   */
  private void initStatusView() {
    statusView = new VideoDisplayStatusView(context);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    videoStatusContainer.addView(statusView, layoutParams);

    // The status view calls this back once its network check passes.
    netStatusCallback = new NetStatusCallback();
    statusView.setNetStatusController(netStatusCallback);

    // Starts in the stopped state, with the cover and the stop icon shown.
    statusView.showStatus(VideoDisplayStatusView.VideoStatusType.VIDEO_STOP);
  }

  /**
   * 初始化TopView
   */
  private void initTopView() {
    // The cast throws ClassCastException when the context is not an Activity.
    topView = new VideoDisplayTopView((Activity) context);

    //初始化时要去判断静音状态
    boolean silent = true;
    // A VISIBLE view starts muted, and any other visibility starts unmuted.
    if (getVisibility() == View.VISIBLE) {
      silent = true;
    } else {
      silent = false;
    }
    topView.initSilence(silent);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    videoTopContainer.addView(topView, layoutParams);
  }

  /**
   * 恢复播放
   */
  public void resume() {
    // A GONE view never restarts playback.
    if (getVisibility() == View.GONE) {
      return;
    }

    if (videoView != null) {
      // start is called only when the player is in a playback state; a released player stays
      // stopped here and is restarted by NetStatusCallback instead.
      if (videoView.isInPlaybackState()) {
        videoView.start();

        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.NORMAL);
      }
    }
  }

  /**
   * 暂停
   */
  public void pause() {
    // Pauses only a video that is playing, but always shows the stopped overlay unless the view is
    // GONE.
    if (getVisibility() == View.GONE) {
      return;
    }

    if (videoView != null) {
      if (videoView.isPlaying()) {
        videoView.pause();
      }
    }
    if (statusView != null) {
      statusView.showStatus(VideoDisplayStatusView.VideoStatusType.VIDEO_STOP);
    }
  }

  /**
   * 释放播放器
   */
  public void releasePlayer() {
    if (null == videoView) {
      return;
    }

    // Skipped once released, so reset can run repeatedly; release, resetState and clearing the
    // render view run together in this order.
    if (videoView != null && !videoView.isReleased()) {
      videoView.release(true);
      videoView.resetState();
      videoView.setRenderView(null);
    }
  }

  /**
   * 重置播放器
   */
  public void reset() {
    // The bottom timer is stopped after the release, so the time bar stops polling the released
    // player.
    releasePlayer();

    if (bottomView != null) {
      bottomView.stopTimer();
    }
  }

  /**
   * 显示或隐藏控制View
   */
  public void toggleControls() {
    // topView and bottomView are always shown or removed from layout together.
    controlsVisible = !controlsVisible;
    if (controlsVisible) {
      showControls();
    } else {
      hideControls();
    }
  }

  private void showControls() {
    ViewUtils.visibleView(topView, bottomView);
  }

  private void hideControls() {
    ViewUtils.goneView(topView, bottomView);
  }

  public void onHostPause() {

  }

  public void onHostDestroy() {

  }

  /**
   * 设置创建播放器的agent
   */
  private void initPlayerAgent() {
    // A new agent object is passed on every initPlayer call.
    videoView.setPlayerAgent(new LiveVideoView.PlayerAgent() {


      @Override
      protected IMediaPlayer createPlayer() {

        return b_2.a(true);
      }
    });
  }

  /**
   * 初始化播放器
   */
  private void initPlayer() {

    // 设置创建播放器的agent
    initPlayerAgent();

    // The listener is created once and reused across setVideo calls.
    if (playerListener == null) {
      playerListener = new PlayerListener();
    }
    videoView.setPlayerControl(playerListener, false);
  }

  /**
   * 播放video
   * @param videoPath 播放地址
   */
  private void playVideo(String videoPath) {
    // Stops whatever is playing before the new path is loaded.
    if (videoView != null) {
      videoView.stopVideo();
    }

    // A null path loads nothing, yet the timer below still starts.
    if (videoPath != null) {
      if (videoView != null) {
        videoView.setVideoPath(videoPath);
        videoView.start();
      }
    }

    // startTimer cancels any earlier timer first, so repeated plays keep a single timer.
    bottomView.startTimer();
  }

  /**
   * 同步最后剩余时间
   */
  private void postRemainingTime() {

    if (null != bottomView) {

      // duration holds the last value RemainingTimeProvider read, so after completion the bar
      // shows that full length rather than zero.
      int remaining = duration;

      final String newTitle = VideoFormatUtils.formatDuration(remaining);

      // The write runs 1300 ms later through this view's message queue on the main thread.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          bottomView.setData(newTitle);
        }
      }, 1300);
    }
  }

  /**
   * 设置video
   * @param isInit 是否显示并初始化
   * @param videoPath video播放的路径
   *  @param forwardUrl 播放中点击时跳转的地址
   *   @param coverUrl video 封面图
   */
  public void setVideo(boolean isInit,String videoPath, String forwardUrl, String coverUrl) {
    // With isInit true the old player is released first, then the view is shown and the player is
    // set up, and the fields are stored before the status view uses coverUrl.
    if (isInit){
      reset();
      setVisibility(VISIBLE);

      initPlayer();

      this.videoPath = videoPath;

      this.forwardUrl = forwardUrl;

      this.coverUrl = coverUrl;

      if (statusView != null) {

        // setCoverImg stores and loads the cover, and the VIDEO_STOP state below shows it.
        statusView.setCoverImg(this.coverUrl);

        //重置
        statusView.showStatus(VideoDisplayStatusView.VideoStatusType.VIDEO_STOP);

        //自动播放
        if (NetworkUtils.isWifiConnected(context)) {
          // Autoplay happens only on Wi-Fi; on other connections the user starts playback from the
          // stop icon, which runs the same check.
          statusView.checkNetworkAndPlay();
        }
      }
    }else {
      // With isInit false the view is hidden first, then the player is released and the timer
      // stopped; the stored path and URLs are kept.
      setVisibility(GONE);
      reset();
    }






  }

}
