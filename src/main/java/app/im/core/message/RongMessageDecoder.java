/*
 * Turns a library Message into the app's Msg model from one of two payload carriers. A TextMessage
 * carries its kind in a JSON extra. An extra without msgType is read as a gift or as plain text,
 * and msgType gift, text, praise or gif selects a response class parsed with Gson. A
 * CommandMessage carries its kind in its name and a JSON body in its data. That body is parsed
 * once as BaseResponse for the sender and parsed again per kind where more fields are needed. Each
 * message that gets built then takes its session id, times and direction from the source message.
 */
package app.im.core.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorrorex.im.common.AppConstants;
import com.lorrorex.im.model.ChatMember;
import com.lorrorex.im.model.ChatType;
import com.lorrorex.im.model.Direction;
import com.lorrorex.im.model.GiftInfo;
import com.lorrorex.im.model.LXUserInfo;
import com.lorrorex.im.msg.AppH5UserJoinMsg;
import com.lorrorex.im.msg.CustomMsg;
import com.lorrorex.im.msg.ForbiddenAllMsg;
import com.lorrorex.im.msg.ForbiddenUserMsg;
import com.lorrorex.im.msg.GifMsg;
import com.lorrorex.im.msg.GiftMsg;
import com.lorrorex.im.msg.JoinChatRoomMsg;
import com.lorrorex.im.msg.LeaveChatRoomMsg;
import com.lorrorex.im.msg.Msg;
import com.lorrorex.im.msg.MsgBoxMsg;
import com.lorrorex.im.msg.PraiseMsg;
import com.lorrorex.im.msg.RedEnvelopeMsg;
import com.lorrorex.im.msg.RelieveAllMsg;
import com.lorrorex.im.msg.TextMsg;
import com.lorrorex.im.msg.UserListMsg;

