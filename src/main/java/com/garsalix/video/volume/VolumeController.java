/*
 * Reads and sets the music-stream volume. Between register and unregister, it turns system
 * volume-change broadcasts into EventBus events. The constructor records the starting volume. Each
 * broadcast compares the current volume with the last recorded one and posts a VolumChangeEvent,
 * keyed with VideoDisplayTopView's simple class name, only when the two differ. The registered
 * flag makes unregister do nothing before register and after a successful unregister.
 */
package com.garsalix.video.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.garsalix.eventbus.displaylivevideo.VolumChangeEvent;
import com.garsalix.videodisplay.widget.VideoDisplayTopView;

import org.greenrobot.eventbus.EventBus;

/**
 * 方法描述：播放器音量调节
 */

public class VolumeController {

  /**
   * This is the action the system uses for volume-change broadcasts; onReceive matches it again.
   */
  private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

  private Context context;
  private AudioManager audioManager;
  private boolean registered = false;
  private VolumeReceiver receiver;

  private int lastVolume;

  public VolumeController(Context context) {
    this.context = context;
    audioManager = (AudioManager) context.getApplicationContext().getSystemService(
        Context.AUDIO_SERVICE);
    lastVolume = getCurrentVolume();
  }

  public void register() {
    receiver = new VolumeReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(VOLUME_CHANGED_ACTION);
    context.registerReceiver(receiver, filter);
    registered = true;
  }

  public void unregister() {
    if (registered) {
      try {
        context.unregisterReceiver(receiver);
        registered = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 方法描述：获取系统当前音量
   */
  public int getCurrentVolume() {
    // Returns -1 when no AudioManager was obtained.
    return null != audioManager ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
  }

  /**
   * 方法描述：设置系统音量
   */
  public void setVolume(int volume) {
    if (null != audioManager) {
      // Flags of 0 set the level without showing the system volume panel or playing a sound.
      audioManager
          .setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
  }

  /**
   * 音量变化接收器
   */
  private class VolumeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      int currentVolume = getCurrentVolume();
      if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
        // Broadcasts that leave the music volume unchanged, such as changes to another stream,
        // post nothing. Starting from 5, a broadcast at 5 is dropped, while a change to 6 stores
        // and posts 6.
        if (lastVolume == currentVolume) {
          return;
        }
        lastVolume = currentVolume;

        VolumChangeEvent event = new VolumChangeEvent.Builder()
            .eventKey(VideoDisplayTopView.class.getSimpleName())
            .currentVolum(lastVolume).build();
        EventBus.getDefault().post(event);
      }
    }
  }
}
