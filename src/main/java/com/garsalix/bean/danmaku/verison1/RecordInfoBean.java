/*
 * Unlike the other wrappers, the payload sits in data rather than value: barrage file URLs,
 * another file URL, a lesson id and a version.
 */
package com.garsalix.bean.danmaku.verison1;

import com.garsalix.common.base.BaseData;

import java.util.List;

/**
 * Description: 直播回复信息
 */

public class RecordInfoBean extends BaseData {


  public DataBean data;

  public static class DataBean {

    public List<String> barrageFileUrl;
    public String otherFileUrl;
    public int lessonId;
    public String version;
  }
}
