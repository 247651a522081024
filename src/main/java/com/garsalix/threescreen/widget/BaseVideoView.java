/*
 * Wraps an IMediaPlayer in two states. currentState follows what the player has reported and
 * targetState records what the caller asked for, so a start or seek requested while still
 * preparing is held and applied in the prepared callback. openVideo always discards the old player
 * and asks the agent for a fresh one. The private listeners update state first, then call the
 * protected hooks, then the listeners set from outside. Touch is a small drag machine: down
 * records the origin, the first move past touch slop picks a mode, later moves apply it, and up or
 * cancel ends it.
 */
package com.garsalix.threescreen.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsalix.eventbus.player.ShowBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarEvent;
import com.garsalix.eventbus.player.ShowPlayBarScrollEvent;
import com.garsalix.threescreen.widget.videoPlay.VideoFormatUtils;
import com.lexuecloud.R;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Base of the app's video views: drives the player its PlayerAgent creates (data source, prepare,
 * start, pause, seek, release) and hands the player's events to the listeners set on the view. A
 * tap posts ShowBarEvent, start and pause post ShowPlayBarEvent, each under the view's key. A drag
 * on the view changes brightness (left half), volume (right half) or, when seekable, the position.
 * No video is drawn.
 */
public class BaseVideoView extends FrameLayout {

    /**
     * Creates the player each time a video is opened.
     */
    public abstract static class PlayerAgent {
        /**
         * Called on every openVideo, so each call must return a new player; openVideo then sets
         * its listeners and source and prepares it asynchronously.
         */
        protected abstract IMediaPlayer createPlayer();
    }

    /**
     * isInPlaybackState accepts PREPARED, PLAYING, PAUSED and COMPLETED, and rejects ERROR, IDLE
     * and PREPARING.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Picked once per gesture by startDrag; DRAG_NONE at release means the gesture counts as a
     * tap.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_SEEK = 1;
    private static final int DRAG_BRIGHTNESS = 2;
    private static final int DRAG_VOLUME = 3;

    /**
     * A null barEventKey or playEventKey turns off the tap posts or the play-state posts; seekable
     * gates horizontal seek drags.
     */
    private final String barEventKey;
    private final String playEventKey;
    private final boolean seekable;

    private PlayerAgent playerAgent;
    protected IMediaPlayer mediaPlayer;
    protected String videoPath;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Position in ms held until prepare; 0 means none is pending, so a seek to 0 requested before
     * prepare is not replayed.
     */
    private int seekWhenPrepared;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeimessageListener onSeimessageListener;

