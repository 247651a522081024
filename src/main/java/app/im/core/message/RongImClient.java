/*
 * Adapts the RongIMClient library to the app's ChatClient interface. Each method calls the
 * library's static or singleton API and wraps its callbacks, so library error codes reach the app
 * as a plain int and String. Received messages reach the app as Msg objects through the shared
 * MessageConverter. Null app callbacks are skipped. History loads go through
 * HistoryCallbackAdapter, which reads this client's mainHandler and messageConverter; that is why
 * both fields are package-private.
 */
package app.im.core.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import app.im.IMLog;
import app.im.callback.ChatConnectionListener;
import app.im.callback.HistoryCallback;
import app.im.callback.OperationCallback;
import app.im.callback.ReceiveMessageListener;
import app.im.core.client.ChatClient;

import com.lorrorex.im.msg.Msg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongImClient implements ChatClient {
  /**
   * Bound to the main looper when the client is built; HistoryDispatcher posts converted history
   * through it.
   */
  Handler          mainHandler;
  /**
   * The same instance IMManager passes to the sender. It is used for live messages here and for
   * history in HistoryDispatcher.
   */
  MessageConverter messageConverter;

  public RongImClient(MessageConverter messageConverter) {
    mainHandler = new Handler(Looper.getMainLooper());
    this.messageConverter = messageConverter;
  }

  @Override
  public void disconnect() {
    RongIMClient.getInstance().disconnect();
  }

  @Override
  public void init(Context context, String appKey) {
    RongIMClient.init(context, appKey);
  }

  @Override
  public void reset() {
    RongIMClient.getInstance().logout();
  }

  @Override
  public void connect(final String token, @Nullable final ConnectCallback callback) {
    // The library gives no error code for a rejected token, so that case is reported as code -1
    // with a fixed message. Errors and success are logged, then forwarded only when a callback was
    // given.
    RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
      @Override
      public void onTokenIncorrect() {
        IMLog.error("connect onTokenIncorrect");
        if (callback != null) {
          callback.onError(-1, "token incorrect");
        }
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        IMLog.error(String.format("connect onError:(%s, %s) ",
                errorCode.getValue(),
                errorCode.getMessage()));
        if (callback != null) {
          callback.onError(errorCode.getValue(), errorCode.getMessage());
        }
      }

      @Override
      public void onSuccess(String userId) {
        IMLog.debug("connect onSuccess: " + userId);
        if (callback != null) {
          callback.onSuccess(userId);
        }
      }
    });
  }

  @Override
  public void addConnectionListener(@Nullable final ChatConnectionListener listener) {
    // Every status change is logged and forwarded as its numeric value and message. A null
    // listener still installs the library listener, which then only logs.
    RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
      @Override
      public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        IMLog.debug(String.format("ConnectionStatus onChanged:(%s, %s) ",
                connectionStatus.getValue(),
                connectionStatus.getMessage()));
        if (listener != null) {
          listener.onConnectChanged(connectionStatus.getValue(), connectionStatus.getMessage());
        }
      }
    });
  }

  @Override
  public void addMessageListener(final ReceiveMessageListener listener) {
    RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
      // The library passes the message, a count of messages left and two flags. The count and the
      // second flag are forwarded as left and offline, and the first flag is dropped. The message
      // is logged before the null check, so it is logged even when no listener is set.
      @Override
      public boolean onReceived(Message message, int i, boolean b, boolean b1) {
        IMLog.debug(String.format("ReceiveMessage onReceived: %s", message.toString()));
        if (listener != null) {
          // The converter's result is passed on as is, null included. The listener's boolean
          // becomes the library's return value, and false is returned when no listener is set.
          Msg lxMsg = messageConverter.toLxMessage(message);
          return listener.onReceived(lxMsg, i, b1);
        }
        return false;
      }
    });
  }

  @Override
  public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
    // defMessageCount is handed to the library unchanged. Both outcomes are logged with the room
    // id, which is why roomId is final.
    RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        IMLog.debug(String.format("joinChatRoom ErrorCode:(%s,%s), roomId: %s", errorCode.getValue(), errorCode.getMessage(), roomId));
        if (callback != null) {
          callback.onError(errorCode.getValue(), errorCode.getMessage());
        }
      }

      @Override
      public void onSuccess() {
        IMLog.debug(String.format("joinChatRoom onSuccess: %s", roomId));
        if (callback != null) {
          callback.onSuccess();
        }
      }
    });
  }

  @Override
  public void quitChatRoom(String roomId, final OperationCallback callback) {
    // Unlike joinChatRoom, both outcomes are forwarded without logging.
    RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        if (callback != null) {
          callback.onError(errorCode.getValue(), errorCode.getMessage());
        }
      }

      @Override
      public void onSuccess() {
        if (callback != null) {
          callback.onSuccess();
        }
      }
    });
  }

  @Override
  public void loadMessagesBefore(String targetId, long historyMessageDate,
                                 int historyMessageCount, MessageOrder messageOrder,
                                 HistoryCallback callback) {

    // Only TIMESTAMP_DESC selects descending order; any other value, null included, falls back to
    // ascending.
    RongIMClient.TimestampOrder timestampOrder = MessageOrder.TIMESTAMP_DESC == messageOrder ?
            RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC :
            RongIMClient.TimestampOrder.RC_TIMESTAMP_ASC;

    // The adapter converts a non-null result list off the calling thread and delivers it on the
    // main thread.
    RongIMClient.getInstance().getChatroomHistoryMessages(targetId, historyMessageDate,
            historyMessageCount, timestampOrder,
            new HistoryCallbackAdapter(this, callback)
    );
  }
}
