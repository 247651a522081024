/*
 * Wires the recorded-playback screen's views into the fields of a NewRecordedActivity and routes
 * clicks on eight of them to its single onClick method. The constructor looks up each view in a
 * source tree, casts it to the field's declared type and stores it on the target. It also keeps a
 * private reference to every view that got a click listener. unbind later nulls the same target
 * fields and detaches those listeners, so the two methods must stay in step whenever a bound view
 * is added or removed. Binding must happen on the UI thread after the layout is inflated, and
 * unbinding at most once.
 */
package com.garsalix.threescreen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lexuecloud.R;
import com.garsalix.threescreen.widget.AutoMoveTextView;
import com.garsalix.threescreen.widget.MarkGridView;
import com.garsalix.threescreen.widget.RecordVideoStatusView;
import com.garsalix.threescreen.widget.RecordedPlayView;
import com.garsalix.threescreen.widget.SpeedView;
import com.garsalix.threescreen.widget.TrySeeOverView;
import com.garsalix.threescreen.widget.award.GoldCoinView;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;
import com.garsalix.threescreen.widget.videoPlay.PlayerSeekBar;

public class NewRecordedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released, and a second unbind call then fails.
   */
  private NewRecordedActivity target;

  /**
   * Each of these eight holders keeps a view that received a click listener, only so unbind can
   * remove that listener; for the replay layout this is the only reference held, since no target
   * field receives it.
   */
  private View viewBackContainer;

  private View viewBackButton;

  private View viewPlayButton;

  private View viewSpeed;

  private View viewEyesCareButton;

  private View viewEyeCareTip;

  private View viewBulletImage;

  private View viewReplayLayout;

  @UiThread
  public NewRecordedActivity_ViewBinding(NewRecordedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRecordedActivity_ViewBinding(final NewRecordedActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener: found once, cast into
    // the field, remembered in its holder, then given the listener.
    View view;
    target.fullScreenLoadingProgress = Utils.findRequiredViewAsType(source, R.id.full_screen_loading, "field 'fullScreenLoadingProgress'", RecordVideoStatusView.class);
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.course_main_videoplayview, "field 'videoPlayView'", RecordedPlayView.class);
    target.videoPlayerTabbar = Utils.findRequiredViewAsType(source, R.id.video_player_tabbar, "field 'videoPlayerTabbar'", LinearLayout.class);
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.video_player_controll_seekbar, "field 'playSeekBar'", PlayerSeekBar.class);
    target.playProgressText = Utils.findRequiredViewAsType(source, R.id.video_player_controll_playing_progress, "field 'playProgressText'", TextView.class);
    target.llTitleTabBar = Utils.findRequiredViewAsType(source, R.id.video_player_title_bar, "field 'llTitleTabBar'", LinearLayout.class);
    // Both the back container and the back button inside it get a listener; each forwards the
    // clicked view to target.onClick, so the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.video_player_back_btn_container, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.video_player_back_btn_container, "field 'llBack'", LinearLayout.class);
    viewBackContainer = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // after the previous one, then calls doClick with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_player_back_btn, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.video_player_back_btn, "field 'ibBack'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_player_controll_play_btn, "field 'playButton' and method 'onClick'");
    target.playButton = Utils.castView(view, R.id.video_player_controll_play_btn, "field 'playButton'", ImageButton.class);
    viewPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.video_player_title, "field 'tvTitle'", TextView.class);
    target.imgReplay = Utils.findRequiredViewAsType(source, R.id.imgReplay, "field 'imgReplay'", LinearLayout.class);
    target.viewTrySee = Utils.findRequiredViewAsType(source, R.id.viewTrySee, "field 'viewTrySee'", TrySeeOverView.class);
    view = Utils.findRequiredView(source, R.id.video_speed_view, "field 'changePlaySpeedView' and method 'onClick'");
    target.changePlaySpeedView = Utils.castView(view, R.id.video_speed_view, "field 'changePlaySpeedView'", TextView.class);
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.speedView = Utils.findRequiredViewAsType(source, R.id.speed_recycler, "field 'speedView'", SpeedView.class);
    target.cutAndSpeedBtnLayout = Utils.findRequiredViewAsType(source, R.id.cut_and_speed_btn_layout, "field 'cutAndSpeedBtnLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.video_player_gesture_container, "field 'gestureContainer'", RelativeLayout.class);
    target.imgGesture = Utils.findRequiredViewAsType(source, R.id.video_player_gesture_type_icon, "field 'imgGesture'", ImageView.class);
    target.tvGesture = Utils.findRequiredViewAsType(source, R.id.video_player_gesture_type_tip, "field 'tvGesture'", TextView.class);
    target.markGridView = Utils.findRequiredViewAsType(source, R.id.mgv_mark, "field 'markGridView'", MarkGridView.class);
    target.studentSignTv = Utils.findRequiredViewAsType(source, R.id.tv_student_sign, "field 'studentSignTv'", AutoMoveTextView.class);
    view = Utils.findRequiredView(source, R.id.btEyesCare, "field 'btEyesCare' and method 'onClick'");
    target.btEyesCare = Utils.castView(view, R.id.btEyesCare, "field 'btEyesCare'", ImageView.class);
    viewEyesCareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class at this id satisfies the lookup.
    target.vEyesCare = Utils.findRequiredView(source, R.id.vEyesCare, "field 'vEyesCare'");
    view = Utils.findRequiredView(source, R.id.eyeCareTip, "field 'eyeCareTip' and method 'onClick'");
    target.eyeCareTip = Utils.castView(view, R.id.eyeCareTip, "field 'eyeCareTip'", RelativeLayout.class);
    viewEyeCareTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDanMaView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanMaView'", LorroRexDanmakuView.class);
    view = Utils.findRequiredView(source, R.id.video_player_dammun_image, "field 'ivBullet' and method 'onClick'");
    target.ivBullet = Utils.castView(view, R.id.video_player_dammun_image, "field 'ivBullet'", ImageView.class);
    viewBulletImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.questionView = Utils.findRequiredViewAsType(source, R.id.questionView, "field 'questionView'", QuestionView.class);
    target.signGoldCoinView = Utils.findRequiredViewAsType(source, R.id.signGoldCoinView, "field 'signGoldCoinView'", GoldCoinView.class);
    // Only a click handler is bound here; the view at this id is never assigned to a target field,
    // and the activity's onClick must recognise its id.
    view = Utils.findRequiredView(source, R.id.replay_layout, "method 'onClick'");
    viewReplayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before touching any views, so a repeat
    // call hits the exception instead of running twice.
    NewRecordedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity keeps no view
    // references afterwards; a field added to the constructor needs a matching line here.
    target.fullScreenLoadingProgress = null;
    target.videoPlayView = null;
    target.videoPlayerTabbar = null;
    target.playSeekBar = null;
    target.playProgressText = null;
    target.llTitleTabBar = null;
    target.llBack = null;
    target.ibBack = null;
    target.playButton = null;
    target.tvTitle = null;
    target.imgReplay = null;
    target.viewTrySee = null;
    target.changePlaySpeedView = null;
    target.speedView = null;
    target.cutAndSpeedBtnLayout = null;
    target.gestureContainer = null;
    target.imgGesture = null;
    target.tvGesture = null;
    target.markGridView = null;
    target.studentSignTv = null;
    target.btEyesCare = null;
    target.vEyesCare = null;
    target.eyeCareTip = null;
    target.mDanMaView = null;
    target.ivBullet = null;
    target.questionView = null;
    target.signGoldCoinView = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the holders
    // cannot be null here because the constructor would have thrown on any missing view.
    viewBackContainer.setOnClickListener(null);
    viewBackContainer = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewPlayButton.setOnClickListener(null);
    viewPlayButton = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewEyesCareButton.setOnClickListener(null);
    viewEyesCareButton = null;
    viewEyeCareTip.setOnClickListener(null);
    viewEyeCareTip = null;
    viewBulletImage.setOnClickListener(null);
    viewBulletImage = null;
    viewReplayLayout.setOnClickListener(null);
    viewReplayLayout = null;
  }
}
