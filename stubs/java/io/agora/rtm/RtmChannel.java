// Stand-in for Agora RTM's RtmChannel: join, leave and send; a message sent reaches this channel's listener as the service delivers it.
package io.agora.rtm;

public class RtmChannel {
    private static final int ERR_NOT_JOINED = 2;

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(final ResultCallback<Void> callback) {
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (client.userId == null) {
                    RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                joined = true;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void leave(final ResultCallback<Void> callback) {
        joined = false;
        if (callback != null) {
            client.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        }
    }

    public void release() {
        joined = false;
    }

    public void sendMessage(RtmMessage message, final ResultCallback<Void> callback) {
        final RtmMessage delivered = new RtmMessage();
        delivered.setText(message.getText());
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!joined || client.userId == null) {
                    RtmClient.fail(callback, ERR_NOT_JOINED, "not in channel " + channelId);
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
                // Echoes the message to this client's own listener, with itself as sender, while
                // Agora RTM does not deliver a channel message back to the client that sent it.
                listener.onMessageReceived(delivered, new RtmChannelMember(client.userId, channelId));
            }
        });
    }
}
