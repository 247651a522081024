/*
 * A RelativeLayout that wraps a LiveVideoView and overlays the controls for live and course
 * playback: status screens, danmaku, a moving student sign with a faint mark grid, an eye-care
 * layer and a line-switching popup. onFinishInflate finds the views, binds the player listeners
 * and registers for EventBus events, then builds the watermark and the presenter and starts a
 * 30-second heartbeat. The host then calls enterLiveMode or enterCourseMode, which create the
 * heartbeat handler, and setLiveInfo and setPullConfs, which pick the most reliable line and start
 * playback. Player callbacks move the status view between states. Errors either switch to the next
 * line once or release the player and ask the presenter for the live status, and showLiveStatus
 * decides whether to reload. The fields prepared, playing, loading, currentUrl and fullScreen are
 * shared across all of these paths, and most methods read or reset them.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.bean.danmaku.verison1.NewDanmakuBean;
import com.garsalix.bean.errorbook.WrongTopicTagsBean;
import com.garsalix.bean.threescreen.LiveRoomPullConf;
import com.garsalix.common.base.error.BaseErrorView;
import com.garsalix.common.util.ClickUtils;
import com.garsalix.common.util.DeviceUtils;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.NetworkUtils;
import com.garsalix.common.util.Session;
import com.garsalix.common.util.StringUtils;
import com.garsalix.common.util.ToastManager;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.common.view.customedialog.CustomDialog;
import com.garsalix.common.view.customedialog.DialogUtils;
import com.garsalix.constant.SharedPrefsUtil;
import com.garsalix.constant.ToggleState;
import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarEvent;
import com.garsalix.contract3.StringResultView;
import com.garsalix.contract3.RefreshableView;
import com.garsalix.contract3.CancellableView;
import com.garsalix.contract3.ContractView;
import com.garsalix.event.DanMuIconEvent;
import com.garsalix.threescreen.presenter.LiveStatusPresenter;
import com.garsalix.threescreen.contract.LiveStatusContract;
import com.garsalix.threescreen.widget.danma.LorroRexDanmakuView;

import media.player.engine.factory.PlayerFactory;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播 回放 播放器控制器
 */
