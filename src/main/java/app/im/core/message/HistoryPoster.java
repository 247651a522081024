/*
 * Last step of history delivery, run on the main thread: hands the converted messages and the
 * original timestamp to the app's HistoryCallback.
 */
package app.im.core.message;

import com.lorrorex.im.msg.Msg;

import java.util.List;

class HistoryPoster implements Runnable {
  final HistoryDispatcher dispatcher;
  final List<Msg>         messages;

  HistoryPoster(HistoryDispatcher dispatcher, List<Msg> messages) {
    this.dispatcher = dispatcher;
    this.messages = messages;
  }

  @Override
  public void run() {
    dispatcher.adapter.callback.onSuccess(messages, dispatcher.timestamp);
  }
}
