package com.garsalix.bean.rtm;

/**
 * 连麦答题所有弹出框的枚举
 */
public enum RtmDialogType {
  /**
   * Each value selects which dialog to show; the order has no meaning, so compare by identity and
   * not by ordinal.
   */
  CONNECTION_MICRO_REQUEST, //小班课连麦请求
  CONNECTION_MICRO_SINGLE,//普通直播课连麦请求
  SETTING_AUTHORITY, //直播课中权限从Bar移到系统设置之后，弹出表明权限被拒绝的弹出框
  ANSWER_QUESTION_CHANGE_SCREEN, // 答题期间收到切屏的弹出框
  CONNECTION_MICRO_CHANGE_SCREEN, // 连麦询问是否切屏的选择框
}