public class LiveControlView extends RelativeLayout
        implements View.OnClickListener, LiveStatusContract.LiveStatusView {

    /**
     * Created on the first praise in showPraise and added centred in this layout; later praises
     * reuse the same view.
     */
    PraiseView praiseView;
    private static final int DEFAULT_ID_LENGTH = 20;
    public static final int MODE_COURSE = 1;
    public static final int MODE_LIVE = 2;
    /**
     * Stays -1 until enterCourseMode or enterLiveMode runs. With -1, initDanmakuMode's switch
     * matches no case, and applyOrientation never shows the small-screen button.
     */
    public int mode = -1;
    /**
     * Set true only by preparedListener. Errors, changingLine and releasePlayer set it back to
     * false. It decides whether showLiveStatus and the heartbeat act, and whether startPlayback
     * only resumes.
     */
    boolean prepared = false;
    private CountDownTimer mTimer;
    /**
     * Guards loadCurrentUrl and reloadUrl against posting a second switch. Only onPrepared and
     * retryPlayback clear it, and the play button does nothing while it is set.
     */
    private boolean loading;
    /**
     * URL of the line in use. setPullConfs, playUrl and switchToUrl set it, and switchToNextLine
     * finds the current entry by comparing it with each getRtmpUrl.
     */
    private String currentUrl;
    private View headView, bottomView, watermarkView;
    private LinearLayout fullBottomLayout;
    private LinearLayout editBottomLayout;
    RelativeLayout gestureContainer;
    ImageView gestureIcon;
    private TextView gestureTip;
    ImageView eyeCareIcon, danmakuToggle, eyeCareHeadIcon;
    private ImageView cutImage;
    private Button changeSourceButton;
    private ImageView smallScreenButton;
    /**
     * Set when the user taps the change-line hint. onPrepared uses it to hide the change-line
     * loading view once the new line plays, then clears it.
     */
    private boolean changingLine;
    private View changeLineLoadingView;
    long liveId;
    /**
     * roomId is what the presenter polls with; setLiveInfo fills these in and should run before
     * any status poll.
     */
    String roomId, liveName;
    String courseCode;
    public long timestamp;
    /**
     * releasePlayer sets this to null, and changingLine looks the view up again, so every path
     * that rebuilds the player goes through changingLine first.
     */
    @Nullable
    private LiveVideoView videoView;
    private LiveRoomInputView liveRoomInputView;
    private InputMethodManager inputManager;
    /**
     * Measured size of the moving sign. It is subtracted from the screen size so the sign's
     * movement bounds keep it fully on screen.
     */
    private Point signSize;
    private ChatFullscreenBottomView fullscreenBottomView;
    private AutoMoveTextView studentSignView;
    private VideoStatusView statusView;
    private MarkGridView markGridView;
    WrongTopicTagsBean wrongTopicTags;
    /**
     * The play state the user asked for, separate from prepared. toggleVideoPlayback flips it, and
     * errors, completion and release clear it.
     */
    private boolean playing = false;
    boolean timerRunning = false;
    /**
     * Only the error listener sets this, so after the first line switch every later error goes to
     * retryPlayback.
     */
    private boolean retried;
    private LiveStatusContract.LiveStatusPresenter mPresenter;

    private ImageView mBackButton;
    private TextView mTitleTextView;
    private TextView mFullTitleText;
    private ImageView mDanmakuIcon;
    private LorroRexDanmakuView mDanmakuView;
    private View mChangeLineView;
    private View mFullRightContainer;
    private View mFilterMsgContainer;
    private TextView mTitleView;
    private TextView mFullTitleView;
    /**
     * The pull lines from setPullConfs. The entry whose selected flag is set is the line in use,
     * and switchToNextLine moves that flag along.
     */
    private List<LiveRoomPullConf> initSign;
    private ChangeSourcePopup linePopup;
    private String studentId;
    public boolean fullScreen;
    private Context context;
    /**
     * Stays null until enterLiveMode or enterCourseMode runs, so earlier heartbeat ticks send
     * nothing.
     */
    private Handler timerHandler;

    private static int instanceCount = 0;
    private BackPressedListener backPressedListener;
    private ScreenChangedListener screenChangedListener;
    private ContractView messageSender;
    /**
     * Heartbeat ticks counted since the last status poll. Every path that polls resets it to 0.
     */
    public int pendingTicks = 0;

    /**
     * Height as a share of width (9 / 16). A 720-pixel-wide view is measured 405 pixels tall
     * outside full screen.
     */
    private static final double ASPECT_RATIO_16_9 = 0.5625;

    /**
     * Given to the full-screen bottom bar. refresh rebuilds the player on the current URL, and
     * cancelRequests calls showInput(false) on the input view.
     */
    private RefreshableView fullPlayListener = new RefreshableView() {
        @Override
        public void refresh() {
            LiveControlView.this.loadCurrentUrl();
        }

        @Override
        public void cancelRequests() {
            liveRoomInputView.showInput(false);
        }
    };

    /**
     * Turns player info codes into status-view changes. It returns true for every code.
     */
    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            switch (i) {
                // Buffering start hides the screenshot button and polls the room status at once,
                // so a stream that stopped is reported without waiting for the heartbeat.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_START (%d , %d)", i, i1));
                    cutImage.setVisibility(View.GONE);
                    if (mPresenter != null) {
                        mPresenter.pollLiveStatus(roomId);
                        pendingTicks = 0;
                    }
                    updateStatusView(PlayState.Loading);

                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_END (%d , %d)", i, i1));
                    // The screenshot button comes back only if the bottom bar for the current
                    // screen mode is showing, so the button follows the controls' visibility.
                    if (fullScreen) {
                        cutImage.setVisibility(fullscreenBottomView.getVisibility());
                    } else {
                        cutImage.setVisibility(bottomView.getVisibility());
                    }
                    updateStatusView(PlayState.Playing);
                    break;
                // Code 706 shows the change-line hint for eight seconds; 705 puts the status view
                // back to its preparing state, and 704 is only logged.
                case 706:
                    showChangeLineHint();
                    break;

                case 705:
                    updateStatusView(PlayState.Init);
                    break;

                case 704:
                    MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "MEDIA_INFO_BUFFERING_HALT (%d , %d)", i, i1));
                    break;
            }
            return true;
        }
    };
    /**
     * Runs when the player is ready. It clears loading so the reload guards open again, and ends
     * any pending line change.
     */
    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Log.e("dayin", "-------onPrepared");
            prepared = true;
            loading = false;
            if (changingLine) {
                changeLineLoadingView.setVisibility(GONE);
                changingLine = false;
            }
            updateStatusView(PlayState.Playing);
        }
    };

    /**
     * Several states share one screen: Init and Loading both show PREPAREING, and Finished and
     * Class_Over both show CLASS_OVER. Pause leaves the view as it was. Every state passes
     * fullScreen along.
     */
    private void updateStatusView(PlayState state) {
        switch (state) {
            case Init:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.PREPAREING);
                break;
            case Loading:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.PREPAREING);
                break;
            case Playing:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.HIDDEN);
                break;
            case Pause:
                break;
            case Finished:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.CLASS_OVER);
                break;
            case Class_Over:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.CLASS_OVER);
                break;
            case No_Course:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.NO_COURSE);
                break;
            case No_Video_Stream:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.NO_VIDEO_STREAME);
                break;
            case No_Net:
                statusView.setPlayerState(fullScreen, VideoStatusView.PlayerState.NO_NET);
                break;
        }
    }

    /**
     * Marks playback as stopped, then either moves to the next line or retries. It returns false.
     */
    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            MyLogger.d("ijkmedia", String.format(Locale.getDefault(), "error (%d , %d)", i, i1));
            prepared = false;
            Log.e("dayin", "-------onError" + i + ":" + i1);
            playing = false;
            // Only these extra codes (-10000 and the HTTP-style 400, 401, 403, 404, 410 and 500)
            // count for a line switch; any other extra code goes straight to retryPlayback.
            boolean invokeNextLine = i1 == -10000
                    || i1 == 400
                    || i1 == 401
                    || i1 == 403
                    || i1 == 404
                    || i1 == 410
                    || i1 == 500;
            // A qualifying error switches lines once and sets retried. From then on every error,
            // qualifying or not, releases the player and polls the room status instead.
            if (retried || !invokeNextLine) {
                retryPlayback();
            } else {
                switchToNextLine();
                retried = true;
            }
            return false;
        }
    };

    /**
     * Finds the entry whose URL equals currentUrl and moves the selection to the entry after it,
     * wrapping at the end. With three lines and the third in use, the first is chosen. If no entry
     * matches, or no list is set, nothing changes.
     */
    private void switchToNextLine() {
        if (initSign == null) return;
        for (int i = 0; i < initSign.size(); i++) {
            LiveRoomPullConf pullConf = initSign.get(i);
            if (currentUrl.equals(pullConf.getRtmpUrl())) {
                String next = null;
                if (i < initSign.size() - 1) {
                    next = initSign.get(i + 1).getRtmpUrl();
                    initSign.get(i + 1).setSelected(true);
                } else {
                    next = initSign.get(0).getRtmpUrl();
                    initSign.get(0).setSelected(true);
                }
                pullConf.setSelected(false);
                switchToUrl(next);
                break;
            }
        }
    }

    /**
     * Reports the no-network state only if playback was meant to be running, so an idle player
     * keeps whatever status it shows.
     */
    private boolean checkConnected() {
        if (!NetworkUtils.isConnected(getContext())) {
            if (playing) {
                playing = false;
                updateStatusView(PlayState.No_Net);
            }
            return false;
        }
        return true;
    }

    /**
     * Always releases the player. When online it also polls the live status right away, and
     * showLiveStatus then decides whether to reload. When offline it only shows the no-network
     * state.
     */
    private void retryPlayback() {
        loading = false;
        if (!NetworkUtils.isConnected(context)) {
            updateStatusView(PlayState.No_Net);
            releasePlayer();
        } else {
            updateStatusView(PlayState.Loading);
            // Setting pendingTicks to 0 makes the next heartbeat tick only count up, so the next
            // timed poll comes a tick later, not right after this one.
            mPresenter.pollLiveStatus(roomId);
            pendingTicks = 0;
            // Release comes last; the poll result later rebuilds the player through reloadUrl,
            // which goes through switchToUrl and changingLine.
            releasePlayer();
        }
    }

    /**
     * There are three cases. An unprepared player is rebuilt and the URL posted; a prepared one is
     * only restarted if it is stopped; with no URL, only the network state is checked.
     */
    private void startPlayback() {
        if (videoView != null && !TextUtils.isEmpty(currentUrl)) {
            if (!prepared) {
                // 播放 | 暂停
                // 像是第一次开始播放时，prepared 是false
                try {
                    // changingLine makes sure a video view exists and has listeners before the URL
                    // is played.
                    changingLine();
                    // getHandler returns null while the view is not attached to a window, so this
                    // path needs the view to be attached.
                    this.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            playUrl(currentUrl);
                        }
                    });
                    playing = true;
                } catch (Exception e) {
                    if (MyLogger.isDebug) {
                        e.printStackTrace();
                    }
                    retryPlayback();
                }
            } else {
                if (!videoView.isPlaying()) {
                    videoView.start();
                }
            }
        } else if (!TextUtils.isEmpty(currentUrl)) {
            // Same rebuild as the first branch, plus the loading screen. changingLine finds the
            // video view again when it was released.
            changingLine();
            updateStatusView(PlayState.Loading);
            this.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    playUrl(currentUrl);
                }
            });
            playing = true;
        } else {
            if (!checkConnected()) return;
        }
    }

    /***
     * 释放
     */
    public void releaseResources() {
        if (videoView != null) {
            videoView.release(true);
            videoView.stopPlayback();
        }

        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        stopHeartbeat();
    }

    /***
     * 暂停播放
     */
    public void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /***
     * 恢复播放
     */
    public void resumePlayback() {
        if (videoView != null) {
            // The surface is prepared again before resume, so a surface destroyed while paused is
            // recreated before frames are drawn.
            videoView.prepareSurface();
            videoView.resume();
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            this.playing = true;
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            if (mDanmakuView.isPaused()) {
                mDanmakuView.resumeIfPrepared();
            }
        }
        // Rebuilds the watermark from the device id, markLength characters long.
        setMarkStr(markLength);
    }

    /**
     * 释放播放器
     */
    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Turns the eye-care layer on and shows the pressed icon in both places. It does nothing if
     * initViews has not yet found these views.
     */
    public void showEyeCare() {
        if (eyeCareOverlay == null || eyeCareIcon == null ||eyeCareHeadIcon ==null) return;
        eyeCareOverlay.setVisibility(VISIBLE);
        eyeCareIcon.setImageResource(R.drawable.eye_p);
        eyeCareHeadIcon.setImageResource(R.drawable.eye_p);
    }

    /**
     * Shows Loading, then posts a full teardown and rebuild on the current URL. The loading flag
     * drops repeat calls until onPrepared or retryPlayback clears it.
     */
    public void loadCurrentUrl() {
        if (loading) return;
        loading = true;
        updateStatusView(PlayState.Loading);
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                switchToUrl(currentUrl);
            }
        });
        playing = true;
    }

    /**
     * Same as loadCurrentUrl but keeps the current status view. showLiveStatus uses this so its
     * No_Course or No_Video_Stream state stays visible.
     */
    public void reloadUrl() {
        if (loading) return;
        loading = true;
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                switchToUrl(currentUrl);
            }
        });
        playing = true;
    }

    public static File saveBitmap(Bitmap picBitap, String picName) {
        return null;
    }

    /**
     * Live mode keeps the status view in landscape layout, hides the small-screen and screenshot
     * buttons, and docks danmaku at the top. It also creates the heartbeat handler, so ticks start
     * polling from here.
     */
    public void enterLiveMode() {
        mode = MODE_LIVE;

        statusView.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
        smallScreenButton.setVisibility(GONE);
        cutImage.setVisibility(GONE);
        initDanmakuMode();

        updateStatusView(PlayState.Init);
        createHeartbeatHandler();
    }

    public void suspendVideo() {
        if (videoView != null) {
            videoView.suspend();
        }
    }

    public enum PlayState {
        Init,
        Loading,
        Playing,
        Pause,
        Finished,
        Class_Over,
        No_Course,
        No_Video_Stream,
        No_Net
    }

    /**
     * Course mode applies landscape first, then sets the status view to portrait layout. It hides
     * the full-screen bottom controls and the danmaku toggle and docks danmaku on the right.
     */
    public void enterCourseMode() {
        mode = MODE_COURSE;
        initDanmakuMode();
        applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
        fullBottomLayout.setVisibility(GONE);
        danmakuToggle.setVisibility(GONE);
        editBottomLayout.setVisibility(GONE);
        smallScreenButton.setVisibility(GONE);
        updateStatusView(PlayState.Init);
        createHeartbeatHandler();
        statusView.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Flips controlsVisible. When showing, it picks the full-screen bar with the screenshot button
     * or the small-screen bar by fullScreen. When hiding, it also collapses the input panel in
     * full screen.
     */
    public void toggleControls() {
        if (!controlsVisible) {
            headView.setVisibility(VISIBLE);

            if (fullScreen) {
                bottomView.setVisibility(GONE);
                fullscreenBottomView.showLandscapeContent();
                fullscreenBottomView.setVisibility(VISIBLE);
                cutImage.setVisibility(VISIBLE);
            } else {
                bottomView.setVisibility(VISIBLE);
                cutImage.setVisibility(GONE);
                fullscreenBottomView.setVisibility(GONE);
            }
            controlsVisible = true;
        } else {
            headView.setVisibility(GONE);
            bottomView.setVisibility(GONE);
            cutImage.setVisibility(GONE);// 截图
            if (fullScreen) {
                liveRoomInputView.collapse();
                fullscreenBottomView.setVisibility(GONE);
            } else {
                fullscreenBottomView.setVisibility(GONE);
            }
            controlsVisible = false;
        }
    }

    /**
     * 隐藏输入面板
     */
    public void hideInputView() {
        liveRoomInputView.collapse();
    }

    /**
     * Reads mode, so it must run after mode is set. Course mode docks danmaku on the right, sends
     * fast replies through messageSender and opens the input after hiding the controls. Live mode
     * docks it at the top and prepares it.
     */
    public void initDanmakuMode() {
        switch (mode) {
            case MODE_COURSE:
                mDanmakuView.setTypeAndLive(LorroRexDanmakuView.DanmakuType.right, true);
                mDanmakuView.setFastReplyMsgListenr(new StringResultView() {
                    @Override
                    public void onResult(String result) {
                        messageSender.showMessage(result);
                    }
                });

                mDanmakuView.setInputClickListner(new LorroRexDanmakuView.InputClickListener() {
                    @Override
                    public void onInputClick(boolean isCheck) {
                        if (fullscreenBottomView != null) {
                            if (controlsVisible) {
                                LiveControlView.this.toggleControls();
                            }
                            liveRoomInputView.showInput(false);
                        }
                    }
                });
                break;
            case MODE_LIVE:
                mDanmakuView.setTypeAndLive(LorroRexDanmakuView.DanmakuType.top, true);
                mDanmakuView.prepare();
                break;
        }
    }

    /**
     * The 7 by 4 grid is drawn at alpha 0.01, almost invisible. The sign is drawn at 0.2 and moves
     * every 60000 ms. It is measured before its bounds are set because the bounds subtract its
     * size.
     */
    public void initMarkView() {
        markGridView = findViewById(R.id.mgv_mark);
        markGridView.setVisibility(VISIBLE);
        markGridView.setGridSize(7, 4);
        markGridView.setAlpha(0.01f);
        markGridView.refresh();

        studentSignView = findViewById(R.id.tv_student_sign);
        studentSignView.setIsStickyLine(false);
        studentSignView.setVisibility(VISIBLE);
        signSize = ViewUtils.measureSize(studentSignView);

        studentSignView.setFirstDelay(0);

        studentSignView.setAlpha(0.2f);
        studentSignView.setInterval(60000);
        updateSignBoundsSmall();
        studentSignView.startMoving();
    }

    /**
     * The first call finds the video view and gives it an agent that builds players through
     * PlayerFactory.create(true). Later calls stop a playing player and clear prepared instead.
     * Every call shows the non-Wi-Fi tip if needed and rebinds the player listeners.
     */
    private void changingLine() {
        if (videoView == null) {
            videoView = findViewById(R.id.liveVideoView);
            videoView.setPlayerAgent(new LiveVideoView.PlayerAgent() {
                @Override
                protected IMediaPlayer createPlayer() {
                    return PlayerFactory.create(true);
                }
            });
        } else {
            if (prepared && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            prepared = false;
        }
        checkWifiTip();

        bindPlayerListeners();
    }

    private void bindPlayerListeners() {
        if (videoView == null) return;
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnInfoListener(infoListener);
    }

    /**
     * changingLine runs first because the gesture views and orientation at the end are set on
     * videoView. The cast to Activity needs the view's context to be an Activity.
     */
    private void initViews() {
        changingLine();
        liveRoomInputView = findViewById(R.id.soft_show_input);
        liveRoomInputView.setChangeWithKeyboard(true);
        liveRoomInputView.setClickSendListener(new LiveRoomInputView.ClickSendListener() {
            @Override
            public void onSendMessage(String msg) {
                messageSender.showMessage(msg);
                liveRoomInputView.clearInput();
                liveRoomInputView.collapse();
            }

            @Override
            public void onSendEmotion(String url, String s) {

            }
        });
        liveRoomInputView.setOnShowListener(new LiveRoomInputView.VisibilityListener() {
            @Override
            public void onShow() {
                fullscreenBottomView.setText(liveRoomInputView.getText());
                if (inputVisibilityListener != null) {
                    inputVisibilityListener.onShow();
                }
            }

            @Override
            public void onHide() {
                if (inputVisibilityListener != null) {
                    inputVisibilityListener.onHide();
                }
            }
        });
        this.eyeCareIcon = findViewById(R.id.btEyesCare);
        this.fullBottomLayout = findViewById(R.id.ll_full_bottom);
        this.editBottomLayout = findViewById(R.id.ll_edit_bottom);
        this.smallScreenButton = findViewById(R.id.small_screen);
        this.smallScreenButton.setOnClickListener(this);
        this.danmakuToggle = findViewById(R.id.video_player_dammun_image);
        this.changeSourceButton = findViewById(R.id.btn_change_data_source);
        this.changeSourceButton.setOnClickListener(this);
        danmakuToggle.setSelected(true);
        danmakuToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps on the danmaku toggle are dropped; an accepted tap opens the
                // danmaku popup and toggles the controls.
                if (ClickUtils.preventRepeatedClick(v.getId())) {
                    //防连点判断
                    mDanmakuView.showChangePopup();
                    toggleControls();
                }

            }
        });
        this.mDanmakuView = this.findViewById(R.id.video_player_live_danmaku);
        this.mDanmakuView.setCurrentStudentId(this.studentId);

        this.eyeCareOverlay = this.findViewById(R.id.vEyesCare);
        this.eyeCareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the eye_care_switch preference is on, the overlay is treated as already on,
                // so a tap only shows a toast and does not hide it.
                if ((boolean) SharedPrefsUtil.getValue(LiveControlView.this.getContext(), "eye_care_switch", false)) {
                    ToastManager.getInstance().showLongToast(LiveControlView.this.getContext(), "已经开启护眼模式");
                } else {
                    if (LiveControlView.this.eyeCareOverlay.getVisibility() == View.GONE) {
                        LiveControlView.this.eyeCareOverlay.setVisibility(View.VISIBLE);
                        LiveControlView.this.eyeCareIcon.setImageResource(R.drawable.eye_p);
                        eyeCareHeadIcon.setImageResource(R.drawable.eye_p);
                    } else {
                        LiveControlView.this.eyeCareOverlay.setVisibility(View.GONE);
                        LiveControlView.this.eyeCareIcon.setImageResource(R.drawable.eye_n);
                        eyeCareHeadIcon.setImageResource(R.drawable.eye_n);
                    }
                }

            }
        });
        // Both eye-care buttons run the same toggle, so each keeps the other's icon in step with
        // the overlay.
        this.eyeCareHeadIcon = this.findViewById(R.id.btEyesCareHead);
        this.eyeCareHeadIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((boolean) SharedPrefsUtil.getValue(LiveControlView.this.getContext(), "eye_care_switch", false)) {
                    ToastManager.getInstance().showLongToast(LiveControlView.this.getContext(), "已经开启护眼模式");
                } else {
                    if (LiveControlView.this.eyeCareOverlay.getVisibility() == View.GONE) {
                        LiveControlView.this.eyeCareOverlay.setVisibility(View.VISIBLE);
                        LiveControlView.this.eyeCareIcon.setImageResource(R.drawable.eye_p);
                        eyeCareHeadIcon.setImageResource(R.drawable.eye_p);
                    } else {
                        LiveControlView.this.eyeCareOverlay.setVisibility(View.GONE);
                        LiveControlView.this.eyeCareIcon.setImageResource(R.drawable.eye_n);
                        eyeCareHeadIcon.setImageResource(R.drawable.eye_n);
                    }
                }

            }
        });
        this.watermarkView = this.findViewById(R.id.liveControlWatermark);
        this.bottomView = this.findViewById(R.id.liveControlBottom);
        this.fullscreenBottomView = this.findViewById(R.id.fragment_chat_fullscreenbottom);
        this.fullscreenBottomView.setFullPlayOperation(fullPlayListener);
        this.headView = this.findViewById(R.id.liveControlHead);
        this.centerView = this.findViewById(R.id.liveControlCenter);
        this.cutImage = this.findViewById(R.id.imgCut);
        this.cutImage.setOnClickListener(this);
        this.statusView = this.findViewById(R.id.video_status_view);
        this.statusView.setRefreshVideoListener(new CancellableView() {
            @Override
            public void cancelRequests() {
                if (!NetworkUtils.isConnected(LiveControlView.this.getContext())) {
                    updateStatusView(PlayState.No_Net);
                } else {
                    LiveControlView.this.loadCurrentUrl();
                    updateStatusView(PlayState.Init);
                }
            }
        });
        this.findViewById(R.id.video_player_controll_full_screen_container).setOnClickListener(this);

        this.findViewById(R.id.video_player_refresh_button_container).setOnClickListener(this);

        mChangeLineView = this.findViewById(R.id.ll_to_change_line);
        this.changeLineLoadingView = this.findViewById(R.id.ll_change_line_loading);
        mChangeLineView.setOnClickListener(this);

        mFilterMsgContainer = this.findViewById(R.id.video_player_filter_msg_container);
        mFullRightContainer = this.findViewById(R.id.video_player_full_screen_right_container);

        mTitleView = this.findViewById(R.id.video_player_title);
        mFullTitleView = this.findViewById(R.id.video_player_title_full);

        mBackButton = this.findViewById(R.id.video_player_back);
        mFullBackButton = this.findViewById(R.id.video_player_full_back_btn);
        this.mBackButton.setOnClickListener(this);
        this.mFullBackButton.setOnClickListener(this);

        mFilterMsgContainer.setOnClickListener(this);
        mFullTitleText = this.findViewById(R.id.video_player_title_full);
        mTitleTextView = this.findViewById(R.id.video_player_title);

        // Looks up the same danmaku view again, the one that already received the student id
        // above.
        mDanmakuView = this.findViewById(R.id.video_player_live_danmaku);

        mDanmakuIcon = this.findViewById(R.id.video_player_dammun_image);

        this.findViewById(R.id.video_player_dammun_container).setOnClickListener(this);

        this.inputManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        ((Activity) getContext()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        gestureContainer = findViewById(R.id.video_player_gesture_container);
        gestureIcon = findViewById(R.id.video_player_gesture_type_icon);
        gestureTip = findViewById(R.id.video_player_gesture_type_tip);
        videoView.setGestureViews(gestureContainer, gestureIcon, gestureTip);
        videoView.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        // onAttachedToWindow checks isRegistered before registering, because EventBus rejects a
        // second register of the same subscriber.
        EventBus.getDefault().register(this);

    }

    /**
     * Starts true, so the first toggleControls call hides the controls.
     */
    boolean controlsVisible = true;
    private int screenWidth, screenHeight;
    View eyeCareOverlay;
    private View centerView;
    private ImageView mFullBackButton;
    private boolean autoHide = true;
    /**
     * Number of trailing device-id characters used for the sign and the mark grid.
     */
    private int markLength = 10;
    /**
     * Turns off the watermark rebuild, the sign stop on completion and the sign and grid layout in
     * applyOrientation.
     */
    private boolean markEnabled = true;
    private LiveRoomInputView.VisibilityListener inputVisibilityListener;
    private double aspectRatio = ASPECT_RATIO_16_9;

    public interface BackPressedListener {
        void onBackPressed();
    }

    public interface ScreenChangedListener {
        void onScreenChanged(boolean isFullScreen);
    }

    private void initSign() {
        initMarkView();
    }

    public LiveControlView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LiveControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Views come first, then the watermark that uses them, then the presenter, then the heartbeat
     * timer. Its ticks are ignored until enterLiveMode or enterCourseMode creates the handler.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
        initSign();
        this.mPresenter = new LiveStatusPresenter(this);

        startHeartbeat();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters before detaching, so bus events stop reaching a view that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * At the end of the stream it releases prepared danmaku, shows the finished state, leaves full
     * screen and stops the moving sign.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Log.e("dayin", "-------onCompletion");
            if (LiveControlView.this.mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.release();
            }
            LiveControlView.this.playing = false;
            updateStatusView(PlayState.Finished);
            exitFullScreenIfNeeded();
            if (markEnabled) {
                studentSignView.stopMove();
            }
        }
    };

    /**
     * 在ijkplayer中播放
     *
     * @param url
     */
    private void playUrl(String url) {
        if (videoView != null) {
            videoView.prepareSurface();
        }
        // currentUrl is only replaced when a path is actually set on a video view.
        if (url != null && videoView != null) {
            this.currentUrl = url;
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    /**
     * A null or empty list is ignored, because Collections.max in setPullConfs throws on an empty
     * collection.
     */
    public void setPullConfsIfAny(List<LiveRoomPullConf> pullConfs) {
        if (pullConfs != null && pullConfs.size() > 0) {
            setPullConfs(pullConfs);
        }
    }

    /**
     * 隐藏切换线路提示
     */
    private Runnable hideChangeLineTask = new Runnable() {
        @Override
        public void run() {
            mChangeLineView.setVisibility(GONE);
        }
    };

    /**
     * Swaps the small-screen title widgets for the full-screen title and right-side container.
     */
    private void showFullScreenTitle() {//init full screen title
        mFilterMsgContainer.setVisibility(GONE);
        mBackButton.setVisibility(GONE);
        mTitleView.setVisibility(GONE);
        mFullRightContainer.setVisibility(VISIBLE);
        mFullTitleView.setVisibility(VISIBLE);
        mFullBackButton.setVisibility(VISIBLE);
    }

    /**
     * The toast appears at most once. Setting the confirmed flag also means startPlaybackCheck
     * later skips its non-Wi-Fi dialog.
     */
    private void checkWifiTip() {
        if (!ToggleState.getInstance().isNonWifiPlayConfirmed() && !NetworkUtils.isWifiConnected(getContext())) {
            if (NetworkUtils.isConnected(getContext())) {
                ToastManager.getInstance().showToastCenter(getContext(),
                        getContext().getResources().getString(R.string.non_wifi_tip), ToastManager.TOAST_TYPE.ATTENTION);
                ToggleState.getInstance().setNonWifiPlayConfirmed(true);
            }
        }
    }

    private void showPraise() {
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (praiseView == null) {
            praiseView = new PraiseView(context);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(praiseView, layoutParams);
            praiseView.show();
        } else {
            praiseView.show();
        }
    }

    /**
     * Removing a pending hide first means repeated hints stay visible for eight seconds after the
     * latest one.
     */
    private void showChangeLineHint() {
        mChangeLineView.setVisibility(VISIBLE);
        removeCallbacks(hideChangeLineTask);
        postDelayed(hideChangeLineTask, 8000);
    }

    private void exitFullScreenIfNeeded() {
        if (fullScreen) {
            toggleFullScreen();
        }
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        if (timerRunning) {
            return;
        }
        mTimer = new CountDownTimer(Integer.MAX_VALUE, 30 * 1000) {
            @Override
            public void onTick(long l) {
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mTimer.start();
        timerRunning = true;
    }

    /***
     * 停止心跳
     */
    private void stopHeartbeat() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(0);//移除刷新消息
        }
        timerRunning = false;
    }

    private void setChangeUrlBtnDrawableRight(boolean flag) {
        Drawable drawable = flag ? getContext().getResources().getDrawable(R.drawable.videolive_routesexpand_normal) : getContext().getResources().getDrawable(R.drawable.videolive_routesfold_normal);
        changeSourceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * As written, userId stays null, so the tail of the device id is always used. With length 10
     * and a 15-character id, substring(5, 15) keeps the last 10 characters, and the grid gets 10
     * columns and 4 rows.
     */
    private void setMarkStr(int length) {
        if (!markEnabled) return;
        Session session = Session.initInstance();
        String lorrorexId;
        session.getUserInfo();
        String userId = null;
        if (TextUtils.isEmpty(userId)) {
            String imei = DeviceUtils.getDeviceId(getContext());
            lorrorexId = imei.substring(imei.length() - length, imei.length());
        } else {
            if (TextUtils.isDigitsOnly(userId)) {
                lorrorexId = String.valueOf(Integer.valueOf(userId));
            } else {
                lorrorexId = null;
            }

        }
        markGridView.setGridSize(lorrorexId.length(), 4);
        markGridView.refresh();
        studentSignView.setText(lorrorexId);
        if (!TextUtils.isEmpty(lorrorexId)) {
            // Each cell whose array entry is "1" becomes a red cell with text; any other value
            // becomes a transparent empty cell. The column count comes from the first row.
            String[][] userStrArr = StringUtils.lorrorexId2BinaryArray(lorrorexId);
            List<MarkGridView.MarkItem> mSubmittedMarkList = new LinkedList<MarkGridView.MarkItem>();
            for (String[] array : userStrArr) {
                for (int j = 0; j < userStrArr[0].length; j++) {
                    MarkGridView.MarkItem markItem = new MarkGridView.MarkItem();
                    if ("1".equals(array[j])) {
                        markItem.backgroundColor = "#ff0000";
                        markItem.text = "乐";
                    } else {
                        String transParentColor = "#00000000";
                        markItem.backgroundColor = transParentColor;
                        markItem.text = "";
                    }
                    mSubmittedMarkList.add(markItem);
                }
            }
            // There is one colour, so i modulo 1 is always 0 and every cell gets black text.
            String[] textColorArray = {"#000000"};
            for (int i = 0; i < mSubmittedMarkList.size(); i++) {
                mSubmittedMarkList.get(i).textColor = textColorArray[i % textColorArray.length];
            }
            markGridView.setMarks(mSubmittedMarkList);
        } else {
            markGridView.setVisibility(GONE);
        }
        markGridView.refresh();
    }

    /**
     * Needs a non-null videoView. It always shows the Pause state, which leaves the status view
     * unchanged.
     */
    private void pauseVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        updateStatusView(PlayState.Pause);
    }

    private void hideDanmaku() {
        mDanmakuView.hideAll();
    }

    private void showPortraitViews() {
        mFilterMsgContainer.setVisibility(VISIBLE);
        mBackButton.setVisibility(VISIBLE);
        mTitleView.setVisibility(VISIBLE);
        mFullRightContainer.setVisibility(GONE);
        mFullTitleView.setVisibility(GONE);
        mFullBackButton.setVisibility(GONE);

    }

    private void postHideChangeLine() {
        post(hideChangeLineTask);
    }

    @Nullable
    public String getMsg() {
        return liveRoomInputView.getText();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the line popup also flips the button's arrow; the popup's dismiss listener
            // flips it back.
            case R.id.btn_change_data_source:
                if (!NetworkUtils.isConnected(getContext())) {
                    return;
                }
                //切换线路
                if (linePopup != null) {
                    if (linePopup.isPopupShowing()) {
                        linePopup.dismissPopup();
                    } else {
                        setChangeUrlBtnDrawableRight(true);
                        linePopup.showBelowAnchor(changeSourceButton);
                    }
                }
                break;
            case R.id.ll_to_change_line://切换数据线路
                // The flag lets onPrepared hide the loading view shown here once the next line
                // plays.
                changingLine = true;
                switchToNextLine();
                postHideChangeLine();
                changeLineLoadingView.setVisibility(VISIBLE);
                break;
            case R.id.video_player_controll_play_btn:
                // While playing, startPlaybackCheck(false) leads to toggleVideoPlayback, which
                // pauses. When stopped, the player is rebuilt on the current URL, but only if
                // online.
                if (loading) {
                    return;
                }
                if (playing) {
                    startPlaybackCheck(false);
                } else {
                    if (!NetworkUtils.isConnected(getContext())) {
                        return;
                    }
                    loadCurrentUrl();
                }
                break;
            case R.id.small_screen:
                if (fullScreen) {
                    exitFullScreenIfNeeded();
                    clearDanmaku();
                }
                break;
            case R.id.video_player_full_back_btn:
                switch (mode) {

                    case MODE_COURSE:
                        // In course mode the full-screen back button always goes to the host, even
                        // in full screen.
                        backPressedListener.onBackPressed();
                        break;

                    case MODE_LIVE:
                        if (fullScreen) {
                            exitFullScreenIfNeeded();
                            clearDanmaku();
                        } else if (backPressedListener != null) {
                            backPressedListener.onBackPressed();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.video_player_back:
                if (fullScreen) {
                    exitFullScreenIfNeeded();
                    clearDanmaku();
                } else if (backPressedListener != null) {
                    backPressedListener.onBackPressed();
                }
                break;
            // Only tells the listener that full screen was requested; fullScreen itself changes in
            // applyOrientation.
            case R.id.video_player_controll_full_screen_container:
                if (screenChangedListener != null) {
                    screenChangedListener.onScreenChanged(true);
                }
                break;
            case R.id.video_player_refresh_button_container:
                if (!NetworkUtils.isConnected(getContext())) {
                    return;
                }
                loadCurrentUrl();
                break;
        }
    }

    @Subscribe
    public void onEvent(ShowPlayBarEvent event) {
    }

    @Subscribe
    public void onEvent(ShowBarEvent event) {
        // Only bar events keyed "LiveControlView" toggle the controls.
        if (event != null && "LiveControlView".equals(event.getEventKey())) {
            toggleControls();
        }
    }

    private DanMuIconEvent.IconDock danuMuPosition;

    /**
     * LEFT and TOP dock positions show the toggle as selected, and CLOSE clears it; the dock is
     * kept in danuMuPosition.
     */
    @Subscribe
    public void onEvent(DanMuIconEvent event) {
        if (event != null && "ShowDanMuIconEvent".equals(event.getEventKey())) {
            if (event.dock.equals(DanMuIconEvent.IconDock.LEFT)) {
                danmakuToggle.setSelected(true);
                danuMuPosition = DanMuIconEvent.IconDock.LEFT;

            } else if (event.dock.equals(DanMuIconEvent.IconDock.TOP)) {

                danmakuToggle.setSelected(true);
                danuMuPosition = DanMuIconEvent.IconDock.TOP;


            } else if (event.dock.equals(DanMuIconEvent.IconDock.CLOSE)) {

                danmakuToggle.setSelected(false);
                danuMuPosition = DanMuIconEvent.IconDock.CLOSE;
            }
        }
    }

    /**
     * Outside full screen the height is forced to width times aspectRatio, so 1080 wide gives 607
     * tall (1080 × 0.5625 = 607.5, cut to 607). In full screen, or with a ratio of 0 or less, the
     * parent's specs are used unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (!fullScreen) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            double aspectRatio1 = (double) width * aspectRatio;
            int height = (int) aspectRatio1;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Polls only while the player is not prepared and at least one tick has passed since the last
     * poll. Ticks alternate between counting up and polling, so an unprepared player is checked
     * about every 60 seconds.
     */
    private void createHeartbeatHandler() {
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (!prepared && mPresenter != null && pendingTicks > 0) {
                        LiveControlView.this.mPresenter.pollLiveStatus(roomId);
                        pendingTicks = 0;
                    } else {
                        pendingTicks++;
                    }
                } catch (Exception e) {
                    if (MyLogger.isDebug) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * May be called before inflation; initViews passes the stored id to the danmaku view once it
     * exists.
     */
    public void setCurrentStudentId(String id) {
        this.studentId = id;
        if (mDanmakuView != null) {
            mDanmakuView.setCurrentStudentId(studentId);
        }
    }

    /**
     * 设置软键盘隐藏/显示的监听
     *
     * @param visibilityListener
     */
    public void setInputViewVisibilityListener(LiveRoomInputView.VisibilityListener visibilityListener) {
        this.inputVisibilityListener = visibilityListener;
    }

    /**
     * 设置视频质量信息窗口
     */
    public void setMediaHudView(TableLayout tableLayout) {
        if (videoView != null) {
            videoView.setHudView(tableLayout);
        }
    }

    /**
     * Keeps the small-screen input and the full-screen bar showing the same draft text.
     */
    public void setMsg(@Nullable String msg) {
        liveRoomInputView.setText(msg);
        fullscreenBottomView.setText(msg);
    }

    public void setOnBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public void setOnFastReplyDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        fullscreenBottomView.setOnFastReplyDismissListener(onDismissListener);
        mDanmakuView.setFastDismissListener(onDismissListener);
    }

    public void setOnScreenChangedListener(ScreenChangedListener l) {
        this.screenChangedListener = l;
    }

    public void setOnlySeeTeacherStatus(boolean status) {

        fullscreenBottomView.setSeeTeacherStatus(status);
        mDanmakuView.setOnlyShowTeacher(status);
    }

    public void setSendMessage(ContractView sendMessage) {
        this.messageSender = sendMessage;
        if (messageSender != null && fullscreenBottomView != null) {
            fullscreenBottomView.setSendMessage(messageSender);
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            mFullTitleText.setText(title);
            mTitleTextView.setText(title);
        }
    }

    /**
     * 控制可否使用软键盘
     *
     * @param flag
     */
    public void setFullscreenMsg(boolean flag, String msg) {
        fullscreenBottomView.setInputEnabled(flag, msg);
    }

    /**
     * Portrait clears fullScreen, hides danmaku and shows the small-screen bar. Landscape sets
     * fullScreen and shows the full-screen bar and screenshot button, plus the small-screen button
     * in live mode. Both re-measure the sign and move it into the new bounds, and close the line
     * popup.
     */
    public void applyOrientation(int orientation) {
        if (videoView != null) {
            videoView.setOrientation(orientation);
        }
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                fullScreen = false;
                showPortraitViews();
                hideDanmaku();
                bottomView.setVisibility(VISIBLE);
                fullscreenBottomView.setVisibility(GONE);
                cutImage.setVisibility(GONE);

                mBackButton.setVisibility(VISIBLE);
                mFullBackButton.setVisibility(GONE);


                smallScreenButton.setVisibility(GONE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                fullScreen = true;
                showFullScreenTitle();
                bottomView.setVisibility(GONE);
                fullscreenBottomView.setVisibility(VISIBLE);
                cutImage.setVisibility(VISIBLE);

                // 2 is MODE_LIVE.
                if (mode == 2) {
                    smallScreenButton.setVisibility(VISIBLE);
                }

                mDanmakuView.updateVisibility();
                break;
        }
        if (markEnabled) {
            signSize = ViewUtils.measureSize(studentSignView);
            if (fullScreen) {
                updateSignBoundsFull();
            } else {
                updateSignBoundsSmall();
            }
            studentSignView.resetMove();
        }

        if (linePopup != null) {
            linePopup.dismissPopup();
        }

        if (markEnabled) {
            markGridView.applyLayoutMode(fullScreen);
        }
    }


    public void addDanmaku(NewDanmakuBean bean) {
        if (bean == null) return;
        if (mDanmakuView == null) return;
        // A praise aimed at the current student also plays the praise animation before the danmaku
        // is added.
        if (bean.isPraiseMine(studentId)) {
            showPraise();
        }
        mDanmakuView.addDanmaku(bean);
    }

    public void onInputHidden() {

    }

    /**
     * The presenter's answer to pollLiveStatus. It acts only while the player is not prepared.
     * Codes 0 and 1 show their screen and reload with reloadUrl, which leaves that screen visible;
     * 2 shows class over and does not reload; other codes change nothing.
     */
    @Override
    public void showLiveStatus(int status) {
        if (!prepared) {
            switch (status) {
                case 0:
                    updateStatusView(PlayState.No_Course);
                    reloadUrl();
                    Log.d("tag", "getCurrentLiveStatus:开始播放了+ 播放发生错误+未上课");
                    break;
                case 1:
                    updateStatusView(PlayState.No_Video_Stream);
                    reloadUrl();
                    Log.d("tag", "getCurrentLiveStatus: 开始播放了+播放发生错误+已上课");
                    break;
                case 2:
                    updateStatusView(PlayState.Class_Over);
                    Log.d("tag", "getCurrentLiveStatus: 开始播放了+播放发生错误+已下课");
                    break;
            }
        } else {
            updateStatusView(PlayState.Playing);
        }
    }

    @Override
    public void showPageLoading() {

    }

    @Override
    public void showDialogLoading() {

    }

    @Override
    public void hideDialogLoading() {

    }


    @Override
    public void hidePageStateView() {

    }

    @Override
    public void showPageError(BaseErrorView.ErrorState errorState) {

    }

    @Override
    public void showToast(int id, ToastManager.TOAST_TYPE type) {

    }

    @Override
    public void showToast(String msg, ToastManager.TOAST_TYPE type) {

    }

    public void onReset() {

    }

    public void setLiveInfo(long liveId, String roomId, String liveName, String courseCode) {
        this.liveId = liveId;
        this.roomId = roomId;
        this.courseCode = courseCode;
        this.liveName = liveName;
    }

    /**
     * Choosing a source is posted to the handler, so the player is rebuilt after the popup's click
     * handling has returned.
     */
    private void setupLinePopup(List<LiveRoomPullConf> pullConfs) {
        linePopup = new ChangeSourcePopup(getContext(), pullConfs);
        linePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setChangeUrlBtnDrawableRight(false);
            }
        });
        linePopup.setOnSourceSelectedListener(new ChangeSourcePopup.OnSourceSelectedListener() {
            @Override
            public void onSourceSelected(final LiveRoomPullConf pullConf) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        playing = true;
                        switchToUrl(pullConf.getRtmpUrl());
                    }
                });
            }
        });
    }

    /**
     * Full screen is landscape, so the long side is the width. On a 1080 by 2340 screen with a 200
     * by 50 sign, the sign moves within x 0 to 2140 and y 0 to 1030.
     */
    private void updateSignBoundsFull() {
        Point point = DeviceUtils.getRealScreenSize(getContext());
        int maxRight = Math.max(point.x, point.y) - signSize.x;
        int maxBottom = Math.min(point.x, point.y) - signSize.y;
        studentSignView.setMoveBounds(0, 0, maxRight, maxBottom);
    }

    /**
     * The small player spans the short side of the screen, and its height comes from the x220
     * dimension, less the sign size.
     */
    private void updateSignBoundsSmall() {
        Point point = DeviceUtils.getRealScreenSize(getContext());
        int maxRight = Math.min(point.x, point.y) - signSize.x;
        int maxBottom = getResources().getDimensionPixelSize(R.dimen.x220) - signSize.y;
        studentSignView.setMoveBounds(0, 0, maxRight, maxBottom);
    }

    /**
     * Marks the line with the highest getReliable value as selected, builds the popup from the
     * list and starts playback on that line with autoPlay true.
     */
    public void setPullConfs(List<LiveRoomPullConf> pullConfs) {
        initSign = pullConfs;
        LiveRoomPullConf pullConf = Collections.max(initSign, new Comparator<LiveRoomPullConf>() {
            @Override
            public int compare(LiveRoomPullConf lp1, LiveRoomPullConf lp2) {
                return lp1.getReliable() - lp2.getReliable();
            }
        });
        if (pullConf == null) return;
        pullConf.setSelected(true);
        setupLinePopup(initSign);
        this.currentUrl = pullConf.getRtmpUrl();
        startPlaybackCheck(true);
    }

    public void clearDanmaku() {
        mDanmakuView.dismissChangePopup();
    }

    /**
     * Offline, it shows an error toast and stops. On Wi-Fi, with the wifi_switch preference on, or
     * after non-Wi-Fi play was confirmed, it goes ahead. Otherwise it asks first. autoPlay plays
     * currentUrl directly; false toggles between play and pause.
     */
    private void startPlaybackCheck(boolean autoPlay) {
        if (!NetworkUtils.isConnected(getContext())) {
            ToastManager.getInstance().showToastCenter(getContext(),
                    R.string.no_internet_available, ToastManager.TOAST_TYPE.ERROR);
            return;
        }
        if (NetworkUtils.isWifiConnected(getContext())) {
            if (autoPlay) {
                playing = true;
                playUrl(currentUrl);
            } else {
                toggleVideoPlayback();
            }
        } else {
            // 非wifi时是否已取消限制播放
            if ((boolean) SharedPrefsUtil.getValue(getContext(), "wifi_switch", false)) {
                if (autoPlay) {
                    playing = true;
                    playUrl(currentUrl);
                } else {
                    toggleVideoPlayback();
                }
            } else {
                if (!ToggleState.getInstance().isNonWifiPlayConfirmed()) {
                    DialogUtils.dialogMessage(getContext(),
                            getResources().getString(R.string.course_main_dialog_play_non_wifi_title), getResources().getString(R.string.course_main_dialog_non_wifi_left),
                            getResources().getString(R.string.course_main_dialog_play_non_wifi_ok), new CustomDialog.OnCustomDialogClickListener() {
                                @Override
                                public void onCustomDialogClick(CustomDialog.CustomDialogClickType type) {
                                    // The right button records the confirmation so later checks
                                    // skip the dialog; the other button pauses and marks playback
                                    // as stopped.
                                    if (type.equals(CustomDialog.CustomDialogClickType.RIGHT)) {
                                        ToggleState.getInstance().setNonWifiPlayConfirmed(true);
                                        if (autoPlay) {
                                            playing = true;
                                            playUrl(currentUrl);
                                        } else {
                                            toggleVideoPlayback();
                                        }
                                    } else {
                                        playing = false;
                                        if (videoView.isPlaying()) {
                                            videoView.pause();
                                        }
                                        updateStatusView(PlayState.Pause);
                                    }
                                }
                            });
                } else {
                    if (autoPlay) {
                        playing = true;
                        playUrl(currentUrl);
                    } else {
                        toggleVideoPlayback();
                    }
                }
            }
        }
    }

    private void toggleVideoPlayback() {
        if (playing) {
            playing = false;
            pauseVideo();
        } else {
            playing = true;
            startPlayback();
        }
    }

    /**
     * The listener gets the target state before the flag flips, so during the callback fullScreen
     * still holds the old mode.
     */
    private void toggleFullScreen() {
        if (screenChangedListener != null) {
            screenChangedListener.onScreenChanged(!fullScreen);
        }
        fullScreen = !fullScreen;
    }

    public void setDanmakuTitle(boolean isOpen, String title) {
        mDanmakuView.setRightStatus(isOpen, title);
    }

    /**
     * Pauses first only when a prepared player is playing, and ignores errors from that pause.
     * Listeners are cleared before release so late callbacks from the old player do not reach this
     * view. It always ends with videoView null and both flags false.
     */
    private void releasePlayer() {
        if (videoView != null) {
            try {
                if (prepared && videoView.isPlaying()) {
                    videoView.pause();
                }
            } catch (Exception e) {
                if (MyLogger.isDebug) {
                    e.printStackTrace();
                }
            }
            clearPlayerListeners();
            if (videoView != null) {
                videoView.release(true);
                videoView = null;
            }
        }
        prepared = false;
        playing = false;
        videoView = null;
    }


    private void clearPlayerListeners() {
        if (videoView == null) return;
        videoView.setOnPreparedListener(null);
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnInfoListener(null);
        videoView.setOnSeimessageListener(null);


    }

    /**
     * Order matters. releasePlayer sets videoView to null, so changingLine looks the view up again
     * and binds fresh listeners before playUrl sets the new path.
     */
    private void switchToUrl(String url) {
        if (url == null) return;
        releasePlayer();
        this.currentUrl = url;
        clearPlayerListeners();
        changingLine();
        playUrl(currentUrl);
        playing = true;
    }

    /**
     * Starts from the screen area: the long by short side in full screen, otherwise the short side
     * by height from aspectRatio (or the x404 dimension). It then fits the video in, keeping its
     * ratio. A 640 by 360 video in 1280 by 720 scales by 2 to fill it; a 1920 by 1080 video scales
     * down by 1.5 to 1280 by 720.
     */
    private FrameLayout.LayoutParams computeVideoParams(int orientation, boolean isFullScreen) {
        int width;
        if (isFullScreen) {
            width = Math.max(screenWidth, screenHeight);
        } else {
            width = Math.min(screenWidth, screenHeight);
        }
        int height;
        if (isFullScreen) {
            height = Math.min(screenWidth, screenHeight);
        } else if (aspectRatio > 0) {
            height = (int) (width * aspectRatio);
        } else {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.x404);
        }
        // If reading the video size throws, the area size worked out above is returned.
        try {
            if (videoView != null && videoView.getMediaPlayer() != null && width > 0 && height > 0) {
                int videoWidth = videoView.getMediaPlayer().getVideoWidth();
                int videoHeight = videoView.getMediaPlayer().getVideoHeight();
                if (MyLogger.isDebug) {
                    MyLogger.d("getScreenSizeParams", "video width=" + videoWidth + "; height=" + videoHeight);
                }
                if (videoWidth <= width && videoHeight <= height) {
                    // 视频比区域小时按比例放大
                    if (videoWidth > 0 && videoHeight > 0) {
                        float scale = Math.min(width / (float) videoWidth, height / (float) videoHeight);
                        width = (int) Math.ceil(videoWidth * scale);
                        height = (int) Math.ceil(videoHeight * scale);
                    }
                } else {
                    // 视频超出区域时按比例缩小
                    float scale = Math.max(videoWidth / (float) width, videoHeight / (float) height);
                    if (scale > 0) {
                        width = (int) Math.ceil(videoWidth / scale);
                        height = (int) Math.ceil(videoHeight / scale);
                    }
                }
            }
        } catch (Exception e) {
        }
        return new FrameLayout.LayoutParams(width, height);
    }
}
