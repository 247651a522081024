/*
 * Event carrying a volume value and an event key, assembled through the nested Builder. Chain the
 * setters, then call build, which copies both values into a new event.
 */
package com.garsalix.eventbus.displaylivevideo;

import com.garsalix.eventbus.base.BaseEvent;

public class VolumChangeEvent extends BaseEvent {

    public int currentVolum;

    /**
     * The key goes through the inherited setter; builder fields never set arrive as a null key and
     * zero volume.
     */
    private VolumChangeEvent(Builder builder) {
        setEventKey(builder.eventKey);
        currentVolum = builder.currentVolum;
    }

    public static final class Builder {
        private int currentVolum;
        private String eventKey;

        public Builder() {
        }

        public VolumChangeEvent build() {
            return new VolumChangeEvent(this);
        }

        public Builder currentVolum(int val) {
            currentVolum = val;
            return this;
        }

        public Builder eventKey(String val) {
            eventKey = val;
            return this;
        }
    }
}
