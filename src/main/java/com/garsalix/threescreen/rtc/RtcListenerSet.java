/*
 * Fans engine callbacks out to registered listeners. Each overridden callback takes a fresh copy
 * of the listener list and forwards its arguments unchanged to each listener, in the order the
 * listeners were added. Listeners join through add and leave through remove, and both change the
 * one shared list. Two engine events arrive under other listener names: remote video state goes to
 * onMultiLiveVideoState and remote audio state goes to onAudioStateChanged.
 */
package com.garsalix.threescreen.rtc;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The one engine handler of the app: hands each engine event to every listener added.
 */
public class RtcListenerSet extends IRtcEngineEventHandler {

    /**
     * Holds no duplicates because add checks contains first, which compares by the listener's
     * equals; registration order is also dispatch order.
     */
    private final List<RtcEventListener> listeners = new ArrayList<>();

    /**
     * A second add of an equal listener is ignored, so that listener still gets each event once.
     */
    public void add(RtcEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; removing a listener that was never added leaves the list
     * unchanged.
     */
    public void remove(RtcEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * A copy, so a listener may remove itself while an event is handed out.
     */
    private List<RtcEventListener> listeners() {
        // Every dispatch pays for one list copy; an add or remove a listener makes mid-dispatch
        // takes effect from the next event, not the current one.
        return new ArrayList<>(listeners);
    }

    @Override
    public void onError(int err) {
        // If a listener throws, the exception leaves this loop, and the listeners after it miss
        // this event.
        for (RtcEventListener listener : listeners()) {
            listener.onError(err);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEventListener listener : listeners()) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (RtcEventListener listener : listeners()) {
            listener.onLeaveChannel(stats);
        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        for (RtcEventListener listener : listeners()) {
            listener.onClientRoleChanged(oldRole, newRole);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEventListener listener : listeners()) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEventListener listener : listeners()) {
            listener.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        for (RtcEventListener listener : listeners()) {
            listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEventListener listener : listeners()) {
            // The engine's remote video state change reaches listeners under another method name,
            // with its four arguments in the same order.
            listener.onMultiLiveVideoState(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEventListener listener : listeners()) {
            // The remote audio state change is likewise renamed on the way out, with its arguments
            // unchanged.
            listener.onAudioStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (RtcEventListener listener : listeners()) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEventListener listener : listeners()) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (RtcEventListener listener : listeners()) {
            listener.onLastmileProbeResult(result);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (RtcEventListener listener : listeners()) {
            listener.onRtcStats(stats);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (RtcEventListener listener : listeners()) {
            listener.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (RtcEventListener listener : listeners()) {
            listener.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (RtcEventListener listener : listeners()) {
            listener.onRemoteAudioStats(stats);
        }
    }
}
