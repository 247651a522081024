/*
 * Plays a live lesson in a full-screen player with a danmaku chat and no other interaction,
 * configured from a NormalLive passed in the launch intent. onCreate reads the intent, binds the
 * single LiveControlView and configures it. It then creates the presenters, starts a periodic
 * progress heartbeat and joins the chat room when the data allows. Chat messages arrive through
 * the DanmakuView2 callbacks, where room-wide and per-student ban or relive notices toggle the
 * input state and are written back onto liveData. Lifecycle methods hold a screen wake lock while
 * resumed and drive playback, and onDestroy stops the heartbeat, leaves the rooms and releases the
 * presenters.
 */
package com.garsalix.threescreen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrorex.im.msg.RedEnvelopeMsg;
import com.lexuecloud.R;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.threescreen.LiveRoomChatRoomConf;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.bean.threescreen.NormalLive;
import com.garsalix.common.annoation.VideoThemeStyle;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.colors.ResourceUtils;
import com.garsalix.contract3.ContractView;
import com.garsalix.threescreen.presenter.ChatRoomPresenter;
import com.garsalix.threescreen.presenter.LiveRoomJoinPresenter;
import com.garsalix.threescreen.presenter.VideoProgressPresenter;
import com.garsalix.presenter3.StudyRecordManager;
import com.garsalix.threescreen.contract.DanmakuContract;
import com.garsalix.threescreen.contract.LiveRoomContract;
import com.garsalix.threescreen.widget.LiveControlView;
import com.garsalix.threescreen.widget.LiveRoomInputView;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;

import java.util.List;

public class ThreeScreenNoInteractActivity extends BaseActivity implements DanmakuContract.DanmakuView2 {
  /**
   * Intent key under which start stores the serializable NormalLive that onCreate reads back.
   */
  private static final String EXTRA_LIVE_DATA = "extra_key_live_data";

  @BindView(R.id.no_intera_three_screen_live_control_view)
  LiveControlView liveControlView;

  private Unbinder unbinder;

  /**
   * These defaults remain when no live data arrives; initView then passes lessonId to the control
   * view as the string "-1".
   */
  private long lessonId = -1;
  private String subjectId = "";
  private long productId = -1;
  private String lessonName;
  private String rsturd = "";
  private List<LiveRoomPullConf> pullConfs;
  private List<String> messageIds;
  private NormalLive liveData;
  private LiveRoomChatRoomConf chatRoomConf;

  private LiveRoomContract.LiveRoomPresenter liveRoomPresenter;
  private StudyRecordManager studyRecordManager;
  private VideoProgressPresenter liveRoomReporter;

  private DanmakuContract.DanmakuPresenter chatPresenter;

  private PowerManager.WakeLock wakeLock;

  public static void start(Context context, NormalLive liveData) {
    Intent intent = new Intent(context, ThreeScreenNoInteractActivity.class);
    intent.putExtra(EXTRA_LIVE_DATA, liveData);
    // Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
    // activity from an application or service context requires a task to launch into.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.three_screen_no_interact_activity_layout);

    // Binding must come before initView, which calls liveControlView straight away.
    unbinder = ButterKnife.bind(this);

    liveData = (NormalLive) getIntent().getSerializableExtra(EXTRA_LIVE_DATA);

    if (liveData != null) {
      productId = liveData.getProductId();
      lessonId = liveData.getLessonId();
      subjectId = liveData.getSubjectId();
      lessonName = liveData.getLessonName();
      rsturd = liveData.getRsturd();
      pullConfs = liveData.getLiveRoomPullList();
      chatRoomConf = liveData.getChatRoom();
    }
    // initView runs only after the fields above are filled, because it hands productId, lessonId,
    // rsturd, subjectId and lessonName to the control view.
    initView();
    initData();
    // 先获取可以获取的拉流地址回显出直播状态
    updatePullConfs(pullConfs);

    if (liveData != null) {
      // Input is enabled only when neither the whole room nor this student is banned; without live
      // data updateInputState is never called here.
      updateInputState(!liveData.isLiveRoomIsBan() && !liveData.isUserBan());
    }
  }

  private void updateInputState(boolean state) {
    // Sets both the full-screen input hint and the danmaku toggle hint: true gives the interaction
    // and enable-input strings, false gives the disable-input string to both.
    String hint = state
        ? ResourceUtils.getString(R.string.interaction)
        : ResourceUtils.getString(R.string.tx_live_room_chat_disable_input);
    liveControlView.setFullscreenMsg(state, hint);

    String checkHint = state
        ? ResourceUtils.getString(R.string.tx_live_room_chat_enable_input)
        : ResourceUtils.getString(R.string.tx_live_room_chat_disable_input);
    liveControlView.setDanmakuTitle(state, checkHint);
  }

