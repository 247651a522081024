// Stand-in for Sobot api.model.Information: the chat start-up details (kept by nothing here).
package com.sobot.chat.api.model;

public class Information {
    /**
     * Keeps nothing here, where Sobot's Information stores the key.
     */
    public void setApp_key(String appKey) {
    }

    public void setPartnerid(String partnerId) {
    }
}
