// Stand-in for Agora RTM's RtmChannelAttribute: a key/value attribute of a channel.
package io.agora.rtm;

/**
 * Holds nothing here, while Agora RTM's carries a key and a value.
 */
public class RtmChannelAttribute {
}
