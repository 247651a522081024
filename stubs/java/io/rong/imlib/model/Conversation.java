// Stand-in for RongCloud IMLib's Conversation: the kinds of conversation a message belongs to.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * RongCloud's enum has more types than these three, such as SYSTEM.
         */
        PRIVATE, GROUP, CHATROOM
    }
}
