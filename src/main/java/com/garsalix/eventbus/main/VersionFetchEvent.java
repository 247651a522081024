/*
 * Passes app update data through the event bus.
 */
package com.garsalix.eventbus.main;

import com.garsalix.bean.home.AppUpdateResult;
import com.garsalix.eventbus.base.BaseEvent;

/**
 * 版本更新数据获取
 */

public class VersionFetchEvent extends BaseEvent {

  /**
   * Static, so every instance shares it: each build call replaces the value seen through all
   * earlier events.
   */
  public static AppUpdateResult.AppUpdateBean updateBean;

  public static VersionFetchEvent build(AppUpdateResult.AppUpdateBean updateBean) {
    VersionFetchEvent versionFetchEvent = new VersionFetchEvent();
    VersionFetchEvent.updateBean = updateBean;
    return versionFetchEvent;
  }
}
