package app.im.callback;

import android.support.annotation.Nullable;

import com.lorrorex.im.msg.Msg;

/**
 * Event trigger when receive message
 */
public interface ReceiveMessageListener {
    /**
     * Returns the value the receive callback hands back to the SDK; message may be null.
     */
    boolean onReceived(@Nullable Msg message, int left, boolean offline);
}
