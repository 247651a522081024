// Stand-in for Agora RTM's SendMessageOptions: options of a peer message.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
