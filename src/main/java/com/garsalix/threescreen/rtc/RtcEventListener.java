/*
 * Callback interface fed by RtcListenerSet, which forwards each engine event it overrides to every
 * registered listener, so one engine handler can serve several screens at once.
 */
package com.garsalix.threescreen.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * RTC engine events as a live screen receives them; registered through
 * TrainApplication.addRtcListener.
 */
public interface RtcEventListener {

    /**
     * Engine error code, passed on unchanged.
     */
    void onError(int err);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Gets the engine's own session stats type, not this package's RtcStats class.
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onClientRoleChanged(int oldRole, int newRole);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    /**
     * A remote user's video state; the screens post it as a VideoStateChangeEvent.
     */
    void onMultiLiveVideoState(int uid, int state, int reason, int elapsed);

    /**
     * A remote user's audio state; the screens post it as an AudioStateChangeEvent.
     */
    void onAudioStateChanged(int uid, int state, int reason, int elapsed);

    void onConnectionStateChanged(int state, int reason);

    /**
     * The quality values can be turned into words with RtcStats.getNetworkQuality.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
}
