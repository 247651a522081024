/*
 * Holds one integer connection code that only build can create, through the private constructor.
 * It does not extend BaseEvent, so it carries no event key.
 */
package com.garsalix.eventbus.chat;

public class LorrorexImConnectChangeEvent {
    private int code;

    private LorrorexImConnectChangeEvent(int code) {
        this.code = code;
    }

    public static LorrorexImConnectChangeEvent build(int code) {
        return new LorrorexImConnectChangeEvent(code);
    }

    public int getCode() {
        return code;
    }
}
