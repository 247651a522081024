// Stand-in for Agora RTM's RtmChannelMember: the member of a channel who sent a message.
package io.agora.rtm;

/**
 * Has no getters here, unlike Agora RTM's getUserId and getChannelId.
 */
public class RtmChannelMember {
    private final String userId;
    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }
}
