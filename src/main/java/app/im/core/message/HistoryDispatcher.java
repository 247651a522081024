/*
 * Runs on the thread that HistoryCallbackAdapter starts. It converts the library messages with the
 * client's shared converter, then posts a HistoryPoster to the client's main-thread handler, so
 * the app callback runs on the main thread and not on this worker.
 */
package app.im.core.message;

import com.lorrorex.im.msg.Msg;

import io.rong.imlib.model.Message;

import java.util.List;

class HistoryDispatcher implements Runnable {
  final HistoryCallbackAdapter adapter;
  final List<Message>          messages;
  final long                   timestamp;

  HistoryDispatcher(HistoryCallbackAdapter adapter, List<Message> messages, long timestamp) {
    this.adapter = adapter;
    this.messages = messages;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    List<Msg> lxMsgs = adapter.client.messageConverter.toLxMessages(messages);
    adapter.client.mainHandler.post(new HistoryPoster(this, lxMsgs));
  }
}
