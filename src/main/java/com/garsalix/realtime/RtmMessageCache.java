/*
 * Groups RtmMessage objects by a string key in a HashMap. addMessage appends to the key's list and
 * creates the list on the key's first use. getMessages returns the stored list, or a new empty
 * list for an unknown key. removeMessages drops the key and its whole list.
 */
package com.garsalix.realtime;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmMessageCache {

    private Map<String, List<RtmMessage>> messagesByKey;

    public RtmMessageCache() {
        messagesByKey = new HashMap<>();
    }

    /**
     * When a key is present but mapped to null, the list stays null, so the message is dropped and
     * the null entry is kept. For a new key, the fresh list is filled first and then stored.
     */
    void addMessage(RtmMessage rtmMessage, String from) {
        List<RtmMessage> rtmMessageList;
        if (messagesByKey.containsKey(from)) {
            rtmMessageList = messagesByKey.get(from);
        } else {
            rtmMessageList = new ArrayList<>();
        }

        if (rtmMessageList != null) {
            rtmMessageList.add(rtmMessage);
        }

        if (!messagesByKey.containsKey(from)) {
            messagesByKey.put(from, rtmMessageList);
        }
    }

    void removeMessages(String key) {
        messagesByKey.remove(key);
    }

    /**
     * A found list is the one held in the map, so a caller's changes to it change the cache. The
     * empty list for a missing key is never stored.
     */
    List<RtmMessage> getMessages(String key) {
        List<RtmMessage> list;
        if (messagesByKey.containsKey(key)) {
            list = messagesByKey.get(key);
        } else {
            list = new ArrayList<>();
        }

        return list;
    }
}
