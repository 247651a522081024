/*
 * Recorded-lesson player on BaseVideoView that remembers its position across releases. release
 * saves the position when the player is in a playback state, onHostResume reopens a released
 * player when a path is set, and restoreState seeks back once. setAuthInfo only stores the six
 * auth values here.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of a recorded lesson. A tap toggles the controls (ShowBarEvent "VideoPlayView"), start
 * and pause post ShowPlayBarEvent "videoplay", and a sideways drag seeks.
 */
public class RecordedPlayView extends BaseVideoView {

    private String authKey;
    private String authUserId;
    private String rsturd;
    private String generateTime;
    private String expireTime;
    private int authType;
    /**
     * 0 means nothing is saved.
     */
    private int savedPosition;

    public RecordedPlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, "VideoPlayView", "videoplay", true);
    }

    public boolean isPlayerReady() {
        return isInPlaybackState();
    }

    /**
     * The player in use when it is an IjkMediaPlayer (speed can be set on it), else null.
     */
    public IjkMediaPlayer getPlayer() {
        return mediaPlayer instanceof IjkMediaPlayer ? (IjkMediaPlayer) mediaPlayer : null;
    }

    /**
     * The play auth of the lesson's video, kept with the path it is opened with.
     */
    public void setAuthInfo(String authKey, String userId, String rsturd, String generateTime, String expireTime,
                            int authType) {
        this.authKey = authKey;
        this.authUserId = userId;
        this.rsturd = rsturd;
        this.generateTime = generateTime;
        this.expireTime = expireTime;
        this.authType = authType;
    }

    public void resetPlayer() {
        release(false);
    }

    @Override
    public void release(boolean clearTargetState) {
        if (isInPlaybackState()) {
            // Taken before super.release, while the player can still report a position.
            savedPosition = getCurrentPosition();
        }
        super.release(clearTargetState);
    }

    /**
     * Opens the video again when it was released while the screen was away.
     */
    public void onHostResume() {
        if (mediaPlayer == null && videoPath != null) {
            openVideo();
        }
    }

    /**
     * Seeks back to where the video was when it was last released.
     */
    public void restoreState() {
        // A saved position of 0 is skipped. A saved 95000 is sought to and then cleared, so a
        // second call does nothing.
        if (savedPosition > 0) {
            seekTo(savedPosition);
            savedPosition = 0;
        }
    }
}
