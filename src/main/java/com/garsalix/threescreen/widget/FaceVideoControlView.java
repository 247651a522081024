/*
 * Wraps a RecordedPlayView in a control layer. After inflation it binds child views, sizes the
 * player to the full screen and wires listeners; setData then loads a URL at a saved second and
 * starts a one-second timer that refreshes the time text and seek bar. Player callbacks, seek bar
 * drags, clicks and EventBus events all feed the shared position, duration and maxPosition fields
 * and call updateStatus, which maps a VideoState onto the status overlay. Network checks gate
 * seeking and resuming, and a switch to mobile data may pause playback and ask the user first.
 * destroy stops the timer, releases the player and undoes the EventBus registration made in
 * bindViews.
 */
package com.garsalix.threescreen.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.studycenter.bean.TapedVideoParam;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.DisplayUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.constant.ToggleState;
import com.garsalix.contract3.CancellableView;
import com.garsalix.eventbus.base.NetWorkChangeEvent;
import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarScrollEvent;
import com.garsalix.event.BoolStateEvent;
import com.garsalix.event.ToggleStateEvent;
import com.garsalix.threescreen.widget.videoPlay.PlayerSeekBar;
import com.garsalix.threescreen.widget.videoPlay.VideoFormatUtils;

import media.player.engine.factory.PlayerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 脸部视频播放视图控制布局
 */
public class FaceVideoControlView extends RelativeLayout implements View.OnClickListener {
    /**
     * Pattern for the progress label: elapsed time, a slash, then total time, both formatted by
     * VideoFormatUtils.formatDuration.
     */
    private static final String TIME_FORMAT = "%s / %s";
    /**
     * Label shown while duration is zero or unknown, for example right after completion resets it.
     */
    private static final String ZERO_TIME = "00:00 / 00:00";
    /**
     * 播放进度
     */
    public int playedSeconds;
    /**
     * 播放进度计时
     */
    private CountDownTimer progressTimer;
    /**
     * 播放视频所需要的参数
     */
    private TapedVideoParam videoParam;
    /**
     * 视频播放容器
     */
    private RecordedPlayView playView;
    /**
     * 视频播放全屏返回按钮
     */
    private ImageView fullBackButton;
    /**
     * 视频播放全屏标题控制
     */
    private TextView fullTitleView;

    /**
     * 护眼滤镜按钮
     */
    private ImageView eyeCareButton;
    /**
     * 护眼滤镜布局
     */
    private View eyeCareView;
    /**
     * 控制架头
     */
    private View controlHeadView;
    /**
     * 视频加载布局
     */
    private FaceLiveVideoStatusView statusView;

    /**
     * Gesture feedback views, handed to playView in both bindViews and initPlayer so the player
     * can show its own drag hints.
     */
    private RelativeLayout gestureContainer;
    private ImageView gestureIcon;
    private TextView gestureTip;

    /**
     * Set in onFinishInflate from getContext; resumePlayback uses it for its no-network toast.
     */
    private Context appContext;

    /**
     * Optional; while it is null the full-screen back button does nothing.
     */
    private BackPressedListener backPressedListener;

    /**
     * Speed label, speed picker and the layout that groups the cut and speed buttons; the label
     * shows the chosen rate such as 1.5X and opens the picker when clicked.
     */
    TextView speedTextView;
    SpeedView speedView;
    LinearLayout cutSpeedLayout;

    /**
     * 护眼模式Tips
     */
    RelativeLayout eyeCareTip;

    /**
     * 重播布局
     */
    LinearLayout replayLayout;

    /**
     * 下边工具条
     */
    LinearLayout tabBar;
    /**
     * 播放进度条控制
     */
    PlayerSeekBar progressSeekBar;
    /**
     * 进度显示状态文字
     */
    TextView progressText;
    /**
     * 播放暂停按钮
     */
    ImageButton playButton;
    /**
     * 刷新视频按钮
     */
    ImageView refreshImage;

    /**
     * Playback position and length in milliseconds, read from playView on each tick, plus the
     * furthest position reached so far. position also carries seek targets and the resume point.
     * Example: duration 600000 and position 150000 put a bar whose max is 1000 at 250.
     */
    private int position, duration, maxPosition;

