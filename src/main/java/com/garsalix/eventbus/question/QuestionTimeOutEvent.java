/*
 * Empty event: build returns a new instance and leaves the key unset.
 */
package com.garsalix.eventbus.question;

import com.garsalix.eventbus.base.BaseEvent;

public class QuestionTimeOutEvent extends BaseEvent {

    public static QuestionTimeOutEvent build() {
        return new QuestionTimeOutEvent();
    }
}