  /**
   * The chat room is joined only when liveData is present.
   */
  private void initData() {

    // The reporter must exist before the heartbeat is posted, since heartbeatRunnable calls it on
    // its first run.
    liveRoomReporter = new VideoProgressPresenter();
    chatPresenter = new ChatRoomPresenter(this);
    liveRoomPresenter = new LiveRoomJoinPresenter();

    liveRoomReporter.loadVideoTokens();

    // 5秒后开始，之后每30秒上报一次
    handler.postDelayed(heartbeatRunnable, 5 * 1000);

    studyRecordManager = new StudyRecordManager();

    // Joining also needs a chat-room configuration and a non-empty join room id; otherwise
    // chatPresenter is created but never joins, though onDestroy still calls leaveChatRoom on it.
    if (liveData != null && liveData.getChatRoom() != null
        && !TextUtils.isEmpty(liveData.getUserJoinLiveRoomId())) {

      chatPresenter.initChatRoom(liveData.getStudentId(), liveData.getStudentName(),
          liveData.getStudentAvatar(), liveData.getUserJoinLiveRoomId(), liveData.getChatRoom());

      chatPresenter.joinChatRoom();
    }
  }

  private void initView() {
    hideSystemUi();
    liveControlView.enterCourseMode();
    liveControlView.setSendMessage(sendMessageCallback);
    liveControlView.setLiveInfo(productId, lessonId + "", rsturd, subjectId);
    // Both this listener and the system back button end the activity.
    liveControlView.setOnBackPressedListener(new LiveControlView.BackPressedListener() {
      @Override
      public void onBackPressed() {
        ThreeScreenNoInteractActivity.this.finish();
      }
    });
    liveControlView.setTitle(lessonName);
    // The input view and the fast-reply popup can bring the system bars back, so immersive mode is
    // reapplied when the input shows and when the popup closes.
    liveControlView
        .setInputViewVisibilityListener(new LiveRoomInputView.VisibilityListener() {
          @Override
          public void onShow() {
            hideSystemUi();
          }
        });
    liveControlView.setOnFastReplyDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        hideSystemUi();
      }
    });

    if (liveData != null) {
      liveControlView.setCurrentStudentId(liveData.getStudentId());
      ((LorroRexDanmakuView) liveControlView.findViewById(R.id.video_player_live_danmaku))
          .setThemeType(VideoThemeStyle.getThemeStyle(liveData.getDefaultTheme(), 0));
    }
  }

  /**
   * Passes text sent from the control view on to the chat presenter as text danmaku; null strings
   * are ignored.
   */
  public ContractView sendMessageCallback = new ContractView() {
    @Override
    public void showMessage(String imageStatus) {

      if (imageStatus != null) {
        chatPresenter.sendTextDanmaku(imageStatus);
      }
    }

    @Override
    public void showNotice(String id, boolean isSuccess, boolean isImage) {

      // The id argument itself is what gets sent as a text danmaku, and only while onDestroy has
      // not yet cleared the bound view.
      if (id != null && liveControlView != null) {
        chatPresenter.sendTextDanmaku(id);
      }
    }

    @Override
    public void setLoading(boolean isFullWindow) {

    }

    @Override
    public void showShare(String id, String message, String extra, boolean isImage) {

      if (message != null && liveControlView != null) {

      }
    }
  };

  /**
   * 获取屏幕常亮锁
   */
  @SuppressLint("InvalidWakeLockTag")
  private void acquireWakeLock() {
    // The lock is created once and reused; WakeLocks are reference counted by default, so each
    // acquire in onResume is balanced by the release in onPause.
    if (null == wakeLock) {
      PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
      wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoPlayer");
    }
    wakeLock.acquire();
  }

  /**
   * 释放锁，屏幕恢复熄灭状态
   */
  private void releaseWakeLock() {
    // isHeld guards against releasing an unheld reference-counted lock, which would throw.
    if (null != wakeLock && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  /**
   * 隐藏系统菜单
   */
  private void hideSystemUi() {
    DeviceUtils.hideSystemUI(getWindow().getDecorView());
  }

  /**
   * Combined with the initial 5-second delay posted in initData, reports go out at about 5 s, 35 s
   * and 65 s after startup, and so on.
   */
  private int heartbeatIntervalMs = 30 * 1000;
  /**
   * Created during construction on the main thread, so the heartbeat runs on the UI thread.
   */
  private Handler handler = new Handler();

  private Runnable heartbeatRunnable = new Runnable() {
    @Override
    public void run() {
      // Without a chat room id no report is sent, but the runnable still reschedules itself, so
      // the loop continues until onDestroy removes it.
      if (chatRoomConf != null && !TextUtils.isEmpty(chatRoomConf.getChatRoomId())) {
        // Each report carries the current wall-clock time and a fixed 0L as its last argument.
        liveRoomReporter.reportProgress(lessonId, productId, chatRoomConf.getChatRoomId(),
            System.currentTimeMillis(), 0L);

      }

      handler.postDelayed(this, heartbeatIntervalMs);
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The control view is released before unbind nulls liveControlView; after that, the null
    // checks in the lifecycle and callback methods keep them from touching it.
    liveControlView.releaseResources();
    unbinder.unbind();

    // Removing the callback stops the self-rescheduling heartbeat; without it the handler would
    // keep posting against the destroyed activity and keep it reachable.
    handler.removeCallbacks(heartbeatRunnable);

    studyRecordManager.loadCommentCheck(lessonId + "");

    // The live room is left only when a join id was supplied, the same id the chat-room join
    // depended on.
    if (liveData != null && !TextUtils.isEmpty(liveData.getUserJoinLiveRoomId())) {
      liveRoomPresenter
          .leaveRoom(liveData.getUserJoinLiveRoomId(), liveData.getStudentId());
    }
    chatPresenter.leaveChatRoom();
    chatPresenter.onComplete();
    liveRoomPresenter.onComplete();
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Playback pauses and the screen may sleep whenever the activity leaves the foreground;
    // onResume reverses both.
    releaseWakeLock();
    if (liveControlView != null) {
      liveControlView.pausePlayback();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    acquireWakeLock();
    if (liveControlView != null) {
      liveControlView.resumePlayback();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (liveControlView != null) {
      // onStart resets the control view and onStop stops playback, so returning from the
      // background goes through a reset before onResume resumes playback.
      liveControlView.onReset();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (liveControlView != null) {
      liveControlView.stopPlayback();
    }
  }

  @Override
  public void updateDanmaku(NewDanmakuBean bean) {
    // 6100的消息不显示
    if (bean == null || NewDanmakuBean.Type.TYPE_JOIN_ROOM == bean.getType()) {
      return;
    }
    // Unlike showDanmaku, this path applies no ban or relive handling and does not filter leave,
    // ban or relive types.
    liveControlView.addDanmaku(bean);
  }

  @Override
  public void onDanmakuSendFailed(int code, String errorMsg) {
  }

  public void updatePullConfs(List<LiveRoomPullConf> pullConfs) {
    // A null list leaves the control view untouched; any non-null list, even an empty one, is
    // passed on and the title is set again.
    if (pullConfs != null) {
      liveControlView.setPullConfsIfAny(pullConfs);
      liveControlView.setTitle(lessonName);
    }
  }

  @Override
  public void scrollToLatest() {
  }

  @Override
  public void showImMessage(RedEnvelopeMsg redMsg) {
  }

  @Override
  public void removeDanmakuItem(NewDanmakuBean danmakuBean) {
  }

  @Override
  public void showDanmakuWithStatus(NewDanmakuBean itemDanmaku, int type, String errorMsg) {

    // Only these two status codes show the banned toast, and a TYPE_JOIN_ROOM item is skipped.
    if (type == 23408 || type == 23409) {
      if (NewDanmakuBean.Type.TYPE_JOIN_ROOM == itemDanmaku.getType()) {
        return;
      }

      showToast(R.string.tx_live_room_teacher_ban_you, ToastManager.TOAST_TYPE.ATTENTION);
    }
  }

  @Override
  public void showDanmaku(NewDanmakuBean danmakuBean) {
    if (danmakuBean == null) {
      return;
    }

    // Messages of these four types are not drawn, but they still pass through the
    // ban checks below.
    if (NewDanmakuBean.Type.TYPE_LEAVE_ROOM != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_JOIN_ROOM != danmakuBean.getType()
        && NewDanmakuBean.Type.TYPE_BAN_ONE != danmakuBean.getType() && NewDanmakuBean.Type.TYPE_RELIVE_ONE != danmakuBean.getType()) {
      liveControlView.addDanmaku(danmakuBean);
    }

    // The four checks are exclusive and tried in order, so each bean changes at most one flag.
    // Room-wide and personal bans are stored separately on liveData, and input returns only when
    // both are clear. For example, room banned, then this student banned, then room relived leaves
    // input off because userBan is still true.
    if (danmakuBean.isBanned()) {
      liveData.setLiveRoomIsBan(true);
      updateInputState(false);
    } else if (danmakuBean.isRelive()) {
      liveData.setLiveRoomIsBan(false);
      if (!liveData.isUserBan()) {
        updateInputState(true);
      }
    } else if (danmakuBean.isBannedMyself(liveData.getStudentId())) {
      // Only the student's own ban or relive shows a toast; room-wide changes just update the
      // input state.
      showToast(R.string.tx_live_room_teacher_ban_you,
          ToastManager.TOAST_TYPE.ATTENTION);
      liveData.setUserBan(true);
      updateInputState(false);
    } else if (danmakuBean.isReliveMyself(liveData.getStudentId())) {
      showToast(R.string.tx_live_room_teacher_relive_you,
          ToastManager.TOAST_TYPE.ATTENTION);
      liveData.setUserBan(false);
      if (!liveData.isLiveRoomIsBan()) {
        updateInputState(true);
      }
    }
  }

  @Override
  public void onDanmakuError(int code, String msg) {
  }

  @Override
  public void clearDanmaku() {
  }
}
