/*
 * Sends app Msg objects through RongIMClient. Every public send method funnels into
 * sendMessageInternal, which stamps the message, converts it and hands it to the client. The
 * client's callbacks copy the platform's sent time and message id back onto the same Msg instance
 * before passing it to the caller's SendCallback, so callers get back the object they sent,
 * updated. setSenderId and setDeviceType affect only messages sent after they are called.
 */
package app.im.core.message;

import app.im.IMLog;
import app.im.core.client.MessageSender;
import com.lorrorex.im.model.Direction;
import com.lorrorex.im.msg.ChatMsg;
import com.lorrorex.im.msg.GifMsg;
import com.lorrorex.im.msg.GiftMsg;
import com.lorrorex.im.msg.JoinChatRoomMsg;
import com.lorrorex.im.msg.LeaveChatRoomMsg;
import com.lorrorex.im.msg.Msg;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MessageSenderImpl implements MessageSender {
  /**
   * Null until setSenderId is called; it is copied into each outgoing message's extra field.
   */
  private String senderId;
  /**
   * Applied only to senders whose device type is still 0; stays 2 until setDeviceType changes it.
   */
  private int deviceType = 2;
  private MessageConverter converter;

  public MessageSenderImpl(MessageConverter converter) {
    this.converter = converter;
  }

  @Override
  public void sendChatMessage(final ChatMsg message, SendCallback callback) {
    sendMessageInternal(message, callback);
  }

  @Override
  @Deprecated
  public void sendLegacyMessage(final GiftMsg message, SendCallback callback) {
    sendMessageInternal(message, callback);
  }

  @Override
  public void sendGifMessage(final GifMsg message, SendCallback callback) {
    sendMessageInternal(message, callback);
  }

  @Override
  public void sendJoinMessage(JoinChatRoomMsg message, SendCallback callback) {
    sendMessageInternal(message, callback);
  }

  @Override
  public void sendLeaveMessage(LeaveChatRoomMsg message, SendCallback callback) {
    sendMessageInternal(message, callback);
  }

  @Override
  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  @Override
  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  private void sendMessageInternal(final Msg message, final SendCallback callback) {
    // A null message is reported through callback.onError with code 500 and a null message
    // argument, and nothing is sent.
    if (message == null) {
      callback.onError(null, 500, "LXMessage is null");
      return;
    }
    // The message is stamped with direction SEND, the current local time and the sender id before
    // conversion, so the encoder receives the updated fields.
    message.setDirection(Direction.SEND);
    message.setTimestamp(System.currentTimeMillis());
    message.setExtra(senderId);

    // Device type 0 counts as unset: a sender with 0 gets the configured value, for example the
    // default 2, a sender with any other value keeps its own, and a null sender is skipped.
    if (message.getSender() != null && message.getSender().getDeviceType() == 0) {
      message.getSender().setDeviceType(deviceType);
    }

    Message rongMessage = converter.toRongMessage(message);
    RongIMClient.getInstance().sendMessage(rongMessage, null, null, new IRongCallback.ISendMessageCallback() {
      @Override
      public void onAttached(Message message1) {
        if (message1 != null) {
          IMLog.debug("send message onAttached: " + message1.toString());
        }
        // The caller is notified only when the platform message is non-null. The local timestamp
        // is then replaced by the platform's sent time, and the session id becomes the platform
        // message id as text, so id 42 gives "42".
        if (callback != null && message1 != null) {
          message.setTimestamp(message1.getSentTime());
          message.setSessionId(String.valueOf(message1.getMessageId()));
          callback.onAttached(message);
        }
      }

      @Override
      public void onSuccess(Message message1) {
        if (message1 != null) {
          IMLog.debug("send message onSuccess: " + message1.toString());
        }
        if (callback != null && message1 != null) {
          message.setTimestamp(message1.getSentTime());
          message.setSessionId(String.valueOf(message1.getMessageId()));
          callback.onSuccess(message);
        }
      }

      @Override
      public void onError(Message message1, RongIMClient.ErrorCode error) {
        if (message1 != null) {
          IMLog.error(String.format("send message onError(%s,%s): %s", error.getValue(), error.getMessage(), message1.toString()));
        }
        // The sent time and message id are copied only when the client returns a message object;
        // with a null message the error is not logged, but the caller is still notified.
        if (callback != null) {
          if (message1 != null) {
            message.setTimestamp(message1.getSentTime());
            message.setSessionId(String.valueOf(message1.getMessageId()));
          }
          callback.onError(message, error.getValue(), error.getMessage());
        }
      }
    });
  }
}
