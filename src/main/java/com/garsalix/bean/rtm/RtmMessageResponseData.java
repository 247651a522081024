/*
 * Realtime message envelope pairing a type string with a profile payload and a videoType; toString
 * prints all three.
 */
package com.garsalix.bean.rtm;

public class RtmMessageResponseData {
  
  public String type;
  
  public RtmResponseMessageBean data;

  public int videoType;

  @Override
  public String toString() {
    return "RtmMessageResponseData{" + "type='" + type + '\'' + ", data=" + data
           + ", videoType=" + videoType + '}';
  }
}
