/*
 * Keeps one shared audio-routing object that puts device audio into a voice mode and switches
 * output between speakerphone and earpiece. init must run first with a non-null Context, because
 * it is the only place audioManager is set, and the other methods read audioManager. The mode
 * field only records the last route chosen through this class and is never read back from the
 * system. The volume helpers work on the music stream, and getOutputDevice reports whether a wired
 * headset or a connected Bluetooth device is present.
 */
package com.garsalix.realtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * audio route manager 不依赖Ui的路由模块管理
 */
public class AudioRouteManager {
    /**
     * Values held in mode: speaker on is the default, useEarpiece sets speaker off, and
     * enterCallMode sets in-call.
     */
    public final static int MODE_SPEAKER_ON = 0;
    public final static int MODE_SPEAKER_OFF = 1;
    public final static int MODE_IN_CALL = 2;

    private static AudioRouteManager instance;
    private int mode = MODE_SPEAKER_ON;

    private AudioManager audioManager;
    private Context context;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static AudioRouteManager getInstance() {
        if (instance == null) {
            synchronized (AudioRouteManager.class) {
                instance = new AudioRouteManager();
            }
        }
        return instance;
    }

    /**
     * Uses communication mode on API 11 (HONEYCOMB) and later and call mode before it, then turns
     * the speakerphone on so the real route matches the MODE_SPEAKER_ON default.
     */
    private void configureAudio() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(true);
    }

    public void init(Context ctx) {
        context = ctx;
        // A null Context is stored, but the audio service is not fetched, so the later calls need
        // an init with a real Context.
        if (ctx == null) {
            return;
        }
        configureAudio();
    }

    public void useEarpiece() {
        mode = MODE_SPEAKER_OFF;
        audioManager.setSpeakerphoneOn(false);
    }

    public void useSpeaker() {
        mode = MODE_SPEAKER_ON;
        audioManager.setSpeakerphoneOn(true);
    }

    public int getMode() {
        return mode;
    }

    /**
     * 1: 有线耳机, 2: 蓝牙设备已连接, -1: 无蓝牙, -2: 无连接设备
     */
    public int getOutputDevice() {
        // A wired headset is checked first and wins: with one plugged in and a Bluetooth headset
        // also connected, the result is still 1.
        if (audioManager.isWiredHeadsetOn()) {
            return 1;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return -1;
        }

        if (!bluetoothAdapter.isEnabled()) {
            return -2;
        }

        int bluetoothA2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int bluetoothHeadset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int bluetoothHealth = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);

        // device is only a marker set when any one of the A2DP, HEADSET or HEALTH profiles is
        // connected, which yields 2; an enabled adapter with none connected yields -2.
        int device = -1;
        if (bluetoothA2dp == BluetoothProfile.STATE_CONNECTED
                || bluetoothHeadset == BluetoothProfile.STATE_CONNECTED
                || bluetoothHealth == BluetoothProfile.STATE_CONNECTED) device = BluetoothProfile.STATE_CONNECTED;

        if (device != -1) {
            return 2;
        }

        return -2;
    }

    public void decreaseVolume() {
        // Lowers the volume by one system step, only while it is above zero, and shows the system
        // volume UI.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    public void increaseVolume() {
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Turns the speaker off and, on API 11 and later, raises the music stream to its maximum with
     * no flags, so no volume UI appears.
     */
    public void enterCallMode() {
        mode = MODE_IN_CALL;
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        }
    }

    public void decreaseVolumeWithUi(Context context) {
        adjustVolume(context, false);
    }

    public void increaseVolumeWithUi(Context context) {
        adjustVolume(context, true);
    }

    /**
     * Steps the music volume by exactly one and writes it only if it stays within 0..max. With max
     * 15 and current 15, raising gives 16, which is skipped; lowering from 0 gives -1, also
     * skipped.
     */
    private void adjustVolume(Context context, boolean increaseOrDecrease) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (increaseOrDecrease) {
            currentVolume++;
        } else {
            currentVolume--;
        }

        int minVolume = 0;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (currentVolume >= minVolume && currentVolume <= maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 12);
        }
    }
}
