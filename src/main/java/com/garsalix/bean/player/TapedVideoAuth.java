/*
 * Serializable playback authorization for a video: Gson fills the JSON-mapped fields, and
 * getVideoUrl joins host and path into an https address. liveMode and defaultTheme take the
 * numbered layouts listed in the comments, and courseSort defaults to "1".
 */
package com.garsalix.bean.player;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TapedVideoAuth implements Serializable {
  /**
   * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field layout
   * stays compatible.
   */
  private static final long serialVersionUID = 789318901068943937L;

  @SerializedName("resourceId")
  public String resourceId;
  /**
   * Declared as Object so any JSON type is accepted; callers must check the runtime type, because
   * Gson turns a JSON number read into Object into a Double.
   */
  @SerializedName("timeToLive")
  public Object timeToLive;
  @SerializedName("serialNo")
  public Object serialNo;

  public boolean pass;
  public String authKey;
  public long generateTime;
  public String host;
  public String path;
  public String msg;
  public long expireTime;

  public int videoProgress;

  public Boolean liveVideoReplaced;//回放标志位

  public String sn;
  public String ttl;
  public String ip;
  
  /**
   * 视频类型
   * 1代表点播，
   * 2代表直播，
   * 3代表回放
   */
  public String courseSort = "1";
  public String getResourceId() {
    return resourceId;
  }

  public Object getSerialNo() {
    return serialNo;
  }

  public Object getTimeToLive() {
    return timeToLive;
  }

  /**
   * The implicit no-arg constructor runs these initializers, so liveMode and courseSort keep their
   * defaults when the JSON lacks them.
   */
  @LiveMode
  public int liveMode = LiveMode.MODE_NORMAL;

  @SerializedName("defaultTheme")
  public int defaultTheme;
  //	1.竖着视频教学 (普通单视频)
//	2.双人视频对教(普通单视频+连麦)
//	3.横着PPT教学(左面视频,右面PPT)
//	4.横着PPT教学(左面视频,右面PPT)+连麦
//	5.大视频教学(视频+桌面 PPT)
//	6.普通直播+正脸视频（左右分屏）
//	9.小班课
  public String getVideoUrl() {
    // Concatenates with no separator, so path needs its own leading slash; a null host or path is
    // inserted as the text null.
    return "https://" + host + path;
  }


  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public void setSerialNo(Object serialNo) {
    this.serialNo = serialNo;
  }

  public void setTimeToLive(Object timeToLive) {
    this.timeToLive = timeToLive;
  }

  @SerializedName("barrageFlag")
  public boolean barrageFlag;
}
