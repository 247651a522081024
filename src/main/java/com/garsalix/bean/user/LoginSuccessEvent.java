/*
 * A BaseEvent subclass with no state of its own; build() returns a new instance on every call.
 */
package com.garsalix.bean.user;

import com.garsalix.eventbus.base.BaseEvent;

public class LoginSuccessEvent extends BaseEvent {

    public static LoginSuccessEvent build() {
        return new LoginSuccessEvent();
    }

}
