/*
 * Chapter entry of a video, with a play status that starts at Init and a rough byte-size estimate.
 */
package com.garsalix.bean.player;

import com.google.gson.annotations.Expose;

public class CourseChapter {

  public int video_id;
  public long anchor_time;
  public String anchor_title;
  @Expose
  public int duration; //视频（直播）时长，精度秒

  public enum Status {Init, Playing, Played}

  @Expose
  public Status status = Status.Init;
  @Expose
  public boolean isLastChapter;

  /**
   * Adds the title's byte length in the default charset to a fixed 64, and a null title adds 0, so
   * a two-byte title gives 66.
   */
  public int getByteSize() {
    int byteSize = 64;
    byteSize += (anchor_title == null ? 0 : anchor_title.getBytes().length);
    return byteSize;
  }
}
