/*
 * BaseData response whose nested rpbd object holds a psnm number and an rptk string.
 */
package com.garsalix.bean.player;

import com.garsalix.common.base.BaseData;

public class VideoTokensData extends BaseData {
  public Rpbd rpbd;

  public class Rpbd {
    public long psnm;// "时间片编号",
    public String rptk;// "顶峰token"

  }

}