    /**
     * 是否正在拖动seekbar
     */
    public boolean isSeeking = false;

    /**
     * 控制栏是否隐藏
     */
    boolean controlsHidden = true;

    /**
     * 视频播放状态
     */
    public enum VideoState {
        /**
         * Only Loading, Playing, waiting_video and No_Net change the overlay in updateStatus; the
         * other values match no case in its switch.
         */
        Init, Loading, Playing, Pause, Finished, Class_Over, No_Course, No_Video_Stream, No_Net, waiting_video
    }

    /**
     * Last network label seen, so repeated NetWorkChangeEvents with the same status are ignored.
     */
    String lastNetStatus = null;

    /**
     * Views are looked up later in onFinishInflate, so each constructor only passes its arguments
     * to the layout.
     */
    public FaceVideoControlView(Context context) {
        super(context);
    }

    public FaceVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the No_Net overlay and returns false when there is no connection; callers use the
     * result to skip seeks.
     */
    private boolean ensureNetwork() {
        if (!NetworkUtils.isConnected(getContext())) {
            updateStatus(VideoState.No_Net);
            return false;
        }
        return true;
    }

    /**
     * Must run after bindViews, because every view reference it touches is assigned there.
     */
    private void initPlayer() {

        speedView.setVisibility(View.GONE);
        speedView.setSpeedChangedListener(new SpeedView.SpeedChangeListener() {
            @Override
            public void onSpeedChanged(float selectSpeed, boolean isClick) {
                // A warning toast appears only for a rate of 2.0 or more that the user picked by
                // tapping.
                if (selectSpeed >= 2.0f && isClick) {
                    ToastManager.getInstance().showLongToast(getContext(),
                            "倍速过快，请注意您的手机性能哦^_^");
                }

                // Applies the new rate to the label and the live player, hides the picker and
                // toggles the control bar back, since the speed click hid it.
                if (playView != null) {
                    speedTextView.setText(selectSpeed + "X");
                    playView.getPlayer().setSpeed(selectSpeed);
                    speedView.setVisibility(View.GONE);
                    toggleControls();
                }
            }
        });

        // On the first run only, the eye-care tip shows for five seconds; then the eyeCare
        // preference is set to true so later launches hide the tip at once.
        if (SharedPrefsUtil.getValue(getContext(), "eyeCare", false).equals(false)) {
            eyeCareTip.setVisibility(VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eyeCareTip.setVisibility(GONE);
                    SharedPrefsUtil.putValue(getContext(), "eyeCare", true);
                }
            }, 5000);
        } else {
            eyeCareTip.setVisibility(GONE);
        }


        // Supplies a player factory so that each reset builds a fresh player with the options
        // below.
        playView.setPlayerAgent(new RecordedPlayView.PlayerAgent() {
            @Override
            protected IMediaPlayer createPlayer() {
                PlayerFactory.PlayerConfig config = new PlayerFactory.PlayerConfig();
                PlayerFactory.init(config);
                // The soundtouch option is set only on API 28 and up or on the listed device
                // models; the two options after it are set on every player.
                IMediaPlayer iMediaPlayer = PlayerFactory.createPlayer(false);
                // 高版本系统及部分机型开启 soundtouch
                if (iMediaPlayer instanceof IjkMediaPlayer && (Build.VERSION.SDK_INT >= 28 || DeviceUtils.isPhone("Xiaomi", "MI 8") || DeviceUtils.isPhone("Xiaomi", "MIX 2") || DeviceUtils.isPhone("Xiaomi", "MIX 3") || DeviceUtils.isPhone("vivo", "V1831A") || DeviceUtils.isPhone("vivo", "vivo X21i A") || DeviceUtils.isPhone("HUAWEI", "ARE-AL10") || DeviceUtils.isPhone("HUAWEI", "HUAWEI ARE-AL10") || DeviceUtils.isPhone("OPPO", "OPPO R9s") || DeviceUtils.isPhone("vivo", "V1831T"))) {
                    ((IjkMediaPlayer) iMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
                }
                ((IjkMediaPlayer) iMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 4);
                ((IjkMediaPlayer) iMediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 4);
                return iMediaPlayer;
            }
        });
        // Completion, error and info callbacks drive the replay layout and the status overlay; see
        // the listeners defined below.
        playView.setOnCompletionListener(completionListener);
        playView.setOnErrorListener(errorListener);
        playView.setOnInfoListener(infoListener);
        progressSeekBar.setOnSeekBarChangeListener(seekListener);
        playView.setGestureViews(gestureContainer, gestureIcon, gestureTip);
        speedTextView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        eyeCareTip.setOnClickListener(this);
        // The click target is replay_layout, while the field replayLayout is bound to imgReplay;
        // onClick dispatches on the replay_layout id.
        findViewById(R.id.replay_layout).setOnClickListener(this);

    }

    /**
     * Looks up every child view, restores eye care from the eye_care_switch preference and
     * registers with EventBus, so it is meant to run once after inflation.
     */
    private void bindViews() {
        fullBackButton = findViewById(R.id.video_player_full_back_btn);
        fullTitleView = findViewById(R.id.video_player_title_full);
        eyeCareButton = findViewById(R.id.btEyesCare);
        eyeCareView = findViewById(R.id.vEyesCare);
        controlHeadView = findViewById(R.id.view_face_live_control_view_head);
        statusView = findViewById(R.id.view_face_live_video_status_view);

        fullBackButton.setOnClickListener(this);
        gestureContainer = findViewById(R.id.video_player_gesture_container);
        gestureIcon = findViewById(R.id.video_player_gesture_type_icon);
        gestureTip = findViewById(R.id.video_player_gesture_type_tip);

        speedTextView = findViewById(R.id.video_speed_view);
        speedView = findViewById(R.id.speed_recycler);
        cutSpeedLayout = findViewById(R.id.cut_and_speed_btn_layout);
        eyeCareTip = findViewById(R.id.eyeCareTip);
        replayLayout = findViewById(R.id.imgReplay);
        tabBar = findViewById(R.id.video_player_tabbar);
        progressSeekBar = findViewById(R.id.video_player_controll_seekbar);
        playView = findViewById(R.id.course_main_videoplayview);
        playView.setGestureViews(gestureContainer, gestureIcon, gestureTip);

        progressText = findViewById(R.id.video_player_controll_playing_progress);
        playButton = findViewById(R.id.video_player_controll_play_btn);

        refreshImage = findViewById(R.id.imgRefresh);
        refreshImage.setVisibility(View.GONE);

        // When the saved switch is on, the filter is forced visible with the on icon; when it is
        // off, the filter is hidden with the off icon.
        boolean isEyeCareSelect = (Boolean) SharedPrefsUtil.getValue(getContext(), "eye_care_switch", false);
        if (isEyeCareSelect) {
            if (eyeCareView.getVisibility() == View.GONE) {
                eyeCareView.setVisibility(View.VISIBLE);
                eyeCareButton.setImageResource(R.drawable.eye_p);
            }
        } else {
            eyeCareView.setVisibility(View.GONE);
            eyeCareButton.setImageResource(R.drawable.eye_n);
        }
        // While the saved switch is off, the button toggles the filter for this session only;
        // while the switch is on, it shows a toast and keeps the filter.
        eyeCareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEyeCareSelect = (Boolean) SharedPrefsUtil.getValue(getContext(), "eye_care_switch", false);
                if (isEyeCareSelect) {
                    ToastManager.getInstance().showLongToast(getContext(), "已经开启护眼模式");
                } else {
                    if (eyeCareView.getVisibility() == View.GONE) {
                        eyeCareView.setVisibility(View.VISIBLE);
                        eyeCareButton.setImageResource(R.drawable.eye_p);
                    } else {
                        eyeCareView.setVisibility(View.GONE);
                        eyeCareButton.setImageResource(R.drawable.eye_n);
                    }
                }
            }
        });

        // The overlay's refresh action reuses CancellableView. With no network it shows a toast
        // and keeps No_Net; otherwise it shows the waiting state and rebuilds the player through
        // resumePlayback.
        statusView.setRefreshVideoListener(new CancellableView() {
            @Override
            public void cancelRequests() {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastManager.getInstance().showToastCenter(getContext(), "请检查网络连接", ToastManager.TOAST_TYPE.ERROR);
                    updateStatus(VideoState.No_Net);
                    return;
                }
                updateStatus(VideoState.waiting_video);
                resumePlayback();
            }
        });

        // Registration lets the @Subscribe methods below receive bar, network and state events;
        // destroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Sizes the player to the screen's real pixel size, including system bars, by changing the
     * layout params in place before the first layout pass.
     */
    private void adjustPlayerSize() {
        int width = DisplayUtils.getRealWidth(getContext());
        int height = DisplayUtils.getRealHeight(getContext());
        if (playView != null) {
            playView.getLayoutParams().width = width;
            playView.getLayoutParams().height = height;
        }
    }

    /**
     * 展示wifi播放提示
     */
    private void showNonWifiTip() {
        // Once the toast has shown, mobile play is marked allowed, so later calls skip it and a
        // later switch to 4g resumes without the dialog.
        if (!ToggleState.getInstance().isMobilePlayAllowed()) {
            if (!NetworkUtils.isWifiConnected(getContext()) && NetworkUtils.isConnected(getContext())) {
                ToastManager.getInstance().showToastCenter(getContext(), getContext().getResources().getString(R.string.non_wifi_tip), ToastManager.TOAST_TYPE.ATTENTION);
                ToggleState.getInstance().setMobilePlayAllowed(true);
            }
        }
    }

    /**
     * 开始进度条计时
     */
    private void startProgressTimer() {
        // Any running timer is cancelled first, so only one timer posts ticks at a time.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice the timer does not
        // finish. Each one-second tick asks uiHandler to refresh, and onFinish does nothing.
        progressTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        progressTimer.start();
    }

    /**
     * 停止进度条计时
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Handles the timer ticks. It reads position and duration only once the player is ready,
     * raises maxPosition, and redraws the bar unless a gesture drag is showing its own progress.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (!playView.isPlayerReady()) {
                    return;
                }
                position = playView.getCurrentPosition();
                duration = playView.getDuration();
            } catch (Exception e) {
                if (MyLogger.isDebug) {
                    e.printStackTrace();
                }
            }
            maxPosition = Math.max(position, maxPosition);
            if (!playView.isGestureDragging()) {
                updateProgress();
            }
        }
    };

    /**
     * 更新进度条状态
     */
    public void updateProgress() {
        // Maps milliseconds onto the seek bar max using long math so the product cannot overflow
        // int: position 90000 of duration 360000 with max 1000 gives 250. The bar stays put while
        // the user drags it, but the text still updates.
        if (duration > 0) {
            long sMax = progressSeekBar.getMax();
            long progress = sMax * position / duration;
            progressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(position), VideoFormatUtils.formatDuration(duration)));
            if (progressSeekBar != null && !isSeeking) {
                progressSeekBar.setProgress((int) progress);
            }
        } else {
            // The zero branch resets both the text and the bar, so a stale value does not show
            // after completion.
            progressText.setText(ZERO_TIME);
            if (progressSeekBar != null) {
                progressSeekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onClick(View sender) {
        switch (sender.getId()) {
            case R.id.video_player_full_back_btn:
                if (backPressedListener != null) {
                    backPressedListener.onBackPressed();
                }
                break;
            case R.id.video_speed_view:
                speedView.setVisibility(View.VISIBLE);
                // Hides the control bar while the speed picker is open; picking a speed toggles
                // the bar back.
                showControls(false);
                break;
            case R.id.eyeCareTip:
                eyeCareTip.setVisibility(View.GONE);
                break;
            case R.id.video_player_controll_play_btn:
                // Any play or pause tap hides the replay layout, which also shows the controls
                // again.
                showReplay(false);
                if (playView.isPlaying()) {
                    playView.pause();
                    setPlayButtonState(false);
                } else {
                    playView.start();
                    setPlayButtonState(true);
                }
                break;
            case R.id.replay_layout:
                showReplay(false);
                // Replay resets the counted seconds and calls start on the player without seeking;
                // position keeps its old value.
                playedSeconds = 0;
                playView.start();
                setPlayButtonState(true);
                break;
        }
    }

    /**
     * On completion the bar is filled, the button shows the play icon and duration is zeroed. The
     * next tick reads duration from the player again if the player is ready.
     */
    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {

            showReplay(true);
            showCompletedProgress();
            setPlayButtonState(false);
            duration = 0;
        }
    };

    /**
     * Only an extra code of 0 is treated as a network loss: playback pauses and No_Net shows.
     * Returning false does not mark the error as handled.
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {

            MyLogger.i("callback_my_error", "what:" + i + "  extra:" + i1);
            if (i1 == 0) {
                if (playView != null) {
                    MyLogger.i("reload_seek_to", "call_back_pause");
                    playView.pause();
                }
                updateStatus(VideoState.No_Net);
            }
            return false;
        }
    };

    /**
     * Buffering start shows the waiting overlay; buffering end or the first rendered video frame
     * hides it. Other info codes are only logged.
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            MyLogger.i("callback_my", "what:" + i + " extra:" + i1);
            switch (i) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    updateStatus(VideoState.waiting_video);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: //视频开始整备中
                    updateStatus(VideoState.Playing);
                    break;
            }
            return false;
        }
    };

    /**
     * p holds the target time computed during a drag, and it is read when the drag ends.
     */
    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        int p = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (playView != null && fromUser) {

                // Without a network the drag updates neither p nor the text, so on release the
                // player seeks to the last p that was computed.
                if (!ensureNetwork()) {
                    return;
                }
                try {
                    // Progress 250 of max 1000 on a 360000 ms video gives p 90000; the long cast
                    // keeps the product from overflowing int.
                    p = (int) (playView.getDuration() * ((long) progress) / seekBar.getMax());
                    updateTimeText(p);

                } catch (Exception e) {
                    if (MyLogger.isDebug) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the player seeks to p, position and playedSeconds follow it, and clearing
            // the flag lets ticks move the bar again.
            isSeeking = false;
            position = p;
            playView.seekTo(position);
            playedSeconds = position / 1000;
            updateTimeText(position);
        }
    };

    /**
     * Only ShowBarEvents keyed VideoPlayView toggle the bars; other events are ignored.
     */
    @Subscribe
    public void onEvent(ShowBarEvent event) {
        if (event != null && "VideoPlayView".equals(event.getEventKey())) {
            toggleControls();
        }
    }

    /**
     * The order matters: bindViews assigns the views, adjustPlayerSize needs playView, and
     * initPlayer wires listeners on those views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        appContext = getContext();
        bindViews();
        adjustPlayerSize();
        initPlayer();

    }

    /**
     * 视频开始播放，根据参数开始加载视频播放
     */
    public void setData(TapedVideoParam param) {
        // A null param keeps the previous videoParam; the loading overlay shows before the URL is
        // opened.
        updateStatus(VideoState.Loading);

        if (param != null) {
            this.videoParam = param;
        }

        if (!TextUtils.isEmpty(videoParam.getTitle())) {
            fullTitleView.setText(videoParam.getTitle());
        }

        // videoProgress is in seconds; loadVideo scales it to milliseconds.
        loadVideo(videoParam.getAuthData().videoProgress, videoParam.getAuthData().getVideoUrl());
        showNonWifiTip();
    }

    /**
     * 设置Back回调
     */
    public void setOnBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public interface BackPressedListener {
        void onBackPressed();
    }

    /**
     * 暂停视频播放
     */
    public void pausePlayback() {
        // Pauses the player and switches the button to the play icon, doing nothing while playView
        // is null.
        if (playView != null) {
            playView.pause();
            setPlayButtonState(false);
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumePlayback() {
        // Rebuilds the player instead of just calling start: it resets, reopens the path,
        // reapplies any rate other than 1.0, then seeks to the saved position and starts if the
        // player is not playing. With no network it only shows a toast.
        if (!NetworkUtils.isConnected(getContext())) {
            ToastManager.getInstance().showToastCenter(appContext, "请检查网络连接", ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        if (playView != null) {
            playView.resetPlayer();
            playView.openVideo();
            if (speedView != null) {
                float selectSpeed = speedView.getCurrentSpeed();
                if (playView.getPlayer() != null && selectSpeed != 1.0) {
                    playView.getPlayer().setSpeed(selectSpeed);
                }
            }
        }
        if (!playView.isPlaying()) {
            playView.seekTo(position);
            playView.start();
            setPlayButtonState(true);
        }
    }

    /**
     * 切换屏幕控制视图显示状态
     */
    public void toggleControls() {
        // Flips the head, speed label and tab bar together and records the new state in
        // controlsHidden.
        if (controlsHidden) {
            controlHeadView.setVisibility(View.VISIBLE);
            speedTextView.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.VISIBLE);
            controlsHidden = false;
        } else {
            controlHeadView.setVisibility(View.GONE);
            speedTextView.setVisibility(View.GONE);
            tabBar.setVisibility(View.GONE);
            controlsHidden = true;
        }
    }

    /**
     * True shows the suspend icon for a playing video; false shows the play icon.
     */
    void setPlayButtonState(boolean play) {
        if (play) {
            playButton.setImageResource(R.drawable.video_suspend);
        } else {
            playButton.setImageResource(R.drawable.video_play);
        }
    }

    /**
     * 视频播放完成
     */
    public void showCompletedProgress() {
        int sMax = progressSeekBar.getMax();
        // Playback is complete, so the bar is filled to sMax whatever the duration is. The
        // completion listener calls this method before it resets duration to 0.
        long progress = sMax;
        progressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(duration), VideoFormatUtils.formatDuration(duration)));
        if (progressSeekBar != null && !isSeeking) {
            progressSeekBar.setProgress((int) progress);
        }
    }

    /**
     * Showing replay hides the speed label; hiding replay restores the label and the whole control
     * bar.
     */
    public void showReplay(boolean replay) {
        if (replay) {
            replayLayout.setVisibility(View.VISIBLE);
            speedTextView.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.GONE);
            speedTextView.setVisibility(View.VISIBLE);
            showControls(true);
        }
    }


    /**
     * 网络状态变化时处理播放
     */
    @Subscribe
    public void onEvent(NetWorkChangeEvent event) {
        // Duplicate statuses are dropped. On 4g, playback resumes at once if the wifi switch is
        // on, wifi is connected or mobile play was allowed; otherwise it pauses and asks. Wifi
        // resumes playback, and any other status shows No_Net if disconnected.
        if (event != null) {
            if (event.netStatus != null && event.netStatus.equals(lastNetStatus)) {
                return;
            }
            lastNetStatus = event.netStatus;
            if (event.netStatus.equals("4g")) {
                if ((Boolean) SharedPrefsUtil.getValue(getContext(), "wifi_switch", false) || NetworkUtils.isWifiConnected(getContext()) || ToggleState.getInstance().isMobilePlayAllowed()) {
                    resumePlayback();
                } else {
                    if (!NetworkUtils.isConnected(getContext())) {
                        return;
                    }
                    pauseForNetworkSwitch();
                    // The left button allows mobile play for the rest of the session and resumes;
                    // the right button finishes the host, which requires the view's context to be
                    // an Activity.
                    DialogUtils.dialogMessage(getContext(), getResources().getString(R.string.course_main_dialog_play_non_wifi_title), "任性观看", "先不观看", new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onCustomDialogClick(CustomDialog.CustomDialogClickType v) {
                            switch (v) {
                                case LEFT:
                                    ToggleState.getInstance().setMobilePlayAllowed(true);
                                    resumePlayback();
                                    break;
                                case RIGHT:
                                    ((Activity) getContext()).finish();
                                    break;
                            }
                        }
                    });
                }
            } else if (event.netStatus.equals("wifi")) {
                resumePlayback();
            } else {
                /**
                 * 此处提示无网
                 */
                ensureNetwork();
            }
        }
    }

    /**
     * 更新视频播放状态
     */
    private void updateStatus(VideoState status) {
        // Other states leave the overlay unchanged, and a null statusView makes this call do
        // nothing.
        if (statusView != null) {
            switch (status) {
                case Loading:
                    statusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.LOADING);
                    break;
                case Playing:
                    statusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.HIDDEN);
                    break;
                case waiting_video:
                    statusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.WAITING_VIDEO);
                    break;
                case No_Net:
                    statusView.setVideoStatus(FaceLiveVideoStatusView.VideoStatus.NO_NET);
                    break;
            }
        }
    }

    /**
     * Sets the bars explicitly and keeps controlsHidden in step, so a later toggleControls flips
     * from the right state.
     */
    public void showControls(boolean show) {
        if (show) {
            controlHeadView.setVisibility(View.VISIBLE);
            speedTextView.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.VISIBLE);
            controlsHidden = false;
        } else {
            controlHeadView.setVisibility(View.GONE);
            speedTextView.setVisibility(View.GONE);
            tabBar.setVisibility(View.GONE);
            controlsHidden = true;
        }
    }

    /**
     * Pauses before the mobile-data dialog opens, so nothing plays while the user decides.
     */
    public void pauseForNetworkSwitch() {
        if (playView != null) {
            playView.pause();
            setPlayButtonState(false);
        }
    }

    /**
     * 初始化播放URl
     */
    private void loadVideo(int currentTime, String videoUrl) {
        // The path, position and timer are always set so a later resume can play; when there is
        // no network, the No_Net status is shown and no seek is made.
        playView.setVideoPath(videoUrl);
        // Example: a saved progress of 75 seconds gives position 75000 and playedSeconds 75.
        position = currentTime * 1000;
        playedSeconds = position / 1000;
        startProgressTimer();
        if (ensureNetwork()) {
            playView.seekTo(position);
            setPlayButtonState(true);
        }
    }

    /**
     * A shown scroll event re-reads the current position so playedSeconds tracks it; this handler
     * and the next change only the icon and the replay layout, not playback.
     */
    @Subscribe
    public void onEvent(ShowPlayBarScrollEvent event) {
        if (event != null && "videoplay".equals(event.getEventKey())) {
            showReplay(false);
            if (event.show) {
                position = playView.getCurrentPosition();
                playedSeconds = position / 1000;
                setPlayButtonState(true);
            } else {
                setPlayButtonState(false);
            }
        }
    }

    @Subscribe
    public void onEvent(ShowPlayBarEvent event) {
        if (event != null && "videoplay".equals(event.getEventKey())) {
            showReplay(false);
            if (event.show) {
                setPlayButtonState(true);
            } else {
                setPlayButtonState(false);
            }
        }
    }

    /**
     * 应用的状态切换事件
     */
    @Subscribe
    public void onEvent(ToggleStateEvent event) {
        // Pauses when a ToggleStateEvent carries true, while the BoolStateEvent handler below
        // pauses on false.
        if (event != null && event.isEventState()) {
            playView.pause();
            setPlayButtonState(false);
        }
    }

    @Subscribe
    public void onEvent(BoolStateEvent event) {
        if (event != null && !event.isEventState()) {
            playView.pause();
            setPlayButtonState(false);
        }
    }

    /**
     * Repeats the rebuild done by resumePlayback without its network check, seek or start, so
     * playback is not started here.
     */
    public void applyPlaybackSettings() {
        if(playView != null) {
            playView.resetPlayer();
            playView.openVideo();
            if(speedView != null) {
                float selectSpeed = speedView.getCurrentSpeed();
                if(playView.getPlayer() != null && selectSpeed != 1.0) {
                    playView.getPlayer().setSpeed(selectSpeed);
                }
            }
        }
    }

    /**
     * 销毁释放资源
     */
    public void destroy() {
        //停止播放
        if (playView != null) {
            // Pauses, stops the tick timer, then releases the player, so no later tick reads a
            // released player.
            playView.pause();
            stopProgressTimer();
            playView.release(true);
        }

        // Undoes the registration made in bindViews, so the bus no longer delivers events to this
        // view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The parameter shadows the position field. It is used during and after drags to show a target
     * time against the current duration.
     */
    public void updateTimeText(int position) {
        progressText.setText(String.format(TIME_FORMAT, VideoFormatUtils.formatDuration(position), VideoFormatUtils.formatDuration(duration)));
    }
}
