/*
 * Activity for a live face-to-face lesson. start() packs a NormalLive into the intent; onCreate
 * reads it back, hands the pull list and lesson details to FaceLiveControlView, and registers a
 * connectivity receiver. Lifecycle callbacks drive both the player view and a screen wake lock:
 * resume acquires the lock and resumes playback, pause releases it and pauses, stop stops, and
 * destroy unregisters the receiver and releases the view. applyPlayState routes audio through the
 * AudioRouteManager singleton, using the output device on resume and a BoolStateEvent when one is
 * delivered.
 */
package com.garsalix.threescreen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.lexuecloud.R;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.realtime.AudioRouteManager;
import com.garsalix.event.BoolStateEvent;
import com.garsalix.threescreen.widget.FaceLiveControlView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 现场课直播页
 */
public class FaceLiveActivity extends BaseActivity {

  private static final String EXTRA_DATA = "extra_data";
  /**
   * 视频控制器
   */
  private FaceLiveControlView controlView;

  /**
   * 保持屏幕常亮,防止进入休眠快
   */
  private PowerManager.WakeLock wakeLock;

  /**
   * 网络变化监听器
   */
  private NetWorkChangeReceiver networkReceiver;

  private NormalLive liveInfo;
  private AudioRouteManager livePlayer;

  public static void start(Context context, NormalLive normalLive) {
    Intent starter = new Intent(context, FaceLiveActivity.class);
    starter.putExtra(EXTRA_DATA, normalLive);
    context.startActivity(starter);
  }

  /**
   * States 1 and 2 go to the earpiece and every other value goes to the speaker. The getMode
   * checks skip useEarpiece when the mode is already 1 and useSpeaker when it is already 0.
   * livePlayer must have been set by onCreate.
   */
  private void applyPlayState(int playState) {
    switch (playState) {
      case 1:
      case 2:
        if (livePlayer.getMode() != 1) {
          livePlayer.useEarpiece();
        }
        break;
      default:
        if (livePlayer.getMode() != 0) {
          livePlayer.useSpeaker();
        }
        break;
    }
  }

  /**
   * Skipped when the intent carried no NormalLive. The lesson id is turned into a string by
   * concatenation.
   */
  private void initData() {
    if (liveInfo != null && controlView != null) {
      controlView.setLive(liveInfo.getLiveRoomPullList());
      controlView.setVideoInfo(liveInfo.getLessonId() + "", liveInfo.getStudentId(), liveInfo.getLessonName());
    }
  }

  private void initView() {
    controlView = findViewById(R.id.view_face_live_control_view);
    controlView.setOnBackPressedListener(new FaceLiveControlView.OnBackListener() {
      @Override
      public void onBack() {
        finish();
      }
    });
  }

  /**
   * The lock is created once and then reused. Each onResume acquires it, and releaseWakeLock
   * releases it only while it is held.
   */
  @SuppressLint("InvalidWakeLockTag")
  private void acquireWakeLock() {
    if (wakeLock == null) {
      PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
      wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoPlayer");
    }
    wakeLock.acquire();
  }

  private void registerNetworkReceiver() {
    // 注册网络变化监听
    networkReceiver = new NetWorkChangeReceiver();
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    this.registerReceiver(networkReceiver, intentFilter);
  }

  private void releaseWakeLock() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_face_live);

    // getSerializableExtra returns null when the extra is absent; initData checks for that.
    liveInfo = (NormalLive) getIntent().getSerializableExtra(EXTRA_DATA);

    DeviceUtils.hideSystemUI(getWindow().getDecorView());

    initView();
    initData();
    registerNetworkReceiver();

    // Set after initView and initData, so nothing that runs earlier in onCreate may reach
    // applyPlayState.
    livePlayer = AudioRouteManager.getInstance();
    livePlayer.init(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (networkReceiver != null) {
      this.unregisterReceiver(networkReceiver);
    }
    controlView.release();
  }

  /**
   * A true state maps to play state 1 (earpiece) and false maps to 0 (speaker); null events are
   * ignored.
   */
  @Subscribe
  public void onEvent(BoolStateEvent event) {
    if (event != null) {
      if (event.isEventState()) {
        applyPlayState(1);
      } else {
        applyPlayState(0);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    releaseWakeLock();
    if (controlView != null) {
      controlView.pause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    acquireWakeLock();
    if (controlView != null) {
      controlView.resume();
    }
    // Routing is reapplied from the current output device each time the page returns to the
    // foreground.
    applyPlayState(livePlayer.getOutputDevice());
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (controlView != null) {
      controlView.stop();
    }
  }
}
