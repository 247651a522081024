// Stand-in for Agora RTM's RtmClient: logs in, creates channels and sends peer messages; nothing leaves this process.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtmClient {
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 5;
    static final int ERR_NOT_LOGGED_IN = 1;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    public void login(String token, final String userId, final ResultCallback<Void> callback) {
        // Any token logs in here; the Agora service verifies the token and can fail the login.
        this.userId = userId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void logout(final ResultCallback<Void> callback) {
        if (userId == null) {
            return;
        }
        userId = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * The only user here is the one logged in, so a message reaches a listener only when it is
     * sent to that user.
     */
    public void sendMessageToPeer(final String peerId, RtmMessage message, SendMessageOptions options,
                                  final ResultCallback<Void> callback) {
        // Options are ignored and any peer id succeeds in this stub; the Agora service uses
        // enableOfflineMessaging to keep messages for an offline peer and can report a peer as
        // unreachable.
        final String from = userId;
        final RtmMessage delivered = new RtmMessage();
        delivered.setText(message.getText());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (from == null) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (peerId.equals(from)) {
                    listener.onMessageReceived(delivered, from);
                }
            }
        });
    }

    static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
