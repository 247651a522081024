/*
 * Pairs the two playback progress values prs and pre, both set by the constructor.
 */
package com.garsalix.bean.player;

public class VideoProgressBlock {
  public int prs;  // 播放位点（秒为单位）

  public int pre;  // 播放进度（阿里视频流进度）

  public VideoProgressBlock(int prs, int pre) {
    this.prs = prs;
    this.pre = pre;
  }


}
