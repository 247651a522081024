/*
 * Hosts a full-screen live-class player with a header bar, an eye-care overlay, a refresh button
 * and a button that switches between two pull streams. Stream URLs arrive through setLive and
 * applyLiveUrls. startPlaying then checks the network and non-Wi-Fi permission before startVideo
 * resets the player and opens currentUrl. The player listeners drive playState through
 * setPlayState, which mirrors most states onto FaceLiveVideoStatusView. Errors and completion go
 * through handlePlayError, which asks LiveStatusPresenter for the room status that comes back in
 * showLiveStatus. Views are bound and EventBus is registered in onFinishInflate, and release
 * unregisters it.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.analytics.UmengEventTracker;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.constant.ToggleState;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.contract3.CancellableView;
import com.garsalix.threescreen.contract.LiveStatusContract;
import com.garsalix.threescreen.presenter.LiveStatusPresenter;
import com.garsalix.colors.ResourceUtils;

import java.util.List;
import java.util.Locale;

import media.player.engine.factory.PlayerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Of the LiveStatusView callbacks, only showLiveStatus does any work; the page-state and toast
 * callbacks are empty.
 */
public class FaceLiveControlView extends RelativeLayout implements View.OnClickListener, LiveStatusContract.LiveStatusView {
  private LiveStatusContract.LiveStatusPresenter presenter;
  private String studentUrl;
  private String currentUrl;
  private String videoId;
  private String title;
  private String lessonId;
  /**
   * Set when playback is asked for and cleared on pause, error, completion, release or a failed
   * network check; togglePlayback reads it to choose between pause and start, and checkNetwork
   * reports No_Net only while it is set.
   */
  private boolean started = false;
  /**
   * True only between the prepared callback and the next error or release; while true,
   * showLiveStatus always reports Playing and initPlayer stops current playback before rebinding.
   */
  boolean prepared = false;
  private List<LiveRoomPullConf> pullConfs;
  private PlayState playState = PlayState.Init;
  /**
   * Teacher-side stream from the first pull config; studentUrl holds the student-side one, and
   * currentUrl points at whichever the switch button picked.
   */
  private String rtmpUrl;
  /**
   * Guards requestRefresh against stacking restarts; cleared by onPrepared or handlePlayError.
   */
  private boolean loadRequested;

  /**
   * Starts as TEACHER to match currentUrl = rtmpUrl in applyLiveUrls; each switch-button click
   * flips it together with currentUrl.
   */
  private ViewerRole viewerRole = ViewerRole.TEACHER;

  public FaceLiveControlView(Context context) {
    super(context);
  }

  public FaceLiveControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FaceLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public enum ViewerRole {
    STUDENT,
    TEACHER,
  }

  /**
   * Init and Pause leave the status overlay untouched in setPlayState; Finished and Class_Over
   * both show the class-over status.
   */
  public enum PlayState {
    Init,
    Loading,
    Playing,
    Pause,
    Finished,
    Class_Over,
    No_Course,
    No_Video_Stream,
    No_Net,
    waiting_video
  }


  private LiveVideoView videoView;

  /**
   * Takes one of three paths. With a view and a URL, a first start builds the player and posts
   * startVideo, while an already prepared player is only resumed. With a URL but no view,
   * initPlayer finds the view first and the state shows Loading. With no URL, only the network
   * check runs.
   */
  private void startPlayback() {
    if (videoView != null && !TextUtils.isEmpty(currentUrl)) {
      if (!prepared) {
        try {
          initPlayer();
          // Posted so the open runs after the listeners just bound in initPlayer; getHandler()
          // returns a handler only while the view is attached.
          getHandler().post(new Runnable() {
            @Override
            public void run() {
              startVideo();
            }
          });
          started = true;
        } catch (Exception e) {
          if (MyLogger.isDebug) {
            e.printStackTrace();
          }
          // Any exception while building the player is handled like a playback failure, which also
          // releases the player.
          handlePlayError();
        }
      } else {
        if (!videoView.isPlaying()) {
          videoView.start();
        }
      }
    } else if (!TextUtils.isEmpty(currentUrl)) {
      initPlayer();
      setPlayState(PlayState.Loading);
      getHandler().post(new Runnable() {
        @Override
        public void run() {
          startVideo();
        }
      });

      started = true;
    } else {
      if (!checkNetwork()) {

      }
    }
  }

