package app.im.callback;

/**
 * Event trigger when the connection state changes.
 */
public interface ChatConnectionListener {
    /**
     * code and info are the SDK's connection status value and message.
     */
    void onConnectChanged(int code, String info);
}
