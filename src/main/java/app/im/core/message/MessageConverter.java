/*
 * Converts between io.rong.imlib Message objects and the app's Msg models. Decoding goes to
 * RongMessageDecoder and encoding to RongMessageEncoder, and both share one Gson instance.
 */
package app.im.core.message;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lorrorex.im.msg.Msg;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息转换
 * <pre>
 *   融云的消息格式转换成app的模型
 * </pre>
 */
public class MessageConverter {
  private Gson gson = new Gson();
  private RongMessageDecoder messageConverter = new RongMessageDecoder(gson);
  private final RongMessageEncoder mapper = new RongMessageEncoder(gson);

  @Nullable Msg toLxMessage(Message message) {
    return messageConverter.toAppMessage(message);
  }

  /**
   * A null input returns null, not an empty list. Elements are decoded in order, and whatever the
   * decoder returns for each, null included, is added unfiltered.
   */
  List<Msg> toLxMessages(@Nullable List<Message> messages) {
    if (messages != null) {
      List<Msg> list = new ArrayList<>();
      for (Message message : messages) {
        list.add(messageConverter.toAppMessage(message));
      }
      return list;
    }
    return null;
  }

  @Nullable Message toRongMessage(Msg msg) {
    return mapper.toRongMessage(msg);
  }
}
