/*
 * Bridges the library's chat room history callback to the app's HistoryCallback. Errors are
 * forwarded at once as code and message. A non-null list goes to HistoryDispatcher on a new thread
 * for conversion, while a null list is reported directly, still null, on the library's callback
 * thread.
 */
package app.im.core.message;

import app.im.callback.HistoryCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class HistoryCallbackAdapter implements IRongCallback.IChatRoomHistoryMessageCallback {
  final RongImClient    client;
  final HistoryCallback callback;

  HistoryCallbackAdapter(RongImClient client, HistoryCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    callback.onError(errorCode.getValue(), errorCode.getMessage());
  }

  @Override
  public void onSuccess(List<Message> messages, long timestamp) {
    if (messages != null) {
      new Thread(new HistoryDispatcher(this, messages, timestamp)).start();
    } else {
      callback.onSuccess(null, timestamp);
    }

  }
}
