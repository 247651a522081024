package com.garsalix.bean.rtm;

/**
 * Common envelope for RTM messages; type is the raw name that RtmMessageType.parse maps to an
 * enum.
 */
public class RtmMessageCommonResult {

  public long id;

	public String type;
  public RtmMessageData data;
  public int videoType;

  @Override
  public String toString() {
    // Calls data.toString(), so a null data throws here.
    return "RtmMessageCommonResult{" + "type='" + type + '\'' + ", data=" + data.toString() + '}';
  }
}
