/*
 * Top bar with a voice icon that mutes and unmutes through a VolumeController. Tapping the icon
 * flips the silent flag, and volume events posted on the default EventBus with this class's simple
 * name as key also set it. Positive volumes are remembered, so unmuting restores them. Attaching
 * registers the controller and the bus once, guarded by subscribed; detaching releases both and
 * unbinds, and a later attach binds again.
 */
package com.garsalix.videodisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lexuecloud.R;
import com.garsalix.eventbus.displaylivevideo.VolumChangeEvent;
import com.garsalix.video.volume.VolumeController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDisplayTopView extends RelativeLayout {

  /**
   * 静音状态
   */
  private boolean silent;

  /**
   * Set on attach and cleared on release, so each register of the controller is paired with one
   * unregister.
   */
  private boolean subscribed = false;

  private Context context;
  private Unbinder unbinder;
  private View rootView;
  @BindView(R.id.iv_voice) ImageView ivVoice;
  /**
   * volume控制器
   */
  private VolumeController volumeController;
  /**
   * 当前音量
   */
  private int volume;

  public VideoDisplayTopView(Context context) {
    this(context, null);
  }

  public VideoDisplayTopView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public VideoDisplayTopView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Starts muted in the flag only; no volume changes until initSilence or a tap.
    this.silent = true;
    this.context = context;

    initView();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attachVolume();
  }

  private void attachVolume() {

    // Binds again after a detach released the bindings, so ivVoice is usable again.
    if (null == unbinder) {
      unbinder = ButterKnife.bind(rootView);
    }

    if (!subscribed) {

      subscribed = true;

      registerEventBus();
      //提供音量，获取音量
      volumeController.register();
    }
  }

  private void initView() {
    rootView = (RelativeLayout) LayoutInflater.from(context)
        .inflate(R.layout.video_display_top, this, true);
    unbinder = ButterKnife.bind(rootView);

    volumeController = new VolumeController(context.getApplicationContext());
    // The volume read at construction is the level restored on the first unmute.
    volume = volumeController.getCurrentVolume();

    ivVoice.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        silent = !silent;
        setSilence(silent);
      }
    });
  }

  /**
   * 注册EventBus
   */
  public void registerEventBus() {
    //已有该事件的订阅者时直接返回，不再订阅
    if (EventBus.getDefault().hasSubscriberForEvent(VolumChangeEvent.class)) {
      // Any existing subscriber, including another instance of this view, stops this view from
      // registering, so only the first one registered receives events.
      return;
    }

    EventBus.getDefault().register(this);
  }

  public void release() {

    if (subscribed) {
      volumeController.unregister();
      subscribed = false;
    }

    //注销eventbus
    EventBus.getDefault().unregister(this);

    //注销ButterKnife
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

  @Subscribe
  public void onEvent(VolumChangeEvent event) {
    // Null events and events with any other key are ignored.
    if (event == null || !VideoDisplayTopView.class.getSimpleName().equals(event.getEventKey())) {
      return;
    }
    int volum = event.currentVolum;
    // A positive level is stored and unmutes; zero or less mutes but keeps the stored level.
    // Example: an event of 7 sets volume to 7 and unmutes, a later 0 mutes, and a tap then
    // restores 7.
    if (volum > 0) {
      volume = volum;
      setSilence(false);
    } else {
      setSilence(true);
    }
  }

  public void initSilence(boolean silent) {
    setSilence(silent);
  }

  /**
   * Muting writes 0 to the controller and shows the silence icon, while unmuting writes the stored
   * volume; ivVoice must be bound when this runs.
   */
  public void setSilence(boolean silent) {
    this.silent = silent;
    if (!silent) {
      if (volumeController != null) {
        volumeController.setVolume(volume);
      }
    }

    if (silent) {
      if (volumeController != null) {
        volumeController.setVolume(0);
      }
    }

    if (silent) {
      ivVoice.setImageResource(R.drawable.voice_silence_selector);
    } else {
      ivVoice.setImageResource(R.drawable.voice_selector);
    }
  }

}
