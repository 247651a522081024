/*
 * Live-stream player on BaseVideoView that forwards player events to the PlayerControl set by
 * setPlayerControl. Opening and buffering start report loading, buffering end or play report
 * playing, and it also reports paused, prepared, completion, and no network on any error. suspend
 * and reset both go through release and differ only in the clearTargetState flag. Gestures need
 * both the base check and a landscape orientation given through setOrientation.
 */
package com.garsalix.threescreen.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garsalix.video.controller.PlayerControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view of a live stream. A tap toggles the live controls (ShowBarEvent "LiveControlView");
 * brightness and volume drags work in landscape only.
 */
public class LiveVideoView extends BaseVideoView {

    /**
     * Starts as portrait, so drags stay off until setOrientation passes landscape.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private TableLayout hudView;
    private View renderView;
    private PlayerControl playerControl;

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, "LiveControlView", null, false);
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }

    public boolean isReleased() {
        // A null player counts as released, which is what resume checks before reopening.
        return mediaPlayer == null;
    }

    @Override
    public void openVideo() {
        super.openVideo();
        // onLoading is only sent when super.openVideo produced a player.
        if (playerControl != null && mediaPlayer != null) {
            playerControl.onLoading();
        }
    }

    /**
     * No video is drawn, so there is no surface to prepare.
     */
    public void prepareSurface() {
    }

    /**
     * Opens the current stream again after a suspend or reset.
     */
    public void resume() {
        if (isReleased()) {
            // Only a released player is reopened, so calling resume while playing does not restart
            // the stream.
            openVideo();
        }
    }

    public void suspend() {
        // false keeps the target state, unlike reset and resetState.
        release(false);
    }

    public void reset() {
        release(true);
    }

    /**
     * Forgets the stream too; the owner opens it again with setVideoPath.
     */
    public void resetState() {
        release(true);
        videoPath = null;
    }

    public void stopVideo() {
        stopPlayback();
    }

    @Override
    public void stopPlayback() {
        // The control is told first, before the base stops the player.
        if (playerControl != null) {
            playerControl.stopPlayback();
        }
        super.stopPlayback();
    }

    /**
     * A tap goes to the player control, whose stopPlayback acts on it.
     */
    @Override
    public boolean performClick() {
        if (playerControl != null) {
            playerControl.stopPlayback();
        }
        return super.performClick();
    }

    public void setRenderView(View view) {
        // The old render view is removed first, so at most one is attached; passing null just
        // removes it.
        if (renderView != null) {
            removeView(renderView);
        }
        renderView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected boolean isGestureEnabled() {
        return super.isGestureEnabled() && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The table shows the stream's path and size once it is prepared.
     */
    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    public void setPlayerControl(PlayerControl control, boolean enabled) {
        playerControl = control;
        if (control != null) {
            control.setEnabled(enabled);
        }
    }

    @Override
    protected void onPlayerPrepared() {
        if (hudView != null) {
            // Old rows are removed so the table holds a single row: the path, two spaces, then
            // width x height, such as "1280x720".
            hudView.removeAllViews();
            TextView row = new TextView(getContext());
            row.setText(videoPath + "  " + mediaPlayer.getVideoWidth() + "x" + mediaPlayer.getVideoHeight());
            hudView.addView(row);
        }
        if (playerControl != null) {
            playerControl.onPrepared();
        }
    }

    @Override
    protected void onPlayStateChanged(boolean playing) {
        if (playerControl != null) {
            if (playing) {
                playerControl.onPlaying();
            } else {
                playerControl.onPaused();
            }
        }
    }

    @Override
    protected void onPlayerInfo(int what) {
        if (playerControl == null) {
            return;
        }
        // Info codes other than buffering start and end are ignored.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            playerControl.onLoading();
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            playerControl.onPlaying();
        }
    }

    @Override
    protected void onPlayerCompleted() {
        if (playerControl != null) {
            playerControl.onCompletion();
        }
    }

    @Override
    protected void onPlayerError() {
        if (playerControl != null) {
            // Every player error is reported to the control as no network.
            playerControl.onNoNetwork();
        }
    }
}