  /**
   * Dereferences videoView directly; togglePlayback reaches this only when started was true.
   */
  private void pausePlayback() {
    if (videoView.isPlaying()) {
      videoView.pause();
    }
    setPlayState(PlayState.Pause);

  }

  /**
   * On first use, finds the video view in the inflated layout and gives it an agent that builds
   * the player through PlayerFactory. On later calls, it stops a prepared, playing player and
   * clears prepared. Either way it checks mobile data and rebinds the four listeners, so it must
   * run before startVideo.
   */
  private void initPlayer() {
    if (videoView == null) {
      videoView = findViewById(R.id.liveVideoView);

      videoView.setPlayerAgent(new LiveVideoView.PlayerAgent() {
        @Override
        protected IMediaPlayer createPlayer() {
          return PlayerFactory.create(true);
        }
      });
    } else {
      if (prepared) {
        if (videoView.isPlaying()) {
          videoView.stopPlayback();
        }
        prepared = false;
      }
    }
    checkMobileData();
    bindPlayerListeners();

  }

  /**
   * Ties player events to this view's listener fields; the SEI message listener is not set here,
   * though unbindPlayerListeners clears it.
   */
  private void bindPlayerListeners() {
    if (videoView == null) {
      return;
    }
    videoView.setOnPreparedListener(preparedListener);
    videoView.setOnCompletionListener(completionListener);
    videoView.setOnErrorListener(errorListener);
    videoView.setOnInfoListener(infoListener);
  }


  private ImageView fullBackButton;
  private TextView titleView;
  private ImageView eyeCareButton;
  private View eyeCareView;
  private ImageView refreshButton;
  private View headView;
  private FaceLiveVideoStatusView videoStatusView;
  private Button exchangeLineButton;
  private RelativeLayout gestureContainer;
  private ImageView gestureIcon;
  private TextView gestureTip;

