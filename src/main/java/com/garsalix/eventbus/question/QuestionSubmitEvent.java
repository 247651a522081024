/*
 * Empty event: build just returns a new instance with no key set.
 */
package com.garsalix.eventbus.question;

import com.garsalix.eventbus.base.BaseEvent;

public class QuestionSubmitEvent extends BaseEvent {

  public static QuestionSubmitEvent build() {
    return new QuestionSubmitEvent();
  }
}
