/*
 * Contract for a player's control overlay: show and hide manage its visibility, and the on*
 * methods report the player's state changes.
 */
package com.lorrorex.player.widget;

import android.view.ViewGroup;

/**
 * The controls of a video view: shown or hidden, and told each change of the player's state.
 */
public interface MediaPlayerControl {

    boolean isShowing();

    void hide();

    void show();

    void show(int timeout);

    void onPlaying();

    void onLoading();

    void onNoNetwork();

    void onPaused();

    void onCompletion();

    void onPrepared();

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(ViewGroup anchor);
}
