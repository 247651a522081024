/*
 * Key-only event: build sets the inherited event key directly on a new instance and adds no other
 * data.
 */
package com.garsalix.eventbus.my;

import com.garsalix.eventbus.base.BaseEvent;

/**
 * 添加学生信息成功
 */

public class AddStudentSuccessEvent extends BaseEvent {

  public static AddStudentSuccessEvent build(String eventKey) {
    AddStudentSuccessEvent addStudentSuccessEvent = new AddStudentSuccessEvent();
    addStudentSuccessEvent.eventKey = eventKey;
    return addStudentSuccessEvent;
  }
}
