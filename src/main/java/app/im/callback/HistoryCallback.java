/*
 * Reports converted history messages, possibly null, with a timestamp, or an error.
 */
package app.im.callback;

import android.support.annotation.Nullable;

import com.lorrorex.im.msg.Msg;

import java.util.List;

public interface HistoryCallback {
    void onSuccess(@Nullable List<Msg> data, long timestamp);

    void onError(int code, String msg);
}
