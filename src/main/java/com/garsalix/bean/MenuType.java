package com.garsalix.bean;

public enum MenuType {
  /**
   * 首页
   */
  Home,
  /**
   * 学习
   */
  Study,
  /**
   * 选课
   */
  SelectClass,
  /**
   * 学程
   */
  Schedule,
  /**
   * 我的
   */
  Me,
  /**
   * None is the value for a state where no menu tab applies.
   */
  None
}
