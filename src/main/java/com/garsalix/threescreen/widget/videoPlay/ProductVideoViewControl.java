/*
 * Wraps a ProductVideoView with a play button, seek bar, time labels and a close control, and
 * drives them from one set of fields. play(url) starts the player and a one-second CountDownTimer
 * whose ticks post message 0 to progressHandler, which reads position and duration and calls
 * updateProgress. Dragging sets userSeeking so ticks leave the thumb alone, and releasing it seeks
 * the player. Completion, the close control, stop, release and close all run stopPlayback, which
 * hides the view, releases the player and stops the timer. EventBus events keyed ProductVideoView
 * toggle the overlay or set the play flag, so initViews registers the view and unregister must
 * later undo it.
 */
package com.garsalix.threescreen.widget.videoPlay;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lexuecloud.R;
import com.garsalix.common.util.MyLogger;
import com.garsalix.common.util.ViewUtils;
import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarEvent;

import media.player.engine.factory.PlayerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器父控制项
 */

public class ProductVideoViewControl extends RelativeLayout implements View.OnClickListener {

    private Handler progressHandler;
    private TextView durationText;
    private TextView progressText;
    private TextView totalText;
    private ImageButton playButton;
    private PlayerSeekBar seekBar;
    private ProductVideoView videoView;

    private View closeView;
    private View tabBar;
    private View shaderView;
    private CountDownTimer timer;

    private static final String PLACEHOLDER_TIME = "00:00";
    private static final String TOTAL_FORMAT = "/ %s";
    private static final String PLACEHOLDER_TOTAL = "00:00 / 00:00";

    /**
     * Supplies the player instance that ProductVideoView uses, built by PlayerFactory.
     */
    private ProductVideoView.PlayerAgent playerAgent = new ProductVideoView.PlayerAgent() {
        @Override
        protected IMediaPlayer createPlayer() {
                            return PlayerFactory.createPlayer(false);
        }
    };

    /**
     * Returns false, so the error is reported as not handled by this listener; nothing else is
     * done here.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer player, int i, int i1) {
            return false;
        }
    };

    /**
     * When playback reaches the end the whole control is hidden and the player released, the same
     * as pressing close.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer player) {
            stopPlayback();
        }
    };


    /**
     * Starts true, so the first toggleControls call shows the close view, tab bar and shader.
     */
    boolean controlsHidden = true;
    /**
     * Drives the play icon: true shows control_play, false shows control_pause; togglePlay, play,
     * resetState and the ShowPlayBarEvent handler all write it.
     */
    private boolean playing = false;
    /**
     * currentPos and totalDuration are in milliseconds and refreshed on each timer tick; maxPos
     * keeps the highest currentPos seen.
     */
    private int currentPos;
    private int maxPos;
    private int totalDuration;

    SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last position in ms computed from the thumb, kept between callbacks so
        // onStopTrackingTouch can seek to it.
        int position =0;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Maps seek bar units to ms, e.g. progress 250 of max 1000 on a 120000 ms video
                // gives 30000 ms, shown as 00:30; the long cast keeps progress times duration from
                // overflowing int on long videos. Player errors are swallowed and printed only
                // when MyLogger.isDebug is set.
                position = (int) ((long) progress * videoView.getDuration() / seekBar.getMax());
                updateTime(position);
            } catch (Exception e) {
                if (MyLogger.isDebug) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While this is true, updateProgress leaves the thumb alone so ticks don't pull it
            // back under the user's finger.
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            userSeeking = false;
            currentPos = position;
            // Seeks to the last value from onProgressChanged, which for a drag is where the finger
            // was lifted.
            videoView.seekTo(currentPos);
            updateTime(currentPos);
        }
    };
    public boolean userSeeking = false;

    public ProductVideoViewControl(Context context) {
        super(context);
    }

    public ProductVideoViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductVideoViewControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductVideoViewControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hides the views, releases the player, then cancels the timer and drops queued ticks so no
     * further tick reads the released player.
     */
    private void stopPlayback() {
        hide();
        resetState();
        stopProgressTimer();
    }

    private void startPlayback() {
        if (videoView.isPlaying()) {
            doNothing();
        } else {
            videoView.start();
        }
    }

    private void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    private void doNothing() {
    }

    private void setupProgressHandler() {
        playButton.setImageResource(playing ? R.drawable.control_play : R.drawable.control_pause);
        // A Handler built without a Looper uses the current thread's, the UI thread during
        // inflation, so updateProgress touches views on the thread that owns them. If the player
        // throws, the previous position and duration are kept and the labels are redrawn from
        // them.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                try {
                    currentPos = videoView.getCurrentPosition();
                    totalDuration = videoView.getDuration();
                } catch (Exception e) {
                    if (MyLogger.isDebug) {
                        e.printStackTrace();
                    }
                }
                maxPos = maxPos < currentPos ? currentPos : maxPos;
                updateProgress();
            }
        };
    }

    private void initPlayerView() {
        // The player view must be a child with id productVideoView; the agent and listeners are
        // attached before any play call.
        videoView = findViewById(R.id.productVideoView);
        videoView.setPlayerAgent(playerAgent);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
    }

    /**
     * Runs from onFinishInflate, after the children exist; the handler is created here, before
     * play can start the timer that posts to it.
     */
    private void initViews() {
        initPlayerView();
        closeView = findViewById(R.id.video_view_close);
        closeView.setOnClickListener(this);
        playButton = findViewById(R.id.video_player_controll_play_btn);
        playButton.setOnClickListener(this);
        findViewById(R.id.video_player_controll_play_container).setOnClickListener(this);
        tabBar = findViewById(R.id.video_player_tabbar);
        seekBar = findViewById(R.id.video_player_controll_seekbar);
        durationText = findViewById(R.id.video_player_controll_play_duration);
        progressText = findViewById(R.id.video_player_controll_playing_progress);
        totalText = findViewById(R.id.tv_total_duration);
        seekBar.setOnSeekBarChangeListener(seekListener);
        setupProgressHandler();
        // Registration happens once per inflation; unregister must be called to undo it,
        // otherwise the bus keeps this view alive.
        EventBus.getDefault().register(this);
        shaderView = findViewById(R.id.shader_view);
        ViewUtils.resetSize16and9(shaderView);
        shaderView.setBackgroundColor(getResources().getColor(R.color.color_33000000));
    }

    /**
     * Flips the flag first, then pauses or starts the player, and updates the icon from the new
     * flag.
     */
    private void togglePlay() {
        if (playing) {
            playing = false;
            pausePlayback();
        } else {
            playing = true;
            startPlayback();
        }
        playButton.setImageResource(playing ? R.drawable.control_play : R.drawable.control_pause);
    }

    /**
     * Pauses before release(true), and pause errors are swallowed so the release still runs.
     * Afterwards the flag is set to true and the icon to control_play.
     */
    private void resetState() {
        if (videoView != null) {
            try {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            } catch (Exception e) {
                if (MyLogger.isDebug) {
                    e.printStackTrace();
                }
            }
            videoView.release(true);
        }
        playing = true;
        playButton.setImageResource(playing ? R.drawable.control_play : R.drawable.control_pause);
    }

    private void clearPlayerListeners() {
        if (videoView == null) {
            return;
        }
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
    }

    private void startProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer ticks every 1000 ms
        // until cancelled and onFinish is not reached; any earlier timer is cancelled first so
        // repeated play calls leave only one.
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long l) {
                if (progressHandler != null) {
                    progressHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void stopProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressHandler != null) {
            // Drops ticks already queued so none refreshes the labels after stopping.
            progressHandler.removeMessages(0);
        }
    }

    public void stop() {
        stopPlayback();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
    }

    /**
     * Used while dragging: both position labels show the given ms, and the total uses
     * totalDuration from the last tick, so before any tick it reads / 00:00.
     */
    public void updateTime(int currentPos){
        durationText.setText(VideoFormatUtils.formatDuration(currentPos));
        progressText.setText(VideoFormatUtils.formatDuration(currentPos));
        totalText.setText(String.format(TOTAL_FORMAT, VideoFormatUtils.formatDuration(totalDuration)));
    }

    public void toggleControls() {
        if (!controlsHidden) {
            closeView.setVisibility(View.GONE);
            tabBar.setVisibility(View.GONE);
            shaderView.setVisibility(View.GONE);
            controlsHidden = true;
        } else {
            closeView.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.VISIBLE);
            shaderView.setVisibility(View.VISIBLE);
            controlsHidden = false;
        }
    }

    /**
     * Called on each tick. With a positive duration the labels and, unless the user is dragging,
     * the thumb follow the player, e.g. max 1000 and position 45000 of 180000 ms give progress
     * 250. A zero or negative duration, as before the player reports one, shows placeholders and
     * resets the thumb to 0.
     */
    public void updateProgress() {
        if (totalDuration > 0) {
            // Scales ms to seek bar units; the product is computed as long so long positions do
            // not overflow before the division.
            long pos = (long) seekBar.getMax() * currentPos / totalDuration;
            durationText.setText(VideoFormatUtils.formatDuration(currentPos));
            String.format(TOTAL_FORMAT, VideoFormatUtils.formatDuration(currentPos), VideoFormatUtils.formatDuration(totalDuration));
            progressText.setText(VideoFormatUtils.formatDuration(currentPos));
            totalText.setText(String.format(TOTAL_FORMAT, VideoFormatUtils.formatDuration(totalDuration)));
            if (seekBar != null) {
                if (!userSeeking) {
                    seekBar.setProgress((int) pos);
                }
            }
        } else {
            durationText.setText(PLACEHOLDER_TIME);
            progressText.setText(PLACEHOLDER_TIME);
            totalText.setText(String.format(TOTAL_FORMAT, PLACEHOLDER_TIME));
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.video_view_close:
                stopPlayback();
                break;
            // The play button and its container share the same toggle.
            case R.id.video_player_controll_play_btn:
            case R.id.video_player_controll_play_container:
                togglePlay();
                break;
            default:
                break;
        }
    }

    /**
     * Only events keyed ProductVideoView reach toggleControls; others and null are ignored.
     */
    @Subscribe
    public void onEvent(ShowBarEvent event) {
        if (event == null) {
            return;
        }
        String eventKey = event.getEventKey();
        if ("ProductVideoView".equals(eventKey)) {
            toggleControls();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void release() {
        stopPlayback();
    }

    public void close() {
        stopPlayback();
    }

    /**
     * Null or empty urls are ignored. Otherwise the player is reset, given the path and started,
     * currentPos is zeroed and the player seeked to it, and the tick timer restarted.
     */
    public void play(String url) {
        if(!TextUtils.isEmpty(url)){
            videoView.resetPlayer();
            videoView.setVideoPath(url);
            videoView.start();
            // The icon shown after play is control_play.
            playing = true;
            playButton.setImageResource(R.drawable.control_play);
            currentPos = 0;
            videoView.seekTo(currentPos);
            startProgressTimer();
        }
    }

    public boolean isPlaying() {
        return playing;
    }
    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShowPlayBarEvent event) {
        if(event == null) return;
        String eventKey = event.getEventKey();
        if ("ProductVideoView".equals(eventKey)) {
        if(event.show){
            playing=true;
            playButton.setImageResource(playing ? R.drawable.control_play : R.drawable.control_pause);
        }else{
            playing=false;
            playButton.setImageResource(playing ? R.drawable.control_play : R.drawable.control_pause);
        }
    }
    }

}
