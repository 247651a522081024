/*
 * Full-screen activity for a recorded lesson. start() passes a TapedVideoParam in the intent;
 * onCreate hides the title and system UI, inflates the layout, gives the param to
 * FaceVideoControlView and registers a connectivity receiver. As on the live page, a bright-screen
 * wake lock is held between onResume and onPause. Each lifecycle step maps onto the control view:
 * resume applies playback settings, pause pauses for a network switch, stop pauses playback, and
 * destroy destroys the view and unregisters both the receiver and the EventBus subscription.
 */
package com.garsalix.threescreen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.lexuecloud.R;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.common.NetWorkChangeReceiver;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.threescreen.widget.FaceVideoControlView;

import org.greenrobot.eventbus.EventBus;

/**
 * 录播课页面
 */
public class FaceVideoActivity extends BaseActivity {

  private static final String TAPED_VIDEO_DATA = "taped_video_data";
  /**
   * 视频控制器
   */
  private FaceVideoControlView controlView;

  /**
   * 保持屏幕常亮,防止进入休眠快
   */
  private PowerManager.WakeLock wakeLock;

  /**
   * 网络变化监听器
   */
  private NetWorkChangeReceiver networkReceiver;

  // 视频数据
  private TapedVideoParam videoParam;

  public static void start(Context context, TapedVideoParam param) {
    Intent starter = new Intent(context, FaceVideoActivity.class);
    starter.putExtra(TAPED_VIDEO_DATA, param);
    context.startActivity(starter);
  }

  /**
   * Created on first use and reused afterwards; acquired on every resume.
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
    // requestWindowFeature must run before setContentView, because Android rejects feature
    // requests once content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    getWindow().setAttributes(attrs);

    DeviceUtils.hideSystemUI(getWindow().getDecorView());

    setContentView(R.layout.activity_face_video);

    controlView = findViewById(R.id.view_face_video_control_view);

    // getSerializableExtra gives null when the intent lacks the extra.
    videoParam = (TapedVideoParam) getIntent().getSerializableExtra(TAPED_VIDEO_DATA);

    if (attrs != null) {
      controlView.setData(videoParam);
    }

    registerNetworkReceiver();
    controlView.setOnBackPressedListener(new FaceVideoControlView.BackPressedListener() {

      @Override
      public void onBackPressed() {
        finish();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (networkReceiver != null) {
      this.unregisterReceiver(networkReceiver);
    }
    if (controlView != null) {
      controlView.destroy();
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * Releasing the lock here lets the screen sleep while the page is hidden. The isHeld check in
   * releaseWakeLock keeps a release without a matching acquire from running.
   */
  @Override
  protected void onPause() {
    super.onPause();
    releaseWakeLock();
    if (controlView != null) {
      controlView.pauseForNetworkSwitch();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    acquireWakeLock();
    if (controlView != null) {
      controlView.applyPlaybackSettings();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (controlView != null) {
      controlView.pausePlayback();
    }
  }
}
