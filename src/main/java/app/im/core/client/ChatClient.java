/*
 * Declares the chat client contract. A client is initialised with a Context and a token, connects
 * with a token and reports progress through ConnectCallback, and takes connection and message
 * listeners. It joins chat rooms, loads earlier messages from them and quits them, and it can be
 * reset or disconnected.
 */
package app.im.core.client;

import android.content.Context;
import android.support.annotation.Nullable;

import app.im.callback.ChatConnectionListener;
import app.im.callback.HistoryCallback;
import app.im.callback.OperationCallback;
import app.im.callback.ReceiveMessageListener;

/**
 * 客户端
 *
 * <pre>
 *   聊天客户端
 * </pre>
 */
public interface ChatClient {
  /**
   * Sort order for history from loadMessagesBefore, by message timestamp, newest first or oldest
   * first.
   */
  enum MessageOrder {
    TIMESTAMP_DESC,
    TIMESTAMP_ASC
  }


  /**
   * Reports connect progress: onError carries a numeric code and text, and onSuccess carries the
   * connected user's id.
   */
  interface ConnectCallback {
    void onStart();

    void onError(int error, String errorMsg);

    void onSuccess(String userId);
  }

  /**
   * 初始化
   */
  void init(Context context, String token);

  void addConnectionListener(@Nullable final ChatConnectionListener listener);

  void addMessageListener(ReceiveMessageListener messageListener);

  void joinChatRoom(String roomId, int count, final OperationCallback callback);

  void loadMessagesBefore(String roomId, long messageId, int count, MessageOrder order,
      final HistoryCallback callback);

  void quitChatRoom(final String roomId, final OperationCallback callback);

  void connect(final String token, final ConnectCallback callback);

  void reset();

  void disconnect();
}
