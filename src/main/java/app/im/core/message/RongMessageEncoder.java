/*
 * Turns an app Msg into a library Message for sending. Text, praise, gif and gift messages go out
 * as a TextMessage with a Gson-serialised response in its extra. Join, leave and moderation kinds
 * go out as a CommandMessage named after the Msg type, with the response JSON as its data.
 * fillExtras writes the sender, the type and the Msg's extra as source into every payload, and the
 * Msg's chat type picks the conversation type.
 */
package app.im.core.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.GifInfo;
import com.lorrorex.im.msg.GifMsg;
import com.lorrorex.im.msg.GiftMsg;
import com.lorrorex.im.msg.Msg;
import com.lorrorex.im.msg.PraiseMsg;
import com.lorrorex.im.msg.TextMsg;

import app.im.core.message.response.BaseResponse;
import app.im.core.message.response.GiftResponse;
import app.im.core.message.response.ObjectResponse;
import app.im.core.message.response.UserListResponse;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

class RongMessageEncoder {
  private final Gson gson;

  RongMessageEncoder(Gson gson) {
    this.gson = gson;
  }

  @NonNull
  private Message buildCommandMessage(Msg message) {
    BaseResponse dataResponse = new BaseResponse();
    fillExtras(dataResponse, message);
    // The Msg type becomes the command name, the field RongMessageDecoder matches on. The JSON
    // body holds only sender, type and source, with no data.
    CommandMessage commandMessage = CommandMessage.obtain(message.getType(), gson.toJson(dataResponse));
    return Message.obtain(message.getMsgId(), toConversationType(message.getChatType()), commandMessage);
  }

  @NonNull
  private Message buildPraiseMessage(Msg msg) {
    // The praise text itself is empty; the praise content travels in the extra as the response's
    // data.
    TextMessage textMessage = TextMessage.obtain("");
    BaseResponse dataResponse = new UserListResponse();
    dataResponse.setData(((PraiseMsg) msg).getContent());
    fillExtras(dataResponse, msg);
    textMessage.setExtra(gson.toJson(dataResponse));
    return Message.obtain(msg.getMsgId(), toConversationType(msg.getChatType()), textMessage);
  }

  @Nullable
  Message toRongMessage(Msg msg) {
    // Types are matched exactly, and a type not listed, such as MsgBox or a custom command,
    // returns null. Each cast relies on the type string matching the Msg subclass; a mismatch
    // throws ClassCastException.
    switch (msg.getType()) {
      case "text":
        return toTextMessage((TextMsg) msg);
      case "JoinChatRoom":
      case "LeaveChatRoom":
      case "RELIEVE_ALL":
      case "FORBIDDEN_ALL":
      case "FORBIDDEN_USER":
      case "RELIEVE_USER":
        return buildCommandMessage(msg);
      case "praise":
        return buildPraiseMessage(msg);
      case "gif":
        return toGifMessage((GifMsg) msg);
      case "gift":
        return toGiftMessage((GiftMsg) msg);
      default:
        break;
    }
    return null;
  }

  private Message toGifMessage(GifMsg gifMsg) {
    TextMessage textMessage = TextMessage.obtain("");
    BaseResponse<GifInfo> dataResponse = new ObjectResponse();
    String url = gifMsg.getContent().getUrl();
    String iconCode = gifMsg.getContent().getIconCode();
    // Only the url and iconCode are copied into a new GifInfo for the payload.
    dataResponse.setData(new GifInfo(url, iconCode));
    fillExtras(dataResponse, gifMsg);
    textMessage.setExtra(gson.toJson(dataResponse));
    return Message.obtain(gifMsg.getMsgId(), toConversationType(gifMsg.getChatType()), textMessage);
  }

  @NonNull
  private Message toGiftMessage(GiftMsg giftMsg) {
    // The message text is the gift's icon URL, while the extra holds the count and the name. The
    // name is written both as giftImageUrl and into the nested data object.
    TextMessage textMessage = TextMessage.obtain(giftMsg.getContent().getIconUrl());
    GiftResponse giftResponse = new GiftResponse();
    int count = giftMsg.getContent().getCount();
    String name = giftMsg.getContent().getName();
    giftResponse.setGiftCount(count);
    giftResponse.setGiftImageUrl(name);
    giftResponse.setData(new GiftResponse.GiftInfo(name, count));
    fillExtras(giftResponse, giftMsg);
    textMessage.setExtra(gson.toJson(giftResponse));
    return Message.obtain(giftMsg.getMsgId(), toConversationType(giftMsg.getChatType()), textMessage);
  }

  @NonNull
  private Message toTextMessage(TextMsg textMsg) {
    TextMessage textMessage = TextMessage.obtain(textMsg.getContent());
    BaseResponse dataResponse = new BaseResponse();
    fillExtras(dataResponse, textMsg);
    // Must come after fillExtras, which sets msgType to the Msg type; clearing it afterwards
    // leaves the text payload with no msgType.
    dataResponse.setMsgType(null);
    textMessage.setExtra(gson.toJson(dataResponse));
    return Message.obtain(textMsg.getMsgId(), toConversationType(textMsg.getChatType()), textMessage);
  }

  /**
   * fill user info, message type and source
   */
  private void fillExtras(BaseResponse dataResponse, Msg msg) {
    // The Msg's extra is stored as the payload's source; the app's type goes into msgType.
    dataResponse.setUserProfile(msg.getSender());
    dataResponse.setMsgType(msg.getType());
    dataResponse.setSource(msg.getExtra());
  }

  private Conversation.ConversationType toConversationType(ChatType chatType) {
    Conversation.ConversationType conversationType;
    // CHAT_ROOM maps to CHATROOM and GROUP to GROUP. Every other chat type, PRIVATE included, is
    // sent as PRIVATE.
    switch (chatType) {
      case GROUP:
        conversationType = Conversation.ConversationType.GROUP;
        break;
      case CHAT_ROOM:
        conversationType = Conversation.ConversationType.CHATROOM;
        break;
      default:
        conversationType = Conversation.ConversationType.PRIVATE;
        break;
    }
    return conversationType;
  }
}