    private RelativeLayout gestureContainer;
    private ImageView gestureIcon;
    private TextView gestureTip;
    private float downX;
    private float downY;
    private int dragMode = DRAG_NONE;
    /**
     * Value at drag start: position in ms for seek, 0 to 255 for brightness, stream volume for
     * volume. Each update applies the whole drag offset to this value, not to the current one.
     */
    private int dragStartValue;
    /**
     * Last computed seek position, applied only on release in endDrag.
     */
    private int seekTarget;

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr, String barEventKey,
                         String playEventKey, boolean seekable) {
        super(context, attrs, defStyleAttr);
        this.barEventKey = barEventKey;
        this.playEventKey = playEventKey;
        this.seekable = seekable;
    }

    public void setPlayerAgent(PlayerAgent playerAgent) {
        this.playerAgent = playerAgent;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        // A new path drops any seek held for the old one.
        seekWhenPrepared = 0;
        openVideo();
    }

    /**
     * Releases the player in use and prepares a new one from the agent for the current path.
     */
    public void openVideo() {
        // Without both a path and an agent nothing is opened, and the current player is left
        // untouched.
        if (videoPath == null || playerAgent == null) {
            return;
        }
        // Passing false keeps targetState, so a start asked for before reopening still plays once
        // the new player is prepared.
        release(false);
        mediaPlayer = playerAgent.createPlayer();
        // The listeners are in place before prepareAsync, so this view handles the prepared or
        // error callback that ends preparing.
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnSeimessageListener(seimessageListener);
        mediaPlayer.setDataSource(videoPath);
        mediaPlayer.prepareAsync();
        currentState = STATE_PREPARING;
    }

    /**
     * Before the player is ready, only targetState is set and preparedListener starts playback
     * later; from PAUSED or COMPLETED it starts at once and posts the play state.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            postPlayState(true);
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Pausing while preparing sets targetState to PAUSED, which cancels an earlier start request,
     * because the prepared callback starts only on PLAYING.
     */
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            postPlayState(false);
        }
        targetState = STATE_PAUSED;
    }

    /**
     * For example, seekTo(30000) while preparing is kept and seeks to 30 s right after onPrepared.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * Both position and duration read 0 outside a playback state; startDrag relies on the zero
     * duration to refuse seek drags.
     */
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : 0;
    }

    protected boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * Releases the player; the path stays, so openVideo can start it again.
     */
    public void release(boolean clearTargetState) {
        // A pending seek survives as well; with no player this does nothing, not even clearing
        // targetState.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Stops, then releases fully and clears targetState, so a later openVideo will not start
     * playing by itself.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release(true);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeimessageListener(IMediaPlayer.OnSeimessageListener listener) {
        onSeimessageListener = listener;
    }

    public void setGestureViews(RelativeLayout container, ImageView icon, TextView tip) {
        gestureContainer = container;
        gestureIcon = icon;
        gestureTip = tip;
    }

    /**
     * True only during a seek drag, never during brightness or volume drags.
     */
    public boolean isGestureDragging() {
        return dragMode == DRAG_SEEK;
    }

    /**
     * Subclass hooks; each runs after the state change and before the listener set from outside.
     */
    protected void onPlayerPrepared() {
    }

    protected void onPlayerCompleted() {
    }

    protected void onPlayerError() {
    }

    protected void onPlayerInfo(int what) {
    }

    protected void onPlayStateChanged(boolean playing) {
    }

    /**
     * Gestures need setGestureViews first; without a container no drag ever starts.
     */
    protected boolean isGestureEnabled() {
        return gestureContainer != null;
    }

    /**
     * The subclass hook runs before the event is posted.
     */
    private void postPlayState(boolean playing) {
        onPlayStateChanged(playing);
        if (playEventKey != null) {
            EventBus.getDefault().post(ShowPlayBarEvent.build(playEventKey, playing));
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state becomes PREPARED first so the seekTo and start below pass
            // isInPlaybackState; the outside listener sees the player before the held seek and
            // start are applied.
            currentState = STATE_PREPARED;
            onPlayerPrepared();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // targetState is set too, so reopening after the end does not start playback by
            // itself.
            currentState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            onPlayerCompleted();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Returns the outside listener's answer, or false when none is set.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onPlayerError();
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The hook runs for every info code; the return value is the outside listener's, or
            // false when none is set.
            onPlayerInfo(what);
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnSeimessageListener seimessageListener = new IMediaPlayer.OnSeimessageListener() {
        @Override
        public void OnSeimessage(IMediaPlayer mp, int type, String message) {
            if (onSeimessageListener != null) {
                onSeimessageListener.OnSeimessage(mp, type, message);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on down keeps the later move and up events coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Each move retries until a drag starts, measured from the original down point, so
                // a refused horizontal move on a view that cannot seek can still become a vertical
                // drag later.
                if (dragMode == DRAG_NONE) {
                    startDrag(dx, dy);
                }
                updateDrag(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No drag means a tap: only a real up clicks and posts ShowBarEvent, and a cancel
                // does nothing.
                if (dragMode == DRAG_NONE) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP && barEventKey != null) {
                        EventBus.getDefault().post(ShowBarEvent.build(barEventKey));
                    }
                } else {
                    endDrag();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(float dx, float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Moves inside the touch slop on both axes leave the gesture a possible tap.
        if (!isGestureEnabled() || (Math.abs(dx) < slop && Math.abs(dy) < slop)) {
            return;
        }
        // The larger axis wins: horizontal means seek, and vertical means brightness on the left
        // half or volume on the right half.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (seekable && getDuration() > 0) {
                dragMode = DRAG_SEEK;
                dragStartValue = getCurrentPosition();
                // The scroll event carries false when a seek drag begins and true when it ends.
                EventBus.getDefault().post(ShowPlayBarScrollEvent.build(playEventKey, false));
            }
        } else if (downX < getWidth() / 2f) {
            if (getContext() instanceof Activity) {
                dragMode = DRAG_BRIGHTNESS;
                float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
                // A negative window brightness means no override is set, so the drag starts from
                // the middle value 128.
                dragStartValue = brightness < 0 ? 128 : (int) (brightness * 255);
            }
        } else {
            dragMode = DRAG_VOLUME;
            dragStartValue = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The overlay appears only when a mode was picked.
        if (dragMode != DRAG_NONE) {
            gestureContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateDrag(float dx, float dy) {
        switch (dragMode) {
            case DRAG_SEEK:
                int duration = getDuration();
                // The full view width spans the whole duration; for example width 1000, duration
                // 600000 ms, start 60000 and dx 250 give 60000 + 150000 = 210000 ms, clamped to 0
                // to duration.
                seekTarget = Math.max(0, Math.min(duration, dragStartValue + (int) (dx / getWidth() * duration)));
                gestureIcon.setImageResource(R.drawable.video_play);
                gestureTip.setText(VideoFormatUtils.formatDuration(seekTarget) + " / "
                        + VideoFormatUtils.formatDuration(duration));
                break;
            case DRAG_BRIGHTNESS:
                // Dragging up (negative dy) brightens, and the full height spans 0 to 255; for
                // example start 128, height 800 and dy -400 give 128 + 127 = 255.
                int brightness = Math.max(0, Math.min(255, dragStartValue - (int) (dy / getHeight() * 255)));
                WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
                // The window value never drops below 1/255, though the tip can still show 0 %.
                params.screenBrightness = Math.max(1, brightness) / 255f;
                ((Activity) getContext()).getWindow().setAttributes(params);
                gestureIcon.setImageResource(R.drawable.video_light);
                gestureTip.setText(brightness * 100 / 255 + " %");
                break;
            case DRAG_VOLUME:
                int max = audioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Same scheme scaled by the stream maximum; for example max 15, start 5, height
                // 800 and dy -400 give (int)(-7.5) = -7, so volume 12.
                int volume = Math.max(0, Math.min(max, dragStartValue - (int) (dy / getHeight() * max)));
                // Flag 0 changes the volume without any system volume UI.
                audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                gestureIcon.setImageResource(volume > 0 ? R.drawable.video_sound : R.drawable.video_sound_off);
                // Guards against dividing by zero when the stream reports no volume steps.
                gestureTip.setText(max == 0 ? "0 %" : volume * 100 / max + " %");
                break;
            default:
                break;
        }
    }

    private void endDrag() {
        if (dragMode == DRAG_SEEK) {
            // A seek drag only seeks on release, to the last computed target.
            seekTo(seekTarget);
            dragMode = DRAG_NONE;
            EventBus.getDefault().post(ShowPlayBarScrollEvent.build(playEventKey, true));
        }
        dragMode = DRAG_NONE;
        // gestureContainer is non-null here, because a drag can only start when isGestureEnabled
        // is true.
        gestureContainer.setVisibility(View.GONE);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
