// Stand-in for Agora RTC's RtcEngine: joins and leaves channels and reports it to the handler; no audio or video is sent.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * One engine per app process: a new process (a new handler) gets its own.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null || instance.handler != handler) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /**
     * Another client (e.g. the teacher's) joins or leaves a channel: an engine in that channel hears
     * onUserJoined or onUserOffline with its uid.
     */
    public static synchronized void remoteUser(final String channelName, final int uid, final boolean joined) {
        // Has no counterpart in Agora's RtcEngine.
        final RtcEngine engine = instance;
        if (engine == null || !channelName.equals(engine.channel)) {
            return;
        }
        engine.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (joined) {
                    engine.handler.onUserJoined(uid, 0);
                } else {
                    engine.handler.onUserOffline(uid, 0);
                }
            }
        });
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * A change made inside a channel is reported through onClientRoleChanged.
     */
    public int setClientRole(final int role) {
        final int oldRole = clientRole;
        clientRole = role;
        if (channel != null && oldRole != role) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onClientRoleChanged(oldRole, role);
                }
            });
        }
        return 0;
    }

    /**
     * This and the media calls below it keep no state and only return 0, while Agora's capture,
     * encode, mute or render.
     */
    public int enableVideo() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int registerMediaMetadataObserver(IMetadataObserver observer, int type) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /**
     * Joins at once; the handler hears onJoinChannelSuccess with the channel and uid given. Joining
     * while in a channel is refused.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        if (channel != null) {
            return -1;
        }
        channel = channelName;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The uid is passed on as given, so 0 stays 0, while Agora assigns a uid when 0 is
                // passed and reports that one.
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        // Every figure stays 0, while Agora reports the call's real statistics.
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        channel = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }
}