  /**
   * Called once from onFinishInflate; the lookups must come before initPlayer and adjustVideoSize,
   * since both read the fields set here.
   */
  private void initViews() {
    exchangeLineButton = findViewById(R.id.img_exchange_line);
    fullBackButton = findViewById(R.id.video_player_full_back_btn);
    titleView = findViewById(R.id.video_player_title_full);
    eyeCareButton = findViewById(R.id.btEyesCare);
    eyeCareView = findViewById(R.id.vEyesCare);
    headView = findViewById(R.id.view_face_live_control_view_head);
    videoStatusView = findViewById(R.id.view_face_live_video_status_view);
    exchangeLineButton.setOnClickListener(this);

    fullBackButton.setOnClickListener(this);
    gestureContainer = findViewById(R.id.video_player_gesture_container);
    gestureIcon = findViewById(R.id.video_player_gesture_type_icon);
    gestureTip = findViewById(R.id.video_player_gesture_type_tip);
    refreshButton = findViewById(R.id.imgRefresh);
    refreshButton.setOnClickListener(this);
    initPlayer();
    adjustVideoSize();
    videoView.setGestureViews(gestureContainer, gestureIcon, gestureTip);

    videoView.setOrientation(2);

    // The overlay starts from the stored eye_care_switch preference: on shows it with the pressed
    // icon, off hides it with the normal icon.
    if ((boolean) SharedPrefsUtil.getValue(getContext(), "eye_care_switch", false)) {
      if (eyeCareView.getVisibility() == GONE) {
        eyeCareView.setVisibility(VISIBLE);
        eyeCareButton.setImageResource(R.drawable.eye_p);
      }
    } else {
      eyeCareView.setVisibility(GONE);
      eyeCareButton.setImageResource(R.drawable.eye_n);
    }

    eyeCareButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // When the stored preference is on, the button only shows a toast and cannot hide the
        // overlay; otherwise it toggles the overlay locally without writing the preference.
        if ((boolean) SharedPrefsUtil.getValue(getContext(), "eye_care_switch", false)) {
          ToastManager.getInstance().showLongToast(getContext(), "已经开启护眼模式");
        } else {
          if (eyeCareView.getVisibility() == GONE) {
            eyeCareView.setVisibility(VISIBLE);
            eyeCareButton.setImageResource(R.drawable.eye_p);
          } else {
            eyeCareView.setVisibility(GONE);
            eyeCareButton.setImageResource(R.drawable.eye_n);
          }
        }
      }
    });
    // The status view's retry action arrives through CancellableView.cancelRequests: offline it
    // shows No_Net, online it goes through requestRefresh.
    videoStatusView.setRefreshVideoListener(new CancellableView() {
      @Override
      public void cancelRequests() {
        if (!NetworkUtils.isConnected(getContext())) {
          ToastManager.getInstance().showToastCenter(getContext(),"请检查网络连接", ToastManager.TOAST_TYPE.ERROR);
          setPlayState(PlayState.No_Net);
        } else {
          requestRefresh();
        }
      }
    });
    // Subscribes onEvent(ShowBarEvent) and onEvent(NetWorkChangeEvent); release is where this
    // registration is undone.
    EventBus.getDefault().register(this);
    presenter = new LiveStatusPresenter(this);
  }


  /**
   * Flips started before acting, so pausePlayback runs with started false and startPlayback with
   * started true.
   */
  private void togglePlayback() {
    if (started) {
      this.started = false;
      pausePlayback();
    } else {
      this.started = true;
      startPlayback();
    }
  }


  /**
   * Does nothing offline, where checkNetwork may switch the state to No_Net; otherwise it resets
   * the player and opens currentUrl, and the outcome arrives later through the prepared, error or
   * info listeners.
   */
  private void startVideo() {
    if (checkNetwork()) {
      if (videoView != null) {
        videoView.reset();
      }
      if (currentUrl != null && videoView != null) {
        videoView.setVideoPath(currentUrl);
        videoView.start();
      }
    }
  }

  /**
   * Pauses a prepared player, detaches listeners so no late callback reaches this view, releases
   * the player and drops the reference. Afterwards prepared and started are false, and the next
   * initPlayer looks the view up again.
   */
  private void releasePlayer() {
    if (videoView != null) {
      try {
        if (prepared) {
          if (videoView.isPlaying()) {
            videoView.pause();
          }
        }
      } catch (Exception e) {
        if (MyLogger.isDebug) {
          e.printStackTrace();
        }
      }
      // Must run while videoView is still set, since unbindPlayerListeners returns early on null.
      unbindPlayerListeners();
      if (videoView != null) {
        videoView.release(true);
        videoView = null;
      }
    }
    prepared = false;
    started = false;
    videoView = null;
  }

  private void unbindPlayerListeners() {
    if (videoView == null) {
      return;
    }
    videoView.setOnPreparedListener(null);
    videoView.setOnCompletionListener(null);
    videoView.setOnErrorListener(null);
    videoView.setOnInfoListener(null);
    videoView.setOnSeimessageListener(null);
  }


  /**
   * 根据不同屏幕尺寸，调整视频大小，来保证兼容性
   */
  private void adjustVideoSize() {
    // Uses the real display size for both the video view and the status overlay; a display
    // reported as 2400 by 1080 gives both views width 2400 and height 1080.
    int width = DisplayUtils.getRealWidth(getContext());
    int height = DisplayUtils.getRealHeight(getContext());
    if (videoView != null) {
      videoView.getLayoutParams().width = width;
      videoView.getLayoutParams().height = height;
    }
    if (videoStatusView != null) {
      videoStatusView.getLayoutParams().width = width;
      videoStatusView.getLayoutParams().height = height;
    }

  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgRefresh:
        requestRefresh();
        break;
      case R.id.video_player_full_back_btn:
        if (backListener != null) {
          backListener.onBack();
        }
        break;
      // Switching line: TEACHER moves to studentUrl, STUDENT moves back to rtmpUrl. Each click
      // logs an analytics event, shows Loading, restarts on the new URL and then swaps the button
      // background.
      case R.id.img_exchange_line:
        if (viewerRole == ViewerRole.TEACHER) {
          UmengEventTracker.getInstance().onEvent("live_student_button_click");
          currentUrl = studentUrl;
          viewerRole = ViewerRole.STUDENT;
        } else {

          UmengEventTracker.getInstance().onEvent("live_teacher_button_click");
          viewerRole = ViewerRole.TEACHER;
          currentUrl = rtmpUrl;
        }
        setPlayState(PlayState.Loading);
        restartPlayer();
        updateSwitchButton();
        break;
    }
  }

  /**
   * Does nothing until a URL is set; otherwise it tears the player down and builds a fresh one, so
   * listeners and prepared state start clean for the new URL.
   */
  private void restartPlayer() {
    if (currentUrl == null) {
      return;
    }
    releasePlayer();
    unbindPlayerListeners();
    initPlayer();
    started = true;
    startVideo();
  }

  /**
   * The background shows the role the next click switches to: in STUDENT it shows the
   * watch-teacher image, in TEACHER the watch-student one.
   */
  private void updateSwitchButton() {
    switch (viewerRole) {
      case STUDENT:
        exchangeLineButton.setBackground(ResourceUtils.getDrawable(R.drawable.bg_face_live_watch_teacher));
        break;
      case TEACHER:
        exchangeLineButton.setBackground(ResourceUtils.getDrawable(R.drawable.bg_face_live_watch_student));
        break;
    }
  }

  /**
   * Returns the connection state; the No_Net transition happens only on the first failure while
   * started, because started is cleared here.
   */
  private boolean checkNetwork() {
    if (!NetworkUtils.isConnected(getContext())) {
      if (started) {
        started = false;
        setPlayState(PlayState.No_Net);
      }
      return false;
    } else {
      return true;
    }
  }


  /**
   * Only events keyed LiveControlView toggle the header; other keys are ignored.
   */
  @Subscribe
  public void onEvent(ShowBarEvent event) {
    if (event != null) {
      if ("LiveControlView".equals(event.getEventKey())) {
        toggleBar();
      }
    }
  }


  /**
   * Resets and resumes an existing player and starts it if it is not playing; with no player, it
   * does nothing and leaves started unchanged.
   */
  public void resume() {
    if (videoView != null) {
      videoView.reset();
      videoView.resume();
      if (!videoView.isPlaying()) {
        videoView.start();
      }
      started = true;
    }
  }

  public void stop() {
    if (videoView != null) {
      videoView.stopPlayback();
    }
  }


  /**
   * Offline, it shows a toast and keeps the current state. A second call before the player
   * prepares or fails is dropped by loadRequested. Otherwise it shows waiting_video and posts
   * restartPlayer to the calling thread's looper, so the restart runs after the current handling
   * finishes.
   */
  public void requestRefresh() {
    if (!NetworkUtils.isConnected(getContext())) {
      ToastManager.getInstance().showToastCenter(context,"请检查网络连接", ToastManager.TOAST_TYPE.ERROR);
      return;
    }
    if (loadRequested) {
      return;
    }

    setPlayState(PlayState.waiting_video);
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        restartPlayer();
      }
    });
    started = true;
    loadRequested = true;
  }

  /**
   * Clears loadRequested so a refresh is accepted again. Offline it shows No_Net; online it shows
   * Loading and asks the presenter for the room status, which later lands in showLiveStatus.
   * Either way the player is released, so the next start must rebuild it.
   */
  private void handlePlayError() {
    loadRequested = false;
    if (!NetworkUtils.isConnected(context)) {
      setPlayState(PlayState.No_Net);
      releasePlayer();
    } else {
      setPlayState(PlayState.Loading);
      if (presenter != null) {
        presenter.pollLiveStatus(videoId);
      }
      releasePlayer();
    }
  }


  /**
   * Completion is routed through the same path as a failure, which releases the player and, when
   * online, queries the live status.
   */
  private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(IMediaPlayer mp) {
      started = false;
      handlePlayError();
    }
  };


  /**
   * Logs both codes and clears prepared and started. The delayed check uses prepared as its only
   * sign of recovery, so an onPrepared within 30 * 1000 = 30000 ms skips handlePlayError.
   */
  IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
      MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "error (%d , %d)", what, extra));
      prepared = false;
      started = false;
      // If playback has not recovered after 30 seconds, fall back to the error handling
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (prepared) {
          } else {
            handlePlayError();
          }
        }
      }, 30 * 1000);
      return false;
    }
  };

  /**
   * Marks the stream ready and clears loadRequested so requestRefresh is accepted again; Playing
   * hides the status overlay.
   */
  IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(IMediaPlayer mp) {
      prepared = true;
      loadRequested = false;
      setPlayState(PlayState.Playing);
    }
  };
  /**
   * Returns true for every info code, including ones it ignores.
   */
  IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {

      switch (what) {
        // Buffering start shows Loading and asks for the live status; if the player is still
        // prepared when the answer comes, showLiveStatus reports Playing instead.
        case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
          MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_START (%d , %d)", what, extra));
          if (presenter != null) {
            presenter.pollLiveStatus(videoId);
          }
          setPlayState(PlayState.Loading);

        }
        break;
        // Code 704 is only logged.
        case 704: {
          MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_HALT (%d , %d)", what, extra));

        }
        break;
        // Buffering end hides the overlay through the Playing state.
        case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
          MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_END (%d , %d)", what, extra));

          setPlayState(PlayState.Playing);

        }
        break;
        // Code 705 sets Init, which changes playState but leaves the overlay as it is.
        case 705:
          setPlayState(PlayState.Init);
          break;
      }

      return true;
    }
  };

  /**
   * The header back button calls this listener; with none set, the click does nothing.
   */
  public void setOnBackPressedListener(OnBackListener onBackListener) {
    this.backListener = onBackListener;
  }

  private OnBackListener backListener;

  public interface OnBackListener {
    void onBack();
  }

  boolean barVisible = true;

  /**
   * barVisible tracks the header's visibility and starts true, so the first toggle hides the
   * header.
   */
  public void toggleBar() {
    if (!barVisible) {
      headView.setVisibility(VISIBLE);
      barVisible = true;
    } else {
      headView.setVisibility(GONE);
      barVisible = false;
    }
  }

  /**
   * Shows the non-Wi-Fi notice at most once. On a connected non-Wi-Fi network, it shows the toast
   * and sets the shared allow flag, so later calls skip it. Offline or on Wi-Fi, nothing changes.
   */
  private void checkMobileData() {

    if (ToggleState.getInstance().isNonWifiPlayAllowed()) {

    } else {
      if (!NetworkUtils.isWifiConnected(getContext())) {
        if (NetworkUtils.isConnected(getContext())) {
          ToastManager.getInstance().showToastCenter(getContext(), getContext().getResources().getString(R.string.non_wifi_tip), ToastManager.TOAST_TYPE.ATTENTION);
          ToggleState.getInstance().setNonWifiPlayAllowed(true);
        }
      }
    }
  }

  /**
   * Child views exist only after inflation, so the context field and initViews are set up here
   * rather than in the constructors.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    context = getContext();
    initViews();
  }

  private Context context;


  /**
   * Pauses the player without changing started or playState.
   */
  public void pause() {
    if (videoView != null) {
      videoView.pause();
    }
  }

  /**
   * Last network status seen, used to drop repeated events with the same value.
   */
  String lastNetStatus = null;

  /**
   * Reacts only to changes, so a repeat of the last status returns early. Wi-Fi always refreshes.
   * 4g refreshes when wifi_switch is on, when Wi-Fi is still connected, or when non-Wi-Fi play is
   * already allowed. Otherwise, if connected, it asks the user: the left choice allows mobile play
   * and refreshes, and the right one finishes the hosting Activity.
   */
  @Subscribe
  public void onEvent(NetWorkChangeEvent event) {
    if (event != null) {
      if (event.netStatus != null && event.netStatus.equals(lastNetStatus)) {
        return;
      }
      lastNetStatus = event.netStatus;
      if (event.netStatus.equals("4g")) {
        boolean wifiSelect = (boolean) SharedPrefsUtil.getValue(getContext(), "wifi_switch", false);

        if (wifiSelect) {
          requestRefresh();
        } else {
          if (!NetworkUtils.isWifiConnected(getContext())) {
            if (ToggleState.getInstance().isNonWifiPlayAllowed()) {
              requestRefresh();
            } else {
              if (NetworkUtils.isConnected(getContext())) {
                DialogUtils.dialogMessage(getContext(), getResources().getString(R.string.course_main_dialog_play_non_wifi_title), "任性观看", "先不观看", new CustomDialog.OnCustomDialogClickListener() {
                  @Override
                  public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                    switch (type) {
                      case LEFT:
                        ToggleState.getInstance().setNonWifiPlayAllowed(true);
                        requestRefresh();
                        break;

                      case RIGHT:
                        ((Activity) getContext()).finish();

                        break;
                    }
                  }
                });
              }
            }
          } else {
            requestRefresh();
          }
        }
      } else if (event.netStatus.equals("wifi")) {
        requestRefresh();
      }
    }
  }

  /**
   * Only the first pull config is used; the teacher stream becomes current and playback starts
   * directly. setLive skips empty lists before calling this.
   */
  public void applyLiveUrls(List<LiveRoomPullConf> confs) {
    setPlayState(PlayState.Loading);
    rtmpUrl = confs.get(0).getRtmpUrl();
    studentUrl = confs.get(0).getRtmpUrlStu();
    currentUrl = rtmpUrl;
    startPlaying(true);
  }

  /**
   * Gates every start. Offline it shows a toast and returns. It starts at once on Wi-Fi, with
   * wifi_switch on, or when non-Wi-Fi play is already allowed; otherwise a dialog asks first. With
   * startDirect true it sets started and calls startVideo; with false it goes through
   * togglePlayback.
   */
  private void startPlaying(boolean startDirect) {
    if (!NetworkUtils.isConnected(getContext())) {
      ToastManager.getInstance().showToastCenter(getContext(),R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
      return;
    }
    if (NetworkUtils.isWifiConnected(getContext())) {
      if (startDirect) {
        started = true;
        startVideo();
      } else {
        togglePlayback();
      }
    } else {

      boolean wifiSelect = (boolean) SharedPrefsUtil.getValue(getContext(), "wifi_switch", false);
      if (wifiSelect) {
        if (startDirect) {
          started = true;
          startVideo();
        } else {
          togglePlayback();
        }
      } else {
        if (ToggleState.getInstance().isNonWifiPlayAllowed()) {
          if (startDirect) {
            this.started = true;
            startVideo();
          } else {
            togglePlayback();
          }
        } else {
          DialogUtils.dialogMessage(getContext(),
            getResources().getString(R.string.course_main_dialog_play_non_wifi_title),
            getResources().getString(R.string.course_main_dialog_non_wifi_left),
            getResources().getString(R.string.course_main_dialog_play_non_wifi_ok),
            new CustomDialog.OnCustomDialogClickListener() {
              @Override
              public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                // The right button sets the shared allow flag and starts; the other choice clears
                // started, pauses and sets Pause, which leaves the overlay unchanged.
                if (type.equals(CustomDialog.CustomDialogClickType.RIGHT)) {
                  ToggleState.getInstance().setNonWifiPlayAllowed(true);
                  if (startDirect) {
                    started = true;
                    startVideo();
                  } else {
                    togglePlayback();
                  }
                } else {
                  started = false;
                  if (videoView.isPlaying()) {
                    videoView.pause();
                  }

                  setPlayState(PlayState.Pause);
                }
              }
            });
        }
      }
    }
  }

  /**
   * Records the state and maps it onto the overlay; before initViews has found videoStatusView,
   * only the field changes.
   */
  private void setPlayState(PlayState state) {
    playState = state;
    if (videoStatusView != null) {
      switch (state) {
        case Loading:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.LOADING);
          break;
        case Finished:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.CLASS_OVER);
          break;
        case No_Video_Stream:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.NO_VIDEO_ERROR);
          break;
        case Pause:
          break;
        case No_Course:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.WAITING_TEACHER);
          break;
        case Init:
          break;
        case Playing:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.HIDDEN);
          break;
        case Class_Over:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.CLASS_OVER);
          break;
        case No_Net:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.NO_NET);
          break;
        case waiting_video:
          videoStatusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.WAITING_VIDEO);
          break;
      }
    }
  }

  /**
   * videoId is what the presenter polls for live status; the title is shown only when non-empty
   * and the title view has been found.
   */
  public void setVideoInfo(String videoId, String lessonId, String title) {
    this.videoId = videoId;
    this.lessonId = lessonId;
    this.title = title;
    if (!TextUtils.isEmpty(this.title) && titleView != null) {
      titleView.setText(this.title);
    }
  }

  public void setLive(List<LiveRoomPullConf> body) {
    if (body != null && body.size() > 0) {
      applyLiveUrls(body);
    }
  }

  /**
   * Releases the player and unregisters from EventBus, undoing the registration made in initViews.
   */
  public void release() {
    if (videoView != null) {
      videoView.release(true);
      videoView.stopPlayback();
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * The contract's page-state and toast callbacks here are empty, so the presenter's messages of
   * this kind are not shown.
   */
  @Override
  public void showPageLoading() {

  }

  @Override
  public void hidePageStateView() {

  }

  @Override
  public void showPageError(BaseErrorView.ErrorState state) {

  }

  @Override
  public void showToast(int resId, ToastManager.TOAST_TYPE toastType) {

  }

  @Override
  public void showToast(String message, ToastManager.TOAST_TYPE toastType) {

  }

  @Override
  public void showDialogLoading() {

  }

  @Override
  public void hideDialogLoading() {

  }

  /**
   * A prepared player overrides the reported status with Playing. Otherwise 0 shows
   * waiting-for-teacher, 1 shows no video stream and 2 shows class over; any other value leaves
   * the state unchanged.
   */
  @Override
  public void showLiveStatus(int status) {
    if (prepared) {
      setPlayState(PlayState.Playing);
      return;
    }
    switch (status) {
      case 0:
        setPlayState(PlayState.No_Course);
        MyLogger.d("tag", "getCurrentLiveStatus:" + "开始播放了+" + " 播放发生错误+未上课");
        break;
      case 1:
        setPlayState(PlayState.No_Video_Stream);
        MyLogger.d("tag", "getCurrentLiveStatus: " + "开始播放了+" + "播放发生错误+已上课");

        break;
      case 2:
        setPlayState(PlayState.Class_Over);
        MyLogger.d("tag", "getCurrentLiveStatus: " + "开始播放了+" + "播放发生错误+已下课");
        break;

    }
  }
}