import app.im.core.message.response.BaseResponse;
import app.im.core.message.response.GiftMessageContent;
import app.im.core.message.response.GiftResponse;
import app.im.core.message.response.JoinTimeResponse;
import app.im.core.message.response.ObjectResponse;
import app.im.core.message.response.RedEnvelopeResponse;
import app.im.core.message.response.TextResponse;
import app.im.core.message.response.UserListResponse;
import app.im.core.message.response.UsersResponse;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RongMessageDecoder {
  /**
   * The decoder's only state, used for every parse, so one instance can decode many messages.
   */
  private final Gson gson;

  RongMessageDecoder(Gson gson) {
    this.gson = gson;
  }

  @NonNull
  private Msg buildUserList(String targetId, Conversation.ConversationType conversationType, List<ChatMember> members, LXUserInfo userInfo) {
    // Used for RELIEVE_USER: the affected members and the acting user's profile become a
    // UserListMsg keyed by the target id.
    return new UserListMsg.UserListMsgBuilder().sender(userInfo).msgId(targetId).members(members).chatType(toChatType(conversationType)).build();
  }

  @NonNull
  private Msg buildLeaveChatRoom(Message message, LXUserInfo sender) {
    // Carries only sender, target id and chat type; the command data adds nothing else.
    return new LeaveChatRoomMsg.LeaveChatRoomMsgBuilder().msgId(message.getTargetId()).sender(sender).chatType(toChatType(message.getConversationType())).build();
  }

  @NonNull
  private Msg buildRelieveAll(Message message, LXUserInfo sender) {
    return new RelieveAllMsg.RelieveAllMsgBuilder().sender(sender).msgId(message.getTargetId()).chatType(toChatType(message.getConversationType())).build();
  }

  /**
   * 构造消息体
   */
  @NonNull
  private Msg buildTextMessage(Message message, LXUserInfo sender) {
    // Content stays null when the library content is not a TextMessage; a TextMsg is still built,
    // with null content.
    String content = null;
    if (message.getContent() instanceof TextMessage) {
      TextMessage textMessage = (TextMessage) (message.getContent());
      content = textMessage.getContent();
    }
    return new TextMsg.TextMsgBuilder().msgId(message.getTargetId()).sender(sender).content(content).chatType(toChatType(message.getConversationType())).build();
  }

  /**
   * receive messageEntity: text messages whose extra is gift, text, praise or gif,
   * and commands JoinChatRoom, LeaveChatRoom, MsgBox, FORBIDDEN_ALL, RELIEVE_ALL,
   * FORBIDDEN_USER, RELIEVE_USER, RedEvelopes, APP_H5_USER_JOIN and custom ones
   */
  @Nullable
  Msg toAppMessage(Message message) {
    // Stays null, and null is returned, unless a branch below recognises the payload. Unsupported
    // content classes and unrecognised msgType values end this way.
    Msg newMsg = null;
    MessageContent messageContent = message.getContent();

    // Holds the parsed JSON whose source is copied into the result's extra. It stays null in the
    // branch for extras without msgType, which sets extra to DEFAULT_TEXT instead.
    BaseResponse baseResponse = null;
    if (messageContent instanceof TextMessage) {
      String extra = ((TextMessage) messageContent).getExtra();
      // A TextMessage with no extra is not decoded at all, so it returns null.
      if (extra != null) {
        String msgType = null;
        try {
          JSONObject extraJson = new JSONObject(extra);
          // optString gives an empty string when msgType is absent. If the extra is not a JSON
          // object, the exception is printed and msgType stays null. Both cases take the branch
          // below for extras without msgType.
          msgType = extraJson.optString("msgType");
        } catch (JSONException e1) {
          e1.printStackTrace();
        }

        // extra without msgType: a gift message when it names a gift, plain text otherwise
        if (TextUtils.isEmpty(msgType)) {
          GiftMessageContent giftJson = null;
          try {
            // The same extra is reread as GiftMessageContent. A Gson syntax error is printed and
            // leaves giftJson null, so nothing is built and null is returned.
            giftJson = gson.fromJson(extra,
                    GiftMessageContent.class);
          } catch (JsonSyntaxException e2) {
            e2.printStackTrace();
          }
          if (giftJson != null) {
            // A non-empty gift image URL yields a GiftMsg whose gift name is that URL and whose
            // count is the parsed count. An empty or missing URL yields a TextMsg with the parsed
            // user profile as sender.
            if (!TextUtils.isEmpty(giftJson.getGiftImageUrl())) {
              newMsg = buildGiftMessage(message, giftJson.getGiftImageUrl(), giftJson.getGiftCount(),
                      giftJson.getUserProfile());
            } else {
              newMsg = buildTextMessage(message, giftJson.getUserProfile());
            }
            // Both branches above assign newMsg, so it is non-null here. This path marks extra
            // with the default text, not with a source.
            newMsg.setExtra(AppConstants.DEFAULT_TEXT);

          }
        } else {

          if ("gift".equals(msgType)) {
            // Gift name and count come from the nested data object. When data is absent newMsg
            // stays null and the method returns null.
            GiftResponse giftResponse = gson.fromJson(extra, GiftResponse.class);
            GiftResponse.GiftInfo gift = giftResponse.getData();
            if (gift != null) {
              newMsg = buildGiftMessage(message, gift.getGiftImageUrl(),
                      gift.getGiftCount(), giftResponse.getUserProfile());
            }
            baseResponse = giftResponse;
          } else if ("text".equals(msgType)) {
            // Example: a TextMessage with content hello and an extra whose msgType is text becomes
            // a TextMsg with content hello, the extra's user profile as sender, and the response's
            // source as extra.
            TextResponse textResponse = gson.fromJson(extra,
                    TextResponse.class);
            baseResponse = textResponse;
            newMsg = buildTextMessage(message, textResponse.getUserProfile());
          } else if ("praise".equals(msgType)) {
            // Praise extras are read as a user list; its data list becomes the praise members.
            UserListResponse praiseResponse = gson.fromJson(extra, UserListResponse.class);
            baseResponse = praiseResponse;
            newMsg = buildPraiseMessageFromExtra(message, praiseResponse);

          } else if ("gif".equals(msgType)) {
            // Gif extras are read as ObjectResponse, and its data object is passed on as the gif
            // info.
            ObjectResponse gifResponse = gson.fromJson(extra, ObjectResponse.class);
            baseResponse = gifResponse;
            newMsg = buildGifMessage(message, gifResponse);
          }
          // An unrecognised msgType sets neither variable, so null is returned. For the four known
          // kinds the response's source becomes the extra.
          if (baseResponse != null && newMsg != null) {
            newMsg.setExtra(baseResponse.getSource());
          }
        }
      }
    } else if (messageContent instanceof CommandMessage) {
      CommandMessage command = (CommandMessage) messageContent;
      String name = command.getName();
      String data = command.getData();
      LXUserInfo sender = null;
      // The data is parsed generically here only to find the sender's profile. Null data leaves
      // the sender null, but the command is still built from its name.
      if (data != null) {
        baseResponse = gson.fromJson(data, BaseResponse.class);
        if (baseResponse != null) {
          sender = baseResponse.getUserProfile();
        }
      }
      // Names are compared exactly and case-sensitively; any unmatched name falls through to the
      // final CustomMsg branch.
      if ("LeaveChatRoom".equals(name)) {
        newMsg = buildLeaveChatRoom(message, sender);
      } else if ("JoinChatRoom".equals(name)) {
        newMsg = buildJoinChatRoom(message, sender);
      } else if ("MsgBox".equals(name)) {
        // MsgBox keeps the raw data string as content and parses the sender from it again.
        newMsg = buildMsgBoxMessage(message, data);
      } else if ("FORBIDDEN_ALL".equals(name)) {
        newMsg = buildForbiddenAll(message, sender);
      } else if ("RELIEVE_ALL".equals(name)) {
        newMsg = buildRelieveAll(message, sender);
      } else if ("FORBIDDEN_USER".equals(name)) {
        List<ChatMember> members = null;
        LXUserInfo userInfo = null;
        // The data is reparsed as UsersResponse to get the affected members and the acting user. A
        // null parse leaves both null, and the message is still built.
        UsersResponse userListResponse = gson.fromJson(data, UsersResponse.class);
        if (userListResponse != null) {
          members = userListResponse.getUsers();
          userInfo = userListResponse.getUserProfile();
        }

        newMsg = buildForbiddenUser(message.getTargetId(), message.getConversationType(), members, userInfo);
      } else if ("RELIEVE_USER".equals(name)) {
        List<ChatMember> members = null;
        LXUserInfo userInfo = null;

        UsersResponse userListResponse = gson.fromJson(data, UsersResponse.class);
        if (userListResponse != null) {
          members = userListResponse.getUsers();
          userInfo = userListResponse.getUserProfile();
        }

        // Reads the same fields as FORBIDDEN_USER but builds a UserListMsg instead of a
        // ForbiddenUserMsg.
        newMsg = buildUserList(message.getTargetId(), message.getConversationType(), members, userInfo);
      } else if ("RedEvelopes".equals(name)) {
        // The sender comes from the generic parse above, and the envelope from this second parse
        // of the same data.
        RedEnvelopeResponse redEnvelope = gson.fromJson(data, RedEnvelopeResponse.class);
        newMsg = new RedEnvelopeMsg.RedEnvelopeMsgBuilder()
                .sender(sender)
                .msgId(message.getTargetId())
                .redEnvelope(redEnvelope.getRedEnvelope())
                .chatType(toChatType(message.getConversationType())).build();
      } else if ("APP_H5_USER_JOIN".equals(name)) {

        // Here the sender comes from this parse, together with the join time, not from the generic
        // one. A null parse builds nothing.
        JoinTimeResponse h5UserJoinEntity = gson.fromJson(data, JoinTimeResponse.class);
        if (h5UserJoinEntity != null) {
          newMsg = new AppH5UserJoinMsg.AppH5UserJoinMsgBuilder()
                  .msgId(message.getTargetId())
                  .sender(h5UserJoinEntity.getUserProfile())
                  .joinTime(h5UserJoinEntity.getJoinTime())
                  .chatType(toChatType(message.getConversationType())).build();
        }
      } else {
        // Unknown command names are kept rather than dropped: the name becomes the type and the
        // raw data the content, so the command still reaches the caller.
        newMsg = new CustomMsg.CustomMsgBuilder()
                .msgId(message.getTargetId())
                .content(data)
                .type(name)
                .sender(parseUserInfo(data))
                .chatType(toChatType(message.getConversationType())).build();
      }
      // A command whose data was present and parsed carries that parse's source as its extra.
      if (newMsg != null && baseResponse != null) {
        newMsg.setExtra(baseResponse.getSource());
      }
    }
    if (newMsg != null) {
      // Fields shared by every decoded message: the library's numeric message id becomes the
      // session id string, the sent time the timestamp and the received time the expire time.
      newMsg.setSessionId(String.valueOf(message.getMessageId()));
      newMsg.setTimestamp(message.getSentTime());
      newMsg.setExpireTime(message.getReceivedTime());
      // Only SEND maps to SEND. Every other direction, RECEIVE included, becomes RECEIVE.
      newMsg.setDirection(message.getMessageDirection() == Message.MessageDirection.SEND ? Direction.SEND : Direction.RECEIVE);
    }
    return newMsg;
  }

  @NonNull
  private Msg buildJoinChatRoom(Message message, LXUserInfo sender) {
    // Like leave and the moderation commands, this carries only sender, target id and chat type.
    return new JoinChatRoomMsg.JoinChatRoomMsgBuilder().msgId(message.getTargetId()).sender(sender).chatType(toChatType(message.getConversationType())).build();
  }

  private Msg buildGifMessage(Message message, ObjectResponse gifResponse) {
    return new GifMsg.GifMsgBuilder()
            .sender(gifResponse.getUserProfile())
            .msgId(message.getTargetId())
            .gifInfo((gifResponse.getData()))
            .chatType(toChatType(message.getConversationType())).build();
  }

  /**
   * 构造消息体
   */
  @NonNull
  private Msg buildGiftMessage(Message message, String giftName, int giftCount, LXUserInfo sender) {
    // The giftName argument is stored as the gift's name; both callers pass the parsed gift image
    // URL here.
    GiftInfo giftInfo = new GiftInfo();
    giftInfo.setCount(giftCount);
    giftInfo.setName(giftName);
    return new GiftMsg.GiftMsgBuilder().msgId(message.getTargetId()).sender(sender).giftInfo(giftInfo).chatType(toChatType(message.getConversationType())).build();
  }

  @NonNull
  private Msg buildForbiddenAll(Message message, LXUserInfo sender) {
    // Sender, target id and chat type are all this message carries.
    return new ForbiddenAllMsg.ForbiddenAllMsgBuilder().sender(sender).msgId(message.getTargetId()).chatType(toChatType(message.getConversationType())).build();
  }

  @NonNull
  private Msg buildForbiddenUser(String targetId, Conversation.ConversationType conversationType, List<ChatMember> members, LXUserInfo userInfo) {
    return new ForbiddenUserMsg.ForbiddenUserMsgBuilder().sender(userInfo).msgId(targetId).members(members).chatType(toChatType(conversationType)).build();
  }

  @NonNull
  private Msg buildPraiseMessageFromExtra(Message message, UserListResponse dataResponse) {
    // The response's data list becomes the members, and its user profile becomes the sender.
    return new PraiseMsg.PraiseMsgBuilder().sender(dataResponse
            .getUserProfile()).msgId(message.getTargetId()).members(dataResponse.getData()).chatType(toChatType(message.getConversationType())).build();
  }

  @NonNull
  private MsgBoxMsg buildMsgBoxMessage(Message message, String data) {
    // The content is the raw command data, not a parsed field.
    return new MsgBoxMsg.MsgBoxMsgBuilder().msgId(message.getTargetId()).content(data).sender(parseUserInfo(data)).chatType(toChatType(message.getConversationType())).build();
  }

  @Nullable
  private LXUserInfo parseUserInfo(String message) {
    // Gson returns null for null input, and then null is returned. A payload without a user
    // profile also gives null.
    BaseResponse baseResponse = gson.fromJson(message, BaseResponse.class);
    if (baseResponse != null) {
      return baseResponse.getUserProfile();
    }
    return null;
  }

  private ChatType toChatType(Conversation.ConversationType conversationType) {
    ChatType type;
    // GROUP and CHATROOM map directly. PRIVATE and every other library conversation type become
    // PRIVATE.
    switch (conversationType) {
      case GROUP:
        type = ChatType.GROUP;
        break;
      case CHATROOM:
        type = ChatType.CHAT_ROOM;
        break;
      case PRIVATE:
      default:
        type = ChatType.PRIVATE;
        break;
    }
    return type;
  }
}
