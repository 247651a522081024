// Stand-in for RongCloud IMLib's RongIMClient: connects, joins chat rooms and sends; a message sent reaches the receive listener as the service delivers it.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageWrapperListener receiveListener;
    private static String userId;

    private final Set<String> chatRooms = new HashSet<>();
    private final Map<String, List<Message>> history = new HashMap<>();
    private int lastMessageId;

    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected"),
        NOT_IN_CHATROOM(2, "not in chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum TimestampOrder {
        RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0, "Connect Success."),
            DISCONNECTED(2, "Disconnected");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * An empty body: the app key is ignored here, while RongCloud's init sets up the SDK with it
     * and must run before connect.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    /**
     * The user id is the part of the token before its first ':' (the whole token when it has
     * none). An empty token is incorrect.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                // Any non-empty token connects here; the RongCloud server checks the token and
                // answers with the user id it was issued for.
                int end = token.indexOf(':');
                userId = end < 0 ? token : token.substring(0, end);
                changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(userId);
            }
        });
    }

    private static void changeStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public void disconnect() {
        if (userId != null) {
            userId = null;
            chatRooms.clear();
            changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void logout() {
        disconnect();
    }

    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                    return;
                }
                // defMessageCount is ignored here; RongCloud fetches that many of the room's
                // latest messages on join.
                chatRooms.add(roomId);
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                chatRooms.remove(roomId);
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends to a joined chat room, a group or this user; the service then delivers the message to
     * the receive listener and keeps chat room messages as the room's history.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // pushContent and pushData are ignored here; RongCloud uses them for the push
                // notification an offline receiver gets.
                message.setMessageId(++lastMessageId);
                message.setSentTime(System.currentTimeMillis());
                message.setMessageDirection(Message.MessageDirection.SEND);
                callback.onAttached(message);
                Conversation.ConversationType type = message.getConversationType();
                if (userId == null) {
                    callback.onError(message, ErrorCode.NOT_CONNECTED);
                    return;
                }
                if (type == Conversation.ConversationType.CHATROOM && !chatRooms.contains(message.getTargetId())) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                    return;
                }
                callback.onSuccess(message);

                if (type == Conversation.ConversationType.PRIVATE && !message.getTargetId().equals(userId)) {
                    return;
                }
                Message delivered = Message.obtain(message.getTargetId(), type, message.getContent());
                delivered.setMessageId(++lastMessageId);
                delivered.setSentTime(message.getSentTime());
                delivered.setReceivedTime(System.currentTimeMillis());
                delivered.setMessageDirection(Message.MessageDirection.RECEIVE);
                if (type == Conversation.ConversationType.CHATROOM) {
                    List<Message> list = history.get(message.getTargetId());
                    if (list == null) {
                        list = new ArrayList<>();
                        history.put(message.getTargetId(), list);
                    }
                    list.add(delivered);
                }
                if (receiveListener != null) {
                    receiveListener.onReceived(delivered, 0, false, false);
                }
            }
        });
    }

    /**
     * Up to count messages of the room sent before recordTime (DESC, newest first) or after it
     * (ASC, oldest first); a recordTime of 0 starts from the newest. The sync time passed back is
     * the sent time of the last message returned.
     */
    public void getChatroomHistoryMessages(final String targetId, final long recordTime, final int count,
                                           final TimestampOrder order,
                                           final IRongCallback.IChatRoomHistoryMessageCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                    return;
                }
                // History holds only the messages sent through this client in this process,
                // whereas RongCloud fetches the room's stored history from its server, for all
                // senders.
                List<Message> all = history.get(targetId);
                List<Message> result = new ArrayList<>();
                long syncTime = recordTime;
                if (all != null) {
                    boolean desc = order == TimestampOrder.RC_TIMESTAMP_DESC;
                    for (int i = 0; i < all.size() && result.size() < count; i++) {
                        Message m = all.get(desc ? all.size() - 1 - i : i);
                        boolean inRange = desc ? (recordTime == 0 || m.getSentTime() < recordTime)
                                : m.getSentTime() > recordTime;
                        if (inRange) {
                            result.add(m);
                            syncTime = m.getSentTime();
                        }
                    }
                }
                callback.onSuccess(result, syncTime);
            }
        });
    }
}
