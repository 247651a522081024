/*
 * Plays one short raw sound at a time through a single shared helper. start releases any player
 * still held, creates a new one and releases it again when playback ends, so the helper never
 * holds more than one player.
 */
package com.garsalix.common.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放短音效, 同时只播放一个
 */
public class MediaPlayerHelper {

    private static MediaPlayerHelper instance;
    private MediaPlayer mediaPlayer;

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    public void start(Context context, int rawResId) {
        release();
        mediaPlayer = MediaPlayer.create(context, rawResId);
        // MediaPlayer.create returns null when the sound cannot be loaded, and then nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
