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
    // A null data is printed as "null".
    return "RtmMessageCommonResult{" + "type='" + type + '\'' + ", data=" + data + '}';
  }
}
