/*
 * Plays a recorded lesson video full screen, with danmaku, a watermark, eye-care prompts, sign-in
 * coin awards and wrong-topic marking layered over the player. launch packs a TapedVideoParam and
 * play type into the Intent; onCreate reads them, lays out the player, wires listeners in
 * initView, then initData signs in and starts either the free-video path or the authorised path
 * through showVideoAuth and startPlayback. Once playback starts, a one-second CountDownTimer posts
 * to tickHandler, which reads the player position and refreshes the progress bar, danmaku and
 * eye-care count. currentPosition and duration hold milliseconds and recordedSecond holds seconds.
 * Watched spans go to recordPresenter.changeSortOrder on seeks, scroll events and destroy, and
 * EventBus events plus lifecycle callbacks pause or resume the player and danmaku together.
 */
package com.garsalix.threescreen.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lexuecloud.R;
import com.garsalix.TrainApplication;
import com.garsalix.analytics.AnalyticsLogger;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.danmaku.verison1.LorrorexDanmakuBean;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.errorbook.ErrorNoteCreateRequestBean;
import com.garsalix.bean.errorbook.ErrorNoteDetailResponseData;
import com.garsalix.bean.errorbook.ErrorNoteUploadedFile;
import com.garsalix.bean.errorbook.WrongTopicCourseAnchorsBean;
import com.garsalix.bean.errorbook.WrongTopicRelocationBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.player.CourseChapter;
import com.garsalix.bean.player.TapedVideoAuth;
import com.garsalix.bean.rtm.RtmMessageData;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.bean.threescreen.AwardRank;
import com.garsalix.bean.threescreen.SignAward;
import com.garsalix.common.annoation.VideoThemeStyle;
import com.garsalix.common.base.BaseActivity;
import com.garsalix.common.util.AppUtils;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DateTimeUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.EnvConfig;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.constant.ToggleState;
import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarScrollEvent;
import com.garsalix.eventbus.question.QuestionSubmitEvent;
import com.garsalix.eventbus.question.QuestionTimeOutEvent;
import com.garsalix.contract3.RefreshableView;
import com.garsalix.danmaku.cache.DanmakuCache;
import com.garsalix.event.BoolStateEvent;
import com.garsalix.event.DanMuIconEvent;
import com.garsalix.lesson.event.PageDestroyEvent;
import com.garsalix.event.ToggleStateEvent;
import com.garsalix.threescreen.presenter.AwardRankPresenter;
import com.garsalix.threescreen.presenter.ErrorNotePresenter;
import com.garsalix.threescreen.presenter.SignAwardPresenter;
import com.garsalix.presenter3.StudyRecordManager;
import com.garsalix.threescreen.contract.ErrorNoteContract;
import com.garsalix.threescreen.contract.RankContract;
import com.garsalix.threescreen.contract.SignAwardContract;
import com.garsalix.threescreen.widget.AutoMoveTextView;
import com.garsalix.threescreen.widget.EyeCareNoteView;
import com.garsalix.threescreen.widget.MarkGridView;
import com.garsalix.threescreen.widget.RecordVideoStatusView;
import com.garsalix.threescreen.widget.RecordedPlayView;
import com.garsalix.threescreen.widget.SpeedView;
import com.garsalix.threescreen.widget.TrySeeOverView;
import com.garsalix.threescreen.widget.award.GoldCoinView;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;
import com.garsalix.threescreen.widget.videoPlay.PlayerSeekBar;
import com.garsalix.threescreen.widget.videoPlay.VideoFormatUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import media.player.engine.factory.PlayerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NewRecordedActivity extends BaseActivity implements ErrorNoteContract.ErrorNoteView
    , SignAwardContract.SignAwardView, RankContract.RankView {

    private static final String TAG = "NewRecorded_Activity";
    /**
     * One minute in milliseconds, used as the interval at which the floating student sign moves.
     */
    private static final long ONE_MINUTE_MS = 1000L * 60L;
    private static final String EMPTY_TIME_TEXT = "00:00 / 00:00";
    private static final String TIME_FORMAT = "%s / %s";
    /**
     * Intent extra keys written by launch and read back in setupVideoLayout, so both sides must
     * keep the same strings.
     */
    private static final String EXTRA_VIDEO_DATA = "taped_video_data";
    private static final String EXTRA_PLAY_TYPE = "video_play_type";

    private TapedVideoParam videoParam;
    private StudyRecordManager cacheManager;
    // 播放类型，为1时加载金币排行
    private int playType;

    @BindView(R.id.mgv_mark)
    MarkGridView markGridView;
    @BindView(R.id.video_player_controll_playing_progress)
    TextView playProgressText;
    @BindView(R.id.video_player_controll_seekbar)
    PlayerSeekBar playSeekBar;
    @BindView(R.id.course_main_videoplayview)
    RecordedPlayView videoPlayView;
    @BindView(R.id.tv_student_sign)
    AutoMoveTextView studentSignTv;

    // 全屏状态下的播放器控件
    @BindView(R.id.video_player_controll_play_btn)
    ImageButton playButton;
    @BindView(R.id.full_screen_loading)
    RecordVideoStatusView fullScreenLoadingProgress;

    @BindView(R.id.video_player_back_btn)
    ImageView ibBack;
    @BindView(R.id.video_player_title)
    TextView tvTitle;
    @BindView(R.id.video_player_gesture_type_icon)
    ImageView imgGesture;
    @BindView(R.id.video_player_gesture_type_tip)
    TextView tvGesture;
    @BindView(R.id.video_player_gesture_container)
    RelativeLayout gestureContainer;
    @BindView(R.id.imgReplay)
    LinearLayout imgReplay;

    @BindView(R.id.video_player_tabbar)
    LinearLayout videoPlayerTabbar;
    @BindView(R.id.video_player_title_bar)
    LinearLayout llTitleTabBar;
    @BindView(R.id.video_speed_view)
    TextView changePlaySpeedView;
    @BindView(R.id.cut_and_speed_btn_layout)
    LinearLayout cutAndSpeedBtnLayout;
    @BindView(R.id.video_player_back_btn_container)
    LinearLayout llBack;
    @BindView(R.id.signGoldCoinView)
    GoldCoinView signGoldCoinView;

    @BindView(R.id.questionView)
    QuestionView questionView;
    /**
     * Furthest playback position reached so far, in milliseconds; tickHandler only ever raises it.
     */
    private int maxPosition;

    // 弹幕下的图标
    @BindView(R.id.video_player_dammun_image)
    ImageView ivBullet;
    @BindView(R.id.danmaku_view)
    LorroRexDanmakuView mDanMaView;
    @BindView(R.id.btEyesCare)
    ImageView btEyesCare;

    @BindView(R.id.vEyesCare)
    View vEyesCare;// 护眼蒙层
    @BindView(R.id.viewTrySee)
    TrySeeOverView viewTrySee; // 试看结束

    // 播放完成标记
    private boolean completed = true;
    private int duration;
    private PowerManager.WakeLock wakeLock;
    /**
     * Second (not millisecond) from which the not-yet-reported watched span starts; each report to
     * changeSortOrder covers recordedSecond up to currentPosition / 1000.
     */
    public int recordedSecond;
    /**
     * Timer ticks counted by updateSignMark; every 30th tick triggers a progress sync and the
     * count resets to 0.
     */
    public int syncTicks;
    /**
     * Seconds of active playback counted by checkEyeCare; it only increases while the player
     * reports isPlaying.
     */
    public int eyeCareTicks;
    /**
     * 默认主题
     */
    private int userTheme;
    /**
     * 观看模式
     */
    private int watchMode;
    /**
     * 主题
     */
    private int themeType;
    /**
     * 错题定位时间
     */
    private long topicPosition = 0L;
    /**
     * 是否来自直播课中的错题
     */
    private boolean fromLiveErrorNote = false;
    /**
     * Native device id read from IjkMediaPlayer using the app's files directory, filled in
     * initData.
     */
    String nativeDid;
    /**
     * 每秒驱动进度刷新的计时器
     */
    private CountDownTimer timer;
    /**
     * Runs on the thread that created the activity, because the no-argument Handler binds to that
     * thread's Looper. This lets the timer's ticks touch views safely; the lint warning is
     * suppressed because the anonymous class keeps a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Until the player is ready there is no position or duration to read, so the tick
                // is dropped, including the progress-bar update at the end.
                if (!videoPlayView.isPlayerReady()) {
                    return;
                }

                // Refreshes the shared millisecond position and duration on every tick; the
                // progress bar, the seek bar and onDestroy's sync all read these fields.
                currentPosition = videoPlayView.getCurrentPosition();
                duration = videoPlayView.getDuration();
                if (videoPlayView != null && videoPlayView.isPlaying()) {
                    MyLogger.i("_load", "getload_____");
                    checkEyeCare();

                    // Danmaku are only pushed when the lesson is not marked as a replaced live
                    // video, that is when the flag is null or false.
                    if (videoParam != null && (videoParam.getLiveVideoReplaced() == null || !videoParam.getLiveVideoReplaced())) {
                        updateDanmaku();
                    }
                }
            } catch (Exception e) {
                // Any failure in a tick is swallowed, with a stack trace only in debug builds, so
                // one bad tick never stops the timer.
                if (MyLogger.isDebug) {
                    e.printStackTrace();
                }

            }
            maxPosition = maxPosition < currentPosition ? currentPosition : maxPosition;
            // Skipped while a gesture drag is in progress so the bar doesn't jump back under the
            // user's finger.
            if (!videoPlayView.isGestureDragging()) {
                updateProgressFromPosition();
            }
        }

        /**
         * 弹幕效果加载、展示
         */
        private void updateDanmaku() {
            // Asks the danmaku cache for messages around the current position and hands them to
            // the view. In top mode only a ±2000 ms window is added; in the other modes the whole
            // batch is added.
            int curPoint = videoPlayView.getCurrentPosition();
            MyLogger.i("danmaku_log", "总时间:" + videoPlayView.getDuration());

            // Within one second of the end, the lookup point is pushed 1200 ms ahead so the last
            // messages are still fetched. For example, with duration 60000 and position 59300 the
            // gap is 700, so the lookup uses 60500.
            if (Math.abs(curPoint - videoPlayView.getDuration()) < 1000) {
                curPoint += 1200;
            }

            List<NewDanmakuBean> arrayList = danmakuLoader.getDanmakus(curPoint);
            MyLogger.i("danmaku_log", "当前时间点:" + curPoint);
            // 判断弹幕类型
            if (mDanMaView.getDanmakuType() == LorroRexDanmakuView.DanmakuType.top) {
                MyLogger.i("dev_log", "时间差:" + (curPoint - lastDanmakuPosition));
                //极端情况
                if (Math.abs(curPoint - lastDanmakuPosition) > 3000) {
                    mDanMaView.clearAll();
                }
                for (NewDanmakuBean danmakuBean : arrayList) {
                    // Only messages sent strictly within 2000 ms of the lookup point are shown. At
                    // curPoint 30000, a message at 31500 is added and one at 32000 is not.
                    if (danmakuBean.getSendTime() < curPoint + 2000 && danmakuBean.getSendTime() > curPoint - 2000) {
                        mDanMaView.addDanmaku(danmakuBean);
                    }
                }
            } else {
                // When the position has moved backwards (a seek back or a restart), the view is
                // cleared before the batch is re-added, so earlier messages don't stack up.
                if (lastDanmakuPosition > curPoint) {
                    mDanMaView.clearAll();
                }
                mDanMaView.addDanmakus(arrayList);
            }
            // Saved for the jump and rewind checks on the next tick.
            lastDanmakuPosition = curPoint;
        }

        /**
         * 每30次同步一次观看进度
         */
        private void updateSignMark() {
            syncTicks++;

            if (syncTicks % 30 == 0) {
                // Only reports when the position has advanced past the last reported second. For
                // example, recordedSecond 120 with currentPosition 150400 reports 120 to 150 and
                // then stores 150.
                if (recordedSecond < currentPosition / 1000) {
                    recordPresenter.changeSortOrder(recordedSecond, currentPosition / 1000);
                    recordedSecond = currentPosition / 1000;
                }
                // relocateTopic needs the sn from the authorisation data, which a free video
                // opened without auth data may lack.
                if (videoParam.getAuthData() != null) {
                    recordPresenter.relocateTopic(videoParam.getLessonId(),
                        videoParam.getProductId(), videoParam.getAuthData().sn, videoParam.getClassId());
                }
                syncTicks = 0;
            }
        }

        /**
         * 护眼模式
         */
        private void checkEyeCare() {
            // eye care check
            eyeCareTicks++;
            // A tick arrives about once per second and this counter only grows while playing, so
            // 2400 ticks is about 40 minutes of actual playback before the prompt.
            if (eyeCareTicks % 2400 == 0) {
                // The dialog is built once and reused. Finishing the prompt closes the page, and
                // cancelling resumes the video.
                if (eyeCareDialog == null) {
                    eyeCareDialog = DialogUtils.dialogEyeCareNoteView(NewRecordedActivity.this, new EyeCareNoteView.EyeCareNoteListener() {
                        @Override
                        public void onFinish() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            videoPlayView.start();
                        }
                    });
                }

                // The counter resets even when the notice setting is off, so the next prompt is
                // again 2400 playing seconds away.
                if (ToggleState.getInstance().isEyeCareNoticeEnabled()) {
                    videoPlayView.pause();
                    eyeCareDialog.show();
                }
                eyeCareTicks = 0;
            }

        }
    };
    /**
     * Millisecond position used for the previous danmaku update; compared against the next one to
     * detect seeks.
     */
    private int lastDanmakuPosition = 0;

    /**
     * Starts true so the first toggleControls call from onCreate shows the control bars.
     */
    boolean controlsHidden = true;
    private int currentPosition;

    private WrongTopicTagsBean wrongTopicTags;
    RtmMessageData rtmMessageData;
    boolean canReplay = true;
    private SignAwardPresenter signAwardPresenter;
    private AwardRankPresenter awardRankPresenter;
    private ErrorNoteContract.ErrorNotePresenter recordPresenter;
    /**
     * Created in loadDanmakuData on the authorised path; before that it is null, and a danmaku
     * update throws into the tick handler's catch.
     */
    private DanmakuCache danmakuLoader;
    private boolean autoHideEnabled = true;
    private boolean noNetShown = false;

    /**
     * True while the user drags the seek bar; progress writers skip setProgress then so the thumb
     * stays under the finger.
     */
    public boolean seeking = false;

    @BindView(R.id.speed_recycler)
    SpeedView speedView;

    Dialog eyeCareDialog = null;
    // 护眼
    @BindView(R.id.eyeCareTip)
    RelativeLayout eyeCareTip;
    // 水印
    private int delaySeconds = 10;
    // 水印宽高
    private Point signBounds;

    /**
     * Sends an analytics event about a question. ClassType is only added for live modes 1 to 4,
     * TriggerTimePoint only once playback has moved past 0, and QuestionId only when message data
     * is present.
     */
    private void reportAnswerEvent(String eventName, RtmMessageData messageData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ClassId", videoParam.getLessonId() + "");
            jsonObject.put("ClassName", videoParam.getTitle());
            jsonObject.put("course_subject", videoParam.getStudentId() + "");
            jsonObject.put("product_id", videoParam.getProductId());
            jsonObject.put("product_name", videoParam.getTitle());
            jsonObject.put("is_success", 0);
            jsonObject.put("fail_reason", "");
            jsonObject.put("ClassStartTIme", "");

            int liveMode = videoParam.getLiveMode();
            switch (liveMode) {
                case 1:
                    jsonObject.put("ClassType", "NoInteractive_TwoPointScreen_NoLive");
                    break;
                case 2:
                    jsonObject.put("ClassType", "Interactive_TwoPointScreen_NoLive");
                    break;
                case 3:
                    jsonObject.put("ClassType", "NoInteractive_ThreePointScreen_NoLive");
                    break;
                case 4:
                    jsonObject.put("ClassType", "Interactive_ThreePointScreen_NoLive");
                    break;
            }
            jsonObject.put("TeacherName", videoParam.toString());
            if (currentPosition > 0) {
                jsonObject.put("TriggerTimePoint", DateTimeUtils.getHHMMSS(currentPosition) + "s");
            }
            if (messageData != null) {
                jsonObject.put("QuestionId", messageData.problemId);
            }
            // JSON put calls only throw on invalid values such as NaN, so a failure is just
            // printed and no event is sent.
            AnalyticsLogger.logJsonWithTag(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 完全释放wakelock
    private void releaseWakeLock() {
        // Guards against releasing a lock that was never created or is not held, which
        // PowerManager.WakeLock rejects with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    // 签名失效或过期后重新获取
    private void refreshSignature() {
        // Reloads the note detail through the presenter; the signature-error dialogs in
        // errorListener call this when the user confirms.
        recordPresenter.loadNoteDetail(videoParam.getLessonId(), videoParam.getStudentId());
    }

    // 弹幕标签类型
    private void reportChatRegionType(String position) {
        //左侧  滚动 关闭
        try {
            if (videoParam == null) {
                return;
            }
            String ClassType = "";
            int liveMode = videoParam.getLiveMode();
            // Any live mode other than 2, 3 or 4, including 1 and 5, falls through to the default
            // label.
            switch (liveMode) {
                default:
                    ClassType = "传统大班课-录播";
                    break;
                case 2:
                    ClassType = "互动大班课-录播";
                    break;
                case 3:
                    ClassType = "无互动三分屏-录播";
                    break;
                case 4:
                    ClassType = "互动三分屏-录播";
                    break;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ClassId", videoParam.getLessonId());
            jsonObject.put("ClassName", videoParam.getTitle());
            jsonObject.put("course_subject", "");
            jsonObject.put("product_id", videoParam.getProductId());
            jsonObject.put("product_name", "");
            jsonObject.put("is_success", true);
            jsonObject.put("fail_reason", "");
            jsonObject.put("ClassStartTIme", "");

            jsonObject.put("ClassType", ClassType);
            jsonObject.put("TeacherName", "");
            // Unlike reportAnswerEvent, the trigger time here is the wall-clock time of the
            // switch, not the video position.
            jsonObject.put("TriggerTimePoint", DateTimeUtils.getCurrentTimeStr(System.currentTimeMillis()));
            jsonObject.put("type", position);


            AnalyticsLogger.logJsonWithTag("video_ChatRegionType", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取wakelock
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is created once and reused; onResume calls this each time and onPause releases
        // it, so acquires and releases stay paired.
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoPlayer");
        }
        // Acquired without a timeout, so the screen stays bright until releaseWakeLock runs in
        // onPause.
        wakeLock.acquire();
    }



    /**
     * 弹幕主题变化
     */
    private void applyDanmakuTheme() {
        // Combines the user's default theme with the watch mode; both are set in setupVideoLayout,
        // so this must run after it. themeType == 3 later switches the coin popup style.
        themeType = VideoThemeStyle.getThemeStyle(userTheme, watchMode);
        mDanMaView.setThemeType(themeType);
    }

    /**
     * 加载弹幕库
     */
    private void loadDanmakuData() {
        // The cache is keyed by lesson id; it is rebuilt on every authorised playback start and is
        // read by tickHandler's updateDanmaku.
        danmakuLoader = new DanmakuCache("" + videoParam.getLessonId());
        danmakuLoader.loadSegmentList();
    }

    /**
     * 隐藏控制栏
     */
    private void hideControls() {
        setControlsVisible(false);
    }

    /**
     * 播放器布局尺寸设置
     */
    private void setupVideoLayout() {
        // Uses the real pixel size, including system bars, since the activity runs full screen.
        Point currentDisplaySize = DisplayUtils.getDisplayRealPixelSize(this);
        double width = currentDisplaySize.x;
        double height = currentDisplaySize.y;

        // The first read of the launch extras. initView and initData both dereference videoParam,
        // which is why onCreate calls this method before them.
        videoParam = (TapedVideoParam) getIntent().getSerializableExtra(EXTRA_VIDEO_DATA);
        userTheme = videoParam.getDefaultTheme();
        // -1 when the caller did not pass a play type; only 1 turns on the coin ranking and the
        // side danmaku layout.
        playType = getIntent().getIntExtra(EXTRA_PLAY_TYPE, -1);

        if (videoParam.getErrorNote() != null) {
            topicPosition = videoParam.getErrorNote().getTopicPosition();
            fromLiveErrorNote = videoParam.getErrorNote().isFromLive();
        }

        watchMode = videoParam.getLiveMode();
        // Mode 5 also tells the question view that only the main screen is shown.
        questionView.setIsOnlyMainScreen(watchMode == 5);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayView.getLayoutParams();
        // 模式5时播放器缩小并垂直居中
        if (videoParam.getLiveMode() != 5) {
            // Outside mode 5 the player fills the landscape screen: long side as width, short side
            // as height, whatever orientation the display reports.
            params.height = (int) Math.min(width, height);
            params.width = (int) Math.max(width, height);
        } else {
            // 长宽比为16:9
            params.width = (int) Math.max(width, height) / 4 * 3;
            params.height = params.width / 16 * 9;

            int topMargin = (int) (Math.min(width, height) - params.height);
            // Clamped at 0 so a player taller than the screen never gets a negative margin.
            params.topMargin = Math.max(0, topMargin / 2);
        }

        videoPlayView.setLayoutParams(params);
    }

    private void setupMarkAndSign() {
        // init mark
        markGridView.setVisibility(View.VISIBLE);
        markGridView.setGridSize(7, 4);
        // An alpha of 0.01 keeps the 7x4 grid practically invisible while still drawn over the
        // video.
        markGridView.setAlpha(0.01f);
        markGridView.refresh();

        // init sign
        studentSignTv.setIsStickyLine(false);
        studentSignTv.setVisibility(View.VISIBLE);
        // Must be measured before updateSignTextBounds, which subtracts this size from the screen
        // size.
        signBounds = ViewUtils.measureSize(studentSignTv);
        studentSignTv.setFirstDelay(0L);
        // With a first delay of 0 the sign moves right away and then once a minute.
        studentSignTv.setInterval((int) ONE_MINUTE_MS);
        studentSignTv.setAlpha(0.2f);
        updateSignTextBounds();
        // 开始
        studentSignTv.startMoving();

        // after all settings
        applyDanmakuTheme();
    }



    @Override
    public void showUploadUrl(String responseBody) {
        // Any upload-URL response ends the page: a toast with the network-failure text when the
        // body is empty, or with the body itself, then finish.
        hideLoadingAndCheckNet();

        if (TextUtils.isEmpty(responseBody)) {

            ToastManager.getInstance().showToastCenter(NewRecordedActivity.this, "网络连接失败，请检查您的网络设置", ToastManager.TOAST_TYPE.ERROR);

        } else {
            ToastManager.getInstance().showToastCenter(NewRecordedActivity.this, responseBody, ToastManager.TOAST_TYPE.ERROR);

        }
        finish();
    }



    @Override
    public void showEmpty() {
        ToastManager.getInstance().showToastCenter(this, "网络错误", ToastManager.TOAST_TYPE.ERROR);
    }

    /**
     * Plays a free video without the auth setup, opening at the error-note position when one is
     * set and otherwise at 0.
     */
    public void playFreeVideo(String url) {
        videoPlayView.setVideoPath(url);

        if (topicPosition > 0) {
            currentPosition = (int) topicPosition;
        } else {
            currentPosition = 0;
        }
        recordedSecond = currentPosition;
        MyLogger.i("reload_seek_to", "3003");

        // currentPosition is in ms here, so this path seeks with ms directly, like
        // startPlayback.
        videoPlayView.seekTo(currentPosition);

        startTickTimer();
    }

    @Override
    public void showNoteDetail(ErrorNoteDetailResponseData bean) {
        // A toast only appears for a missing response or an empty msg; a non-empty msg is left
        // alone.
        if (bean == null || TextUtils.isEmpty(bean.msg)) {
            ToastManager.getInstance().showToastCenter(this, "网络不给力", ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void hideNoteDetail(ErrorNoteDetailResponseData bean) {
    }



    @Override
    public void hideCourseAnchors(WrongTopicCourseAnchorsBean anchors) {
    }

    @Override
    public void hideTags(WrongTopicTagsBean wrongTopicTags) {
    }


    @Override
    public void hideUploadedFile(List<WrongTopicTagsBean.Types> types, ErrorNoteUploadedFile fileBean) {
    }

    @Override
    public void showUploadedFile(List<WrongTopicTagsBean.Types> types, ErrorNoteUploadedFile fileBean) {
        // Runs only when at least one uploaded file came back. The first file's image and
        // thumbnail become the screenshot, and the wrong topic is submitted at the player's
        // current millisecond position.
        if (fileBean != null && fileBean.getRpbd() != null && fileBean.getRpbd().size() > 0) {
            ToastManager.getInstance().showToast(this, "标记成功");
            ErrorNoteCreateRequestBean.ScreenshotsBean screenshot = new ErrorNoteCreateRequestBean.ScreenshotsBean();
            screenshot.setImageUrl(fileBean.getRpbd().get(0).getUrl());
            screenshot.setShotIndex(1);
            screenshot.setThumbnailUrl(fileBean.getRpbd().get(0).getThumbnailUrl());
            recordPresenter.submitWrongTopic(false, videoParam.getRsturd(), "1", "" + videoParam.getStudentId(),
                "" + videoParam.getLessonId(), "VIDEO", "", videoPlayView.getCurrentPosition(),
                "" + videoParam.getClassId(), types, "", "1", "" + videoParam.getProductId(), screenshot);
        }
    }

    /**
     * Starts the data side: sign-in reward, the optional coin ranking, the error-note presenter,
     * then playback. The refresh handler in showLoadingStatus calls it again after the network
     * returns.
     */
    public void initData() {
        //初始化积分
        signAwardPresenter.signIn(String.valueOf(videoParam.getStudentId()), videoParam.getLessonId());
        if (playType == 1) {
            awardRankPresenter.exchangeAward(String.valueOf(videoParam.getStudentId()), videoParam.getLessonId(), "student");
        }

        // Created here and not in onCreate, so handlers that use recordPresenter depend on
        // initData having run first.
        recordPresenter = new ErrorNotePresenter(this);

        // An empty free-video URL means the lesson is played with authorisation, and only then is
        // the note status requested.
        if (TextUtils.isEmpty(videoParam.getFreeVideoUrl())) {
            recordPresenter.updateNoteStatus(videoParam.getLessonId(), videoParam.getProductId(), videoParam.getClassId());
        }

        nativeDid = IjkMediaPlayer.getNativeDid(getFilesDir().getPath());
        if (TextUtils.isEmpty(videoParam.getFreeVideoUrl())) {
            // The auth data's videoProgress is in seconds; startPlayback multiplies it by 1000.
            showVideoAuth(videoParam.getAuthData(), videoParam.getAuthData().videoProgress, videoParam.getAuthData().getVideoUrl());
        } else {
            playFreeVideo(videoParam.getFreeVideoUrl());
        }
    }



    @OnClick({R.id.video_player_controll_play_btn,
        R.id.video_player_dammun_image, R.id.video_speed_view, R.id.btEyesCare, R.id.eyeCareTip, R.id.replay_layout, R.id.video_player_back_btn, R.id.video_player_back_btn_container})
    public void onClick(View v) {
        switch (v.getId()) {
            // Restarts after completion: hides the replay overlay and resets recordedSecond so the
            // next report starts from second 0.
            case R.id.replay_layout:
                //重新播放
                setReplayState(false);
                recordedSecond = 0;
                videoPlayView.start();
                setPlayButtonState(true);
                break;
            // 全屏状态
            case R.id.video_player_back_btn_container:
            case R.id.video_player_back_btn:
                // Leaving is blocked while a question is being answered, the same rule
                // onBackPressed applies.
                if (questionView != null && questionView.isAnswering()) {
                    return;
                }
                if (videoPlayView != null) {
                    videoPlayView.pause();
                }
                finish();
                break;
            case R.id.video_player_controll_play_btn:
                setReplayState(false);
                // The danmaku view is paused or resumed together with the player so messages don't
                // keep scrolling over a paused video.
                if (videoPlayView.isPlaying()) {
                    videoPlayView.pause();

                    mDanMaView.pause();
                    setPlayButtonState(false);
                } else {
                    videoPlayView.start();
                    mDanMaView.resumeIfPrepared();
                    setPlayButtonState(true);
                }
                break;
            case R.id.eyeCareTip://护眼提示
                eyeCareTip.setVisibility(View.GONE);
                // Storing the flag stops initView from showing the eye-care tip on later launches.
                SharedPrefsUtil.put(this, "eyeCare", true);
                break;
            case R.id.btEyesCare://护眼
                // When the stored eye-care switch is on, the overlay is not toggled here and only
                // a toast is shown.
                Boolean aBoolean = (Boolean) SharedPrefsUtil.get(this, "eye_care_switch", false);
                if (aBoolean) {
                    ToastManager.getInstance().showLongToast(this,"已经开启护眼模式");
                }else {
                    if (vEyesCare.getVisibility() == View.GONE) {
                        //开启护眼
                        vEyesCare.setVisibility(View.VISIBLE);

                        btEyesCare.setImageResource(R.drawable.eye_care_blue);
                    } else {
                        //关闭护眼
                        vEyesCare.setVisibility(View.GONE);
                        btEyesCare.setImageResource(R.drawable.eye_care);
                    }
                }
                break;
            case R.id.video_player_dammun_image:
                // Throttled through ClickUtils so a fast double tap does not open the popup twice.
                if (ClickUtils.preventRepeatedClick(v.getId())) {
                    mDanMaView.showChangePopup();
                }

                break;
            // 倍速
            case R.id.video_speed_view:
                // The speed picker's listener in initView hides it again and toggles the controls
                // once a speed is chosen.
                speedView.setVisibility(View.VISIBLE);
                toggleControls();
                break;
        }
    }


    @Override
    public void showVideoAuth(TapedVideoAuth authData, int currentPosition, String videopath) {
        MyLogger.i("dev_log", "当前播放路径是:" + videopath);
        // 本地视频、WiFi 或已允许流量播放时直接播放，否则询问
        if (videopath != null && !videopath.startsWith("http") || NetworkUtils.isWifiConnected(NewRecordedActivity.this) || ToggleState.getInstance().isNonWifiPlayAllowed()) {
            startPlayback(authData, currentPosition, videopath);
        } else if (NetworkUtils.isConnected(this)) {
            DialogUtils.dialogMessage(NewRecordedActivity.this, getResources().getString(R.string.course_main_dialog_play_non_wifi_title), "任性观看", "先不观看", new CustomDialog.OnCustomDialogClickListener() {
                @Override
                public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                    switch (clickType) {
                        case LEFT:
                            // Choosing to watch stores the permission, so later videos on mobile
                            // data start without asking again.
                            ToggleState.getInstance().setNonWifiPlayAllowed(true);
                            startPlayback(authData, currentPosition, videopath);
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            });
        }

        // Runs on every path, including when playback was deferred to the dialog.
        recordPresenter.clearDraft();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and full-screen flags are set before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        DeviceUtils.hideSystemUI(getWindow().getDecorView());
        setContentView(R.layout.activity_new_recorded);
        // Binding must come before any method that touches the @BindView fields.
        ButterKnife.bind(this);
        cacheManager = new StudyRecordManager();
        signAwardPresenter = new SignAwardPresenter(this);
        awardRankPresenter = new AwardRankPresenter(this);
        // Order matters: setupVideoLayout loads videoParam, initView uses it to wire views, and
        // initData starts playback, which needs both.
        setupVideoLayout();
        initView();
        initData();
        //只要需要显示或隐藏进入初始为显示
        toggleControls();
        EventBus.getDefault().register(this);
        // Shows the preparing state until infoListener sees the first rendered frame and hides it.
        showLoadingStatus(RecordVideoStatusView.Status.PREPAREING);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eyeCareDialog != null) {
            if (eyeCareDialog.isShowing()) {
                eyeCareDialog.dismiss();
            }
        }
        // Other screens hear that this page is closing before it stops listening itself.
        EventBus.getDefault().post(PageDestroyEvent.build(NewRecordedActivity.class.getSimpleName()));
        // 注销
        EventBus.getDefault().unregister(this);

        // Reports the last watched span before the player is released, while currentPosition still
        // holds the final tick value.
        if (recordedSecond < currentPosition / 1000) {
            recordPresenter.changeSortOrder(recordedSecond, currentPosition / 1000);
            recordedSecond = currentPosition / 1000;
        }
        if (videoParam.getAuthData() != null) {
            recordPresenter.relocateTopic(videoParam.getLessonId(),
                videoParam.getProductId(), videoParam.getAuthData().sn, videoParam.getClassId());
        }
        if (this.videoPlayView != null) {
            // 重点: 停止播放
            videoPlayView.pause();
            // The timer is stopped before the player is released so ticks don't query a released
            // player.
            stopTickTimer();
            videoPlayView.release(true);
            MyLogger.i(TAG, "release_video_play");
        }

        cacheManager.loadCommentCheck("" + videoParam.getLessonId());
        if (this.mDanMaView != null) {
            // The view is released and the field nulled; the null checks elsewhere rely on this.
            this.mDanMaView.releaseDanmakuView(true);
            this.mDanMaView.release();
            this.mDanMaView = null;
        }
        if (awardRankPresenter != null) {
            awardRankPresenter.onComplete();
        }

    }


    @Subscribe
    public void onEvent(ShowBarEvent e) {
        if (e == null) {
            return;
        }
        // Only events tagged "VideoPlayView" toggle the bars, and never while the try-see overlay
        // is showing, so the overlay stays uncovered.
        if (!"VideoPlayView".equals(e.getEventKey())) {
            return;
        }

        if (viewTrySee.getVisibility() == View.VISIBLE) {
            return;
        }

        toggleControls();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume, so the screen may turn off while the page is in the
        // background.
        releaseWakeLock();
        if (videoPlayView != null) {
            videoPlayView.pause();
            setPlayButtonState(false);
        }

        if (mDanMaView != null) {
            // The danmaku view is only paused once prepared; an unprepared view has nothing
            // running.
            if (mDanMaView.isPrepared()) {
                mDanMaView.pause();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
        if (videoPlayView != null) {
            videoPlayView.onHostResume();
            videoPlayView.restoreState();
            if (speedView != null) {
                // Speeds are reapplied only when not 1.0, since the player is assumed to default
                // to normal speed after restoreState.
                float currentSpeed = speedView.getCurrentSpeed();
                if (videoPlayView.getPlayer() != null) {
                    if (currentSpeed != 1f) {
                        videoPlayView.getPlayer().setSpeed(currentSpeed);
                    }
                }
            }
            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.resumeIfPrepared();
                }
            }
        }

        // Rebuilds the watermark each time the page comes back, in case the login state changed.
        updateStudentMark(delaySeconds);

        // Resumes from the last millisecond position saved by tickHandler or a seek.
        if (!videoPlayView.isPlaying()) {
            MyLogger.i("reload_seek_to", "1001");
            videoPlayView.seekTo(currentPosition);
            videoPlayView.start();
            setPlayButtonState(true);
        }
    }

    @Override
    protected void onStart() {
        // onStart and onResume both start the player; starting an already playing player just
        // keeps it playing.
        super.onStart();
        if (videoPlayView != null) {
            videoPlayView.start();
            setPlayButtonState(true);
            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.resumeIfPrepared();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoPlayView != null) {
            videoPlayView.pause();
            setPlayButtonState(false);

            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            }
        }
    }

    @Override
    public void showCourseAnchors(WrongTopicCourseAnchorsBean anchors) {
        // Anchors are used only when present, with status code rpco equal to 200 and a non-null
        // rpbd list.
        if (anchors == null) {
            return;
        }
        if (anchors.rpco != 200) {
            return;
        }
        if (anchors.rpbd == null) {
            return;
        }
        List<CourseChapter> chapterList = new ArrayList<>();
        CourseChapter osChapter;
        for (int i = 0; i < anchors.rpbd.size(); i++) {
            osChapter = new CourseChapter();
            // shotTime is in milliseconds and anchor_time in whole seconds: 125400 becomes 125.
            osChapter.anchor_time = anchors.rpbd.get(i).shotTime / 1000L;
            // Titles are numbered from 0 ("标题0", "标题1", ...) in the list's order.
            osChapter.anchor_title = "标题" + i;
            osChapter.duration = this.videoPlayView.getDuration();
            chapterList.add(osChapter);
        }

        setChapters(chapterList, false);
    }

    public void setChapters(List<CourseChapter> chapterList, final boolean forFull) {
    }


    @Override
    public void showTags(WrongTopicTagsBean tags) {
        // The tags are stored for later use only when the response has both a body and a types
        // list; otherwise the previous value is kept.
        if (tags == null) {
            return;
        }
        if (tags.rpbd == null) {
            return;
        }
        if (tags.rpbd.types == null) {
            return;
        }
        this.wrongTopicTags = tags;

    }

    @Override
    public void showRelocation(WrongTopicRelocationBean relocation) {
        // A failed relocation shows the server message when there is one, otherwise the generic
        // no-internet string.
        if (relocation != null && !TextUtils.isEmpty(relocation.msg)) {
            ToastManager.getInstance().showToastCenter(this, relocation.msg, ToastManager.TOAST_TYPE.ERROR);
        } else {
            ToastManager.getInstance().showToastCenter(this, R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
        }
    }

    @Override
    public void hideRelocation(WrongTopicRelocationBean relocation) {
        ToastManager.getInstance().showToast(this, "重新定位成功");
        // After a successful relocation the note no longer counts as coming from a live class, and
        // the note is reloaded by lesson id.
        fromLiveErrorNote = false;
        recordPresenter.loadNoteByUrl("" + videoParam.getLessonId());
    }

    @Subscribe
    public void onEvent(QuestionSubmitEvent event) {
        if (event == null) {
            return;
        }
        reportAnswerEvent("video_answer_submit", rtmMessageData);
    }

    @Subscribe
    public void onEvent(QuestionTimeOutEvent event) {
        if (event == null) {
            return;
        }
        reportAnswerEvent("video_answer_timeout", rtmMessageData);
    }

    @Subscribe
    public void onEvent(BoolStateEvent event) {
        // A false state pauses playback; a true state is ignored here.
        if (event != null && !event.isEventState()) {
            videoPlayView.pause();
            setPlayButtonState(false);

            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ToggleStateEvent event) {
        // The opposite polarity from BoolStateEvent: a true state pauses playback.
        if (event != null && event.isEventState()) {
            videoPlayView.pause();
            setPlayButtonState(false);

            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(final ShowPlayBarEvent event) {
        if (event == null) {
            return;
        }
        if (!"videoplay".equals(event.getEventKey())) {
            return;
        }
        setReplayState(false);
        if (event.show) {
            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    // Before resuming, the danmaku timeline is moved to the player's position so
                    // messages line up after a pause.
                    mDanMaView.seekTo((long) videoPlayView.getCurrentPosition());
                    mDanMaView.resumeIfPrepared();
                }
            }

            setPlayButtonState(true);
        } else {
            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            }
            setPlayButtonState(false);
        }

    }

    @Subscribe
    public void onEvent(final ShowPlayBarScrollEvent event) {
        if (event == null) {
            return;
        }
        if (!"videoplay".equals(event.getEventKey())) {
            return;
        }
        setReplayState(false);

        if (event.show) {
            // Starting a scroll resets the span start to the current second, so earlier time is
            // not reported twice.
            this.currentPosition = videoPlayView.getCurrentPosition();
            this.recordedSecond = this.currentPosition / 1000;

            setPlayButtonState(true);
        } else {
            // Reports the span watched since the last reset; recordedSecond is left unchanged
            // here.
            if (this.recordedSecond < this.currentPosition / 1000) {
                this.recordPresenter.changeSortOrder(this.recordedSecond,
                    this.currentPosition / 1000);
            }
            setPlayButtonState(false);
        }

    }

    @Override
    public void showSignAward(SignAward signAward) {
        // The amount is inserted as text after the fixed prefix "签到成功！奖励+", whose "+" sits at
        // index 7.
        final String str = "签到成功！奖励+" + signAward.getData() + "金币";

        Spannable spannableString = new SpannableString(str);
        // Colours "+" through "金币". With a two-character amount such as "10", indices 7 to 12
        // cover "+10金币"; with one character such as "5", 7 to 11 cover "+5金币".
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_FFC41F)), 7, StringUtils.isBothDigits(signAward.getData()) ? 12 : 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Shown for 2 seconds; the last argument switches the style when themeType is 3.
        signGoldCoinView.show(false, false, false, 2 * 1000L, spannableString, null, themeType == 3);
    }

    @Override
    public void hideSignAward(SignAward bean) {
        // A failed sign-in only shows a toast when the server sent a message.
        if (!TextUtils.isEmpty(bean.message)) {
            ToastManager.getInstance().showToast(this, bean.message);
        }
    }

    @Override
    public void showAwardRank(AwardRank awardRank) {
        // A null list is passed here, while hideAwardRank passes the server's list.
        mDanMaView.setGoldRank(false, (List<AwardRank.ValueBean.ListBean>) null);
    }

    @Override
    public void hideAwardRank(AwardRank awardRank) {
        List<AwardRank.ValueBean.ListBean> rankList = awardRank.getValue().getList();
        mDanMaView.setGoldRank(false, rankList);
    }

    @Subscribe
    public void onEvent(DanMuIconEvent e) {
        if (e == null) {
            return;
        }
        if (!"ShowDanMuIconEvent".equals(e.getEventKey())) {
            return;
        }

        // Both LEFT and TOP select the icon and only CLOSE clears it; the report below then
        // records which of the three was chosen.
        if (e.dock.equals(DanMuIconEvent.IconDock.LEFT)) {
            ivBullet.setSelected(true);
        } else if (e.dock.equals(DanMuIconEvent.IconDock.TOP)) {
            ivBullet.setSelected(true);
        } else if (e.dock.equals(DanMuIconEvent.IconDock.CLOSE)) {
            ivBullet.setSelected(false);
        }

        //左侧  滚动 关闭
        if (e.dock.equals(DanMuIconEvent.IconDock.LEFT)) {
            reportChatRegionType("左侧");
        } else if (e.dock.equals(DanMuIconEvent.IconDock.TOP)) {
            reportChatRegionType("滚动");
        } else if (e.dock.equals(DanMuIconEvent.IconDock.CLOSE)) {
            reportChatRegionType("关闭");
        }
    }

    @Override
    public void showUploadError(String str) {
        LorrorexDanmakuBean danmakuBean = new LorrorexDanmakuBean();
        danmakuBean.content = str + "";
        // Whole seconds since the epoch, from integer division of the millisecond clock by 1000.
        danmakuBean.chat_time = (int) (System.currentTimeMillis() / 1000);
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        String userId = "";
        int role = 0;
        if (userInfo != null) {
            // The danmaku sender uses the student id from the launch data, and only when a user
            // session exists; otherwise both id and role stay empty or zero.
            userId = videoParam.getStudentId() + "";
            role = userInfo.userStatus;
        }
        danmakuBean.setRole(role + "");
        danmakuBean.setUserId(userId);
        danmakuBean.setAdded(true);


    }

    /**
     * Sets the bars to an explicit state, while toggleControls flips them; both keep
     * controlsHidden in step with what is on screen.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            videoPlayerTabbar.setVisibility(View.VISIBLE);
            llTitleTabBar.setVisibility(View.VISIBLE);
            changePlaySpeedView.setVisibility(View.VISIBLE);
            controlsHidden = false;
        } else {
            videoPlayerTabbar.setVisibility(View.GONE);
            llTitleTabBar.setVisibility(View.GONE);
            changePlaySpeedView.setVisibility(View.GONE);
            controlsHidden = true;
        }
    }

    /**
     * Flips the title bar, tab bar and speed label together, so they are always visible or hidden
     * as a group.
     */
    public void toggleControls() {
        if (controlsHidden) {
            videoPlayerTabbar.setVisibility(View.VISIBLE);
            llTitleTabBar.setVisibility(View.VISIBLE);
            changePlaySpeedView.setVisibility(View.VISIBLE);
            controlsHidden = false;
        } else {
            videoPlayerTabbar.setVisibility(View.GONE);
            llTitleTabBar.setVisibility(View.GONE);
            changePlaySpeedView.setVisibility(View.GONE);
            controlsHidden = true;
        }
    }

    /**
     * 视频播放结束时刷新进度
     */
    public void refreshProgressUi() {
        // Playback is complete, so the bar is filled to getMax() whatever the duration is. The
        // completion listener calls this method before it resets duration to 0.
        long temp = this.playSeekBar.getMax();

        // Both halves of the text use duration, because at completion the position equals the full
        // length.
        this.playProgressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(
            duration), VideoFormatUtils.formatDuration(duration)));
        if (playSeekBar != null) {
            if (!seeking) {
                playSeekBar.setProgress((int) temp);
            }
        }
    }

    public void updateProgressFromPosition() {
        if (duration > 0) {
            // Scales the millisecond position to the bar's range. The long cast keeps the product
            // from overflowing int: with max 1000 and a position of 3,600,000 the product is
            // 3.6e9. With max 1000, position 30000 and duration 120000 the bar shows 250.
            long pos = (long) this.playSeekBar.getMax() * currentPosition / duration;
            this.playProgressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(currentPosition), VideoFormatUtils.formatDuration(duration)));
            if (playSeekBar != null) {
                if (!seeking) {
                    playSeekBar.setProgress((int) pos);
                }
            }
        } else {
            this.playProgressText.setText(EMPTY_TIME_TEXT);
            if (playSeekBar != null) {
                playSeekBar.setProgress(0);
            }
        }
    }

    /**
     * Builds the watermark text and the matching bit grid, from the logged-in student id or
     * otherwise from the last delay characters of the device id.
     */
    private void updateStudentMark(int delay) {
        String idToShow = "";
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        if (userInfoDetail != null) {
            idToShow = "" + videoParam.getStudentId();
        }

        if (!TextUtils.isEmpty(idToShow)) {
            if (TextUtils.isDigitsOnly(idToShow)) {
                // Parsing and printing again drops leading zeros, so "0123" is shown as "123".
                idToShow = String.valueOf(Integer.valueOf(idToShow));
            }
        } else {
            idToShow = DeviceUtils.getDeviceId(this);
            int len = idToShow.length();
            // Keeps only the last delay characters: a 16-character id with delay 10 becomes
            // substring(6, 16); an id of 10 characters or fewer is kept whole.
            len = len - delay;
            if (len <= 0) {
                len = 0;
            }
            idToShow = idToShow.substring(len,
                idToShow.length());
        }

        // One grid column per character and 4 rows. The grid is refreshed once here with the new
        // size and again after the marks are set.
        markGridView.setGridSize(idToShow.length(), 4);
        markGridView.refresh();

        studentSignTv.setText(idToShow);

        if (!TextUtils.isEmpty(idToShow)) {
            String[][] strings = StringUtils.lorrorexId2BinaryArray(idToShow);

            List<MarkGridView.MarkItem> markItems = new LinkedList<>();
            for (String[] array : strings) {
                // Every row is walked over the length of the first row, so all rows from
                // lorrorexId2BinaryArray are expected to have that length.
                for (int i = 0; i < strings[0].length; i++) {
                    MarkGridView.MarkItem item = new MarkGridView.MarkItem();

                    // Each "1" becomes a red cell marked "乐" and any other value a transparent
                    // empty cell, in row order.
                    if ("1".equals(array[i])) {
                        item.backgroundColor = "#ff0000";
                        item.text = "乐";
                    } else {
                        item.backgroundColor = "#00000000";
                        item.text = "";
                    }
                    markItems.add(item);

                }
            }

            // A one-entry palette, so j % 1 is always 0 and every item gets black text.
            String[] textColor = new String[]{"#000000"};
            for (int j = 0; j < markItems.size(); j++) {
                markItems.get(j).textColor = textColor[j % textColor.length];
            }

            markGridView.setMarks(markItems);
        } else {
            // With no id to show, the grid is hidden rather than drawn empty.
            markGridView.setVisibility(View.GONE);
        }
        markGridView.refresh();
    }

    private void updateSignTextBounds() {
        Point screenSize = DeviceUtils.getRealScreenSize(this);
        // Limits the sign's movement to the landscape screen minus its own size, so its top-left
        // corner never places text past the right or bottom edge.
        int width = Math.max(screenSize.x, screenSize.y) - signBounds.x;
        int height = Math.min(screenSize.x, screenSize.y) - signBounds.y;

        studentSignTv.setMoveBounds(0, 0, width, height);
    }


    /**
     * Shows a target position against the current duration; the seek bar uses it to preview where
     * a drag will land before any seek happens.
     */
    public void updateProgressText(int newPosition) {
        playProgressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(newPosition), VideoFormatUtils.formatDuration(duration)));
    }

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Millisecond target computed during a drag and applied on release; it keeps its last
        // value between drags.
        int targetPosition = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are handled, so the timer's own setProgress calls don't overwrite
            // the target.
            if (videoPlayView != null && fromUser) {
                try {
                    // Maps bar progress back to milliseconds with long arithmetic. Progress 500 of
                    // max 1000 on a 600000 ms video gives 300000.
                    targetPosition = (int) ((long) progress * (long) videoPlayView.getDuration() / (long) seekBar.getMax());
                    updateProgressText(targetPosition);
                } catch (Exception ex) {
                    if (MyLogger.isDebug) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Reports the span watched so far before the drag can move the position away from it.
            if (recordedSecond < currentPosition / 1000) {
                recordPresenter.changeSortOrder(recordedSecond, currentPosition / 1000);
            }
            seeking = true;
            //播放条滚动，弹幕暂停
            if (mDanMaView != null) {
                if (mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // The seek goes to the last target from onProgressChanged. recordedSecond then
            // restarts at the new second, so skipped time is not reported as watched.
            currentPosition = targetPosition;
            MyLogger.i("reload_seek_to", "5005");
            videoPlayView.seekTo(currentPosition);

            recordedSecond = currentPosition / 1000;

            updateProgressText(currentPosition);

            if (mDanMaView != null && mDanMaView.isPrepared()) {
                // Moves the danmaku timeline to the same millisecond position before resuming it,
                // so messages match the new spot.
                mDanMaView.seekTo((long) currentPosition);
                mDanMaView.resumeIfPrepared();
            }
        }
    };

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            MyLogger.i("callback_my", "what:" + what + " extra:" + extra);
            // Rendering start and buffering end hide the loading view; buffering start shows it
            // and pauses danmaku.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // 开始渲染
                hideLoadingAndCheckNet();
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // 开始缓冲
                showLoadingStatus(RecordVideoStatusView.Status.LOADING);
                if (mDanMaView != null && mDanMaView.isPrepared()) {
                    mDanMaView.pause();
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // 缓冲结束
                hideLoadingAndCheckNet();
                if (mDanMaView != null && mDanMaView.isPrepared()) {
                    // After buffering, danmaku follow the player: resumed if it is playing, paused
                    // if not.
                    if (!videoPlayView.isPlaying()) {
                        mDanMaView.pause();
                    } else {
                        mDanMaView.resumeIfPrepared();
                    }
                }
            }
            // Returning false leaves the info event unhandled, so other handlers may still process
            // it.
            return false;
        }
    };

    IMediaPlayer.OnSeimessageListener seiListener = new IMediaPlayer.OnSeimessageListener() {
        @Override
        public void OnSeimessage(IMediaPlayer mp, int type, String message) {
        }
    };

    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            MyLogger.i("callback_my_error", "what:" + what + "  extra:" + extra);
            if (mDanMaView != null && mDanMaView.isPrepared()) {
                mDanMaView.pause();
            }
            // Extra 0 pauses the video and shows the no-network state; 501 and 502 each ask
            // whether to refresh the signature; any other extra only pauses danmaku.
            if (extra == 0) {
                if (videoPlayView != null) {
                    MyLogger.i("reload_seek_to", "call_back_pause");
                    videoPlayView.pause();
                }
                showLoadingStatus(RecordVideoStatusView.Status.RECORD_NO_NET);
            } else if (extra == 501) {
                DialogUtils.dialogMessage(NewRecordedActivity.this, "签名文件已失败是否更新", "确定", "取消", new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                        switch (clickType) {
                            case LEFT:
                                refreshSignature();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (extra == 502) {
                DialogUtils.dialogMessage(NewRecordedActivity.this, "签名文件已过期是否更新", "确定", "取消", new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onCustomDialogClick(CustomDialog.CustomDialogClickType clickType) {
                        switch (clickType) {
                            case LEFT:
                                refreshSignature();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            // Returning false reports the error as not handled by this listener.
            return false;
        }
    };

    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // 从错题位置播放到结尾时，首次完成自动从头重播
            if (canReplay && topicPosition + 1000L >= duration) {
                MyLogger.i("reload_seek_to", "7007");
                videoPlayView.seekTo(0);
                videoPlayView.start();
                if (mDanMaView != null && mDanMaView.isPrepared()) {
                    mDanMaView.seekTo(0L);
                }
                canReplay = false;
            } else {
                setReplayState(true);
                // Runs while duration still holds the full length, because refreshProgressUi
                // prints it; duration is reset to 0 just after.
                refreshProgressUi();
                setPlayButtonState(false);
                if (mDanMaView != null && mDanMaView.isPrepared()) {
                    mDanMaView.seekTo(0L);
                    mDanMaView.pause();
                }
                duration = 0;
                completed = true;
            }
        }
    };

    /**
     * The only place the play button's icon is set; every play and pause path calls it so the icon
     * matches the player.
     */
    void setPlayButtonState(boolean playing) {
        if (playing) {
            playButton.setImageResource(R.drawable.video_suspend);
        } else {
            playButton.setImageResource(R.drawable.video_play);
        }
    }

    public void  setReplayState(boolean show) {
        if (show) {
            // A paid lesson (no free URL) shows the replay button; a free trial shows the try-see
            // overlay, whose buy button finishes the page.
            if (TextUtils.isEmpty(videoParam.getFreeVideoUrl())) {
                viewTrySee.setVisibility(View.GONE);
                imgReplay.setVisibility(View.VISIBLE);
            } else {
                viewTrySee.setVisibility(View.VISIBLE);
                imgReplay.setVisibility(View.GONE);
            }
            hideControls();
            changePlaySpeedView.setVisibility(View.GONE);
        } else {
            viewTrySee.setVisibility(View.GONE);
            imgReplay.setVisibility(View.GONE);
            // Clearing the overlays also brings the controls and speed label back.
            changePlaySpeedView.setVisibility(View.VISIBLE);
            setControlsVisible(true);
        }
    }

    /**
     * 停止播放器上的Loading显示，并检查当前网络状态，更改加载状态
     */
    private void hideLoadingAndCheckNet() {
        // Hides the loader first, then shows the no-network state at once when the device is
        // offline.
        fullScreenLoadingProgress.setStatus(RecordVideoStatusView.Status.HIDDEN);
        fullScreenLoadingProgress.setVisibility(View.GONE);

        if (!NetworkUtils.isConnected(this)) {
            showLoadingStatus(RecordVideoStatusView.Status.RECORD_NO_NET);
        }
    }

    private void startTickTimer() {
        // Any running timer is cancelled first so two timers never send ticks at the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Integer.MAX_VALUE milliseconds is about 24.8 days, long enough that the timer
        // effectively runs until stopTickTimer cancels it; each 1000 ms tick posts message 0 to
        // tickHandler.
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long l) {
                if (tickHandler != null) {
                    tickHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void stopTickTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Entry point for other screens; the two extras it writes are read back in setupVideoLayout.
     */
    public static void launch(Context context, TapedVideoParam videoParam, int playType) {
        Intent intent = new Intent(context, NewRecordedActivity.class);
        intent.putExtra(EXTRA_VIDEO_DATA, videoParam);
        intent.putExtra(EXTRA_PLAY_TYPE, playType);
        context.startActivity(intent);
    }

    /**
     * Starts authorised playback: stores the auth data, sets the danmaku layout and auth info,
     * opens the path at the right position, then loads danmaku and starts the timer.
     */
    private void startPlayback(TapedVideoAuth authData, int currentPosition, String videopath) {
        if (!EnvConfig.isOnlineEnv()) {
            MyLogger.i(TAG, "开始播放" + authData.toString() + "/ncurrentPosition - " + currentPosition + "/nvideopath - " + videopath);
        }
        videoParam.setAutoData(authData);
        String userId = "";
        UserInfoDetail userInfoDetail = Session.initInstance().getUserInfo();
        // Logged-in users are identified by the student id from the launch data; without a session
        // the device id is used.
        if (userInfoDetail != null) {
            //登录用户
            userId = videoParam.getStudentId() + "";
        } else {
            //未登录用户
            userId = AppUtils.getDeviceId(TrainApplication.getAppContext());
        }

        //弹幕
        if (mDanMaView != null) {
            mDanMaView.seekTo((long) this.currentPosition);
        }

        // Only for live modes other than 1 and 2: the bullet icon is hidden, and with playType 1
        // danmaku go to the right side, or to the main area in mode 5.
        if (!(videoParam.getLiveMode() == 1 || videoParam.getLiveMode() == 2)) {
            //主题类型设置
            if (playType == 1) {
                if (videoParam.getLiveMode() != 5) {
                    this.mDanMaView.setTypeAndLive(LorroRexDanmakuView.DanmakuType.right, false);
                } else {
                    this.mDanMaView.setTypeAndLive(LorroRexDanmakuView.DanmakuType.main, false);
                }
            }
            //弹幕
            ivBullet.setVisibility(View.GONE);
        }


        // The player needs the key, the user id, the Rsturd value and the generate and expire
        // times, the times passed as strings.
        videoPlayView.setAuthInfo(videoParam.getAuthData().authKey, userId, videoParam.getRsturd(), videoParam.getAuthData().generateTime + "", videoParam.getAuthData().expireTime + "", 0);

        //设置数据
        if (!EnvConfig.isOnlineEnv()) {
            MyLogger.i(TAG, "设置路径:" + videopath);
        }
        videoPlayView.setVideoPath(videopath);
        // An error-note position (milliseconds) takes priority; otherwise the resume point comes
        // in seconds and is scaled. For example, 90 becomes 90000 ms and recordedSecond becomes
        // 90.
        if (topicPosition > 0) {
            this.currentPosition = (int) topicPosition;
        } else {
            this.currentPosition = currentPosition * 1000;
        }
        recordedSecond = this.currentPosition / 1000;
        MyLogger.i("reload_seek_to", "2002");
        videoPlayView.seekTo(this.currentPosition);

        // 加载弹幕数据
        loadDanmakuData();
        startTickTimer();
    }

    @Override
    public void onBackPressed() {
        // While a question is being answered, Back does nothing, so the answer can't be abandoned
        // by leaving.
        if (questionView != null) {
            if (questionView.isAnswering()) {
                return;
            }
        }

        super.onBackPressed();
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
        finish();
    }

    /**
     * 加载状态变更
     */
    private void showLoadingStatus(RecordVideoStatusView.Status status) {
        // Skips a repeated no-network state while noNetShown is true; other states always go
        // through.
        if (status == RecordVideoStatusView.Status.RECORD_NO_NET && noNetShown) {
            return;
        }

        fullScreenLoadingProgress.setVisibility(View.VISIBLE);
        fullScreenLoadingProgress.setStatus(status);

        // Both the player and the danmaku are paused when the no-network state appears.
        if (status == RecordVideoStatusView.Status.RECORD_NO_NET) {
            videoPlayView.pause();
            mDanMaView.pause();
        }

        // The listener is replaced on every status change. Its cancel closes the page, and its
        // refresh rebuilds the page once the network is back.
        fullScreenLoadingProgress.setRecordNoNetListener(new RefreshableView() {
            @Override
            public void cancelRequests() {
                NewRecordedActivity.this.finish();
            }

            @Override
            public void refresh() {
                // 仍无网络时不刷新
                if (!NetworkUtils.isConnected(NewRecordedActivity.this)) {
                    return;
                }
                // The retry runs initData and then initView again, which repeats sign-in and
                // playback setup and re-wires listeners on the same views.
                hideLoadingAndCheckNet();
                showLoadingStatus(RecordVideoStatusView.Status.LOADING);
                initData();
                initView();
                if (videoPlayView != null) {
                    videoPlayView.onHostResume();
                    videoPlayView.restoreState();

                    if (speedView != null) {
                        float currentSpeed = speedView.getCurrentSpeed();
                        if (videoPlayView.getPlayer() != null) {
                            if (currentSpeed != 1f) {
                                videoPlayView.getPlayer().setSpeed(currentSpeed);
                            }
                        }
                    }
                    if (mDanMaView != null) {
                        if (mDanMaView.isPrepared()) {
                            mDanMaView.resumeIfPrepared();
                        }
                    }
                }

                // As in onResume, playback resumes from the last saved millisecond position if the
                // rebuild left the player stopped.
                if (!videoPlayView.isPlaying()) {
                    MyLogger.i("reload_seek_to", "6006");
                    videoPlayView.seekTo(currentPosition);
                    videoPlayView.start();
                    setPlayButtonState(true);
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    public void initView() {

        speedView.setVisibility(View.GONE);
        speedView.setSpeedChangedListener(new SpeedView.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(float speed, boolean isUser) {
                // Speeds of 2.0 and above warn the user, but only for user-made changes.
                if (speed >= 2.0f) {
                    if (isUser) {
                        ToastManager.getInstance().showLongToast(NewRecordedActivity.this, "倍速过快，请注意您的手机性能哦^_^");
                    }
                }
                if (videoPlayView != null) {
                    changePlaySpeedView.setText(speed + "X");
                    // The label shows the speed with an "X" suffix; picking a speed also hides the
                    // picker and flips the controls.
                    videoPlayView.getPlayer().setSpeed(speed);
                    speedView.setVisibility(View.GONE);
                    toggleControls();
                }
                //倍速打点
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ClassId", videoParam.getLessonId() + "");
                    jsonObject.put("ClassName", videoParam.getTitle());
                    jsonObject.put("course_subject", "");
                    jsonObject.put("is_success", 0);
                    jsonObject.put("fail_reason", "");//错误原因文案
                    jsonObject.put("Speed", speed + "X");
                    AnalyticsLogger.logJsonWithTag("TimeSpeed", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The tip appears only while the "eyeCare" flag is unset and hides itself after 5 seconds,
        // setting the flag so it is not shown again.
        if (SharedPrefsUtil.get(this, "eyeCare", false).equals(false)) {
            eyeCareTip.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eyeCareTip.setVisibility(View.GONE);
                    SharedPrefsUtil.put(NewRecordedActivity.this, "eyeCare", true);
                }
            }, 5000);
        } else {
            eyeCareTip.setVisibility(View.GONE);
        }

        // 播放器设置
        videoPlayView.setPlayerAgent(new RecordedPlayView.PlayerAgent() {
            @Override
            protected IMediaPlayer createPlayer() {
                PlayerFactory.PlayerConfig config = new PlayerFactory.PlayerConfig();

                PlayerFactory.setConfig(config);
                IMediaPlayer player = PlayerFactory.createPlayer(false);
                // The "soundtouch" option (per its own note, 1 turns on pitch shifting) is set on
                // Android 9 (API 28) and later, and on the listed models otherwise.
                if (player instanceof IjkMediaPlayer && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || DeviceUtils.isPhone("Xiaomi", "MI 8") || DeviceUtils.isPhone("Xiaomi", "MIX 2") || DeviceUtils.isPhone("Xiaomi", "MIX 3") || DeviceUtils.isPhone("vivo", "V1831A") || DeviceUtils.isPhone("vivo", "vivo X21i A") || DeviceUtils.isPhone("HUAWEI", "ARE-AL10") || DeviceUtils.isPhone("HUAWEI", "HUAWEI ARE-AL10") || DeviceUtils.isPhone("OPPO", "OPPO R9s") || DeviceUtils.isPhone("vivo", "V1831T"))) {
                    ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L); //SoundTouch移调优化，1移调，0正常播放
                }
                IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player;
                // Both options are set on every created player.
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 4L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 4L);
                return player;
            }


        });

        // 视频播放结束回调
        videoPlayView.setOnCompletionListener(completionListener);
        // 播放出错时回调
        videoPlayView.setOnErrorListener(errorListener);
        // 播放信息
        videoPlayView.setOnInfoListener(infoListener);
        // SEI消息回调
        videoPlayView.setOnSeimessageListener(seiListener);

        // 进度控制
        playSeekBar.setOnSeekBarChangeListener(seekBarListener);
        playSeekBar.getPaddingLeft();
        playSeekBar.getPaddingRight();
        // 试看结束
        viewTrySee.setOnBtnClickListener(new TrySeeOverView.OnBtnClickListener() {
            @Override
            public void onBuyChosen(int choice) {
                finish();
            }
        });

        // 标题与手势提示视图
        if (!TextUtils.isEmpty(videoParam.getTitle())) {
            tvTitle.setText(videoParam.getTitle());
        }
        videoPlayView.setGestureViews(gestureContainer, imgGesture, tvGesture);

        // add mark & sign view
        setupMarkAndSign();
        // The bullet icon starts selected, matching the danmaku shown by default; DanMuIconEvent
        // later updates it.
        ivBullet.setSelected(true);

        //弹幕视图中设置学生id
        if (videoParam != null) {
            // The danmaku and question views both get the student id as a string.
            mDanMaView.setCurrentStudentId(String.valueOf(videoParam.getStudentId()));
            questionView.setCurrentStudentId(String.valueOf(videoParam.getStudentId()));
        }
        mDanMaView.setOnGoldRankRefreshListener(new LorroRexDanmakuView.GoldRankRefreshCallback() {
            @Override
            public void onRefresh() {
                // A refresh request from the danmaku view fetches the ranking again; the result
                // comes back through showAwardRank or hideAwardRank.
                awardRankPresenter.exchangeAward(String.valueOf(videoParam.getStudentId()), videoParam.getLessonId(), "student");
            }
        });
    }
}
