/*
 * Declares how app message models are sent into a chat room. There is one method per message kind,
 * each reporting through SendCallback, plus setters for the sender id and device type that an
 * implementation can stamp onto outgoing messages.
 */
package app.im.core.client;

import com.lorrorex.im.common.DeviceType;
import com.lorrorex.im.msg.ChatMsg;
import com.lorrorex.im.msg.GifMsg;
import com.lorrorex.im.msg.GiftMsg;
import com.lorrorex.im.msg.JoinChatRoomMsg;
import com.lorrorex.im.msg.LeaveChatRoomMsg;
import com.lorrorex.im.msg.Msg;

/**
 * 发送消息接口
 * <pre>
 *   聊天室消息接口
 * </pre>
 */
public interface MessageSender {
  /**
   * Every callback receives the app Msg, not a platform message; onError also carries a numeric
   * code and text.
   */
  interface SendCallback {
    void onSuccess(final Msg message);

    void onError(final Msg message, int errorCode, String errorMsg);

    void onAttached(final Msg message);
  }

  void sendChatMessage(final ChatMsg message, SendCallback callback);

  @Deprecated
  void sendLegacyMessage(final GiftMsg message, SendCallback callback);

  void sendGifMessage(final GifMsg message, SendCallback callback);

  void sendJoinMessage(JoinChatRoomMsg message, SendCallback callback);

  void sendLeaveMessage(LeaveChatRoomMsg message, SendCallback callback);

  void setSenderId(String uid);

  void setDeviceType(@DeviceType int type);
}
